package org.bukkit.plugin.java;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's JavaPlugin. A plug-in loaded from a jar is named by its plugin.yml; the
 * server's own stand-in plug-ins go by their class name. The logger prints "[Name] message".
 */
public abstract class JavaPlugin implements Plugin {

    String name;
    private Logger logger;

    @Override
    public String getName() {
        return name != null ? name : getClass().getSimpleName();
    }

    @Override
    public Server getServer() {
        return Bukkit.getServer();
    }

    @Override
    public Logger getLogger() {
        if (logger == null) {
            logger = Logger.getAnonymousLogger();
            logger.setUseParentHandlers(false);
            logger.addHandler(new Handler() {
                @Override
                public void publish(LogRecord record) {
                    System.out.println("[" + getName() + "] " + (record.getLevel() == Level.INFO ? "" : record.getLevel() + ": ") + record.getMessage());
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            });
        }
        return logger;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    /**
     * The plug-in whose class loader loaded the class. The server's stand-in plug-ins are enabled
     * before any plug-in from a jar, so when one loader holds several plug-ins (as in the tests,
     * where all share the class path) the plug-in enabled last is the one that ships the class.
     */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        JavaPlugin found = null;
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (plugin instanceof JavaPlugin && plugin.getClass().getClassLoader() == clazz.getClassLoader()) {
                found = (JavaPlugin) plugin;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException(clazz + " is not provided by a plug-in");
        }
        return found;
    }
}
