package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's JavaPluginLoader: reads plugin.yml from a jar (or a classes folder), checks
 * that every plug-in it depends on is enabled, and makes its main class. A class that neither the
 * server nor the jar holds is looked up in the jars of the plug-ins loaded before it.
 */
public final class JavaPluginLoader {

    private static final List<URLClassLoader> LOADERS = new ArrayList<>();

    private JavaPluginLoader() {
    }

    @SuppressWarnings("unchecked")
    public static JavaPlugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
        // Only loaders of plug-ins loaded earlier are searched, where Bukkit looks in every loaded
        // plug-in.
        List<URLClassLoader> earlier = new ArrayList<>(LOADERS);
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader()) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                try {
                    return super.findClass(name);
                } catch (ClassNotFoundException e) {
                    for (URLClassLoader other : earlier) {
                        try {
                            return other.loadClass(name);
                        } catch (ClassNotFoundException notThere) {
                            // Look in the next plug-in's jar.
                        }
                    }
                    throw e;
                }
            }
        };
        URL descriptionFile = loader.findResource("plugin.yml");
        if (descriptionFile == null) {
            throw new IOException(file + " does not contain a plugin.yml");
        }
        Map<String, Object> description;
        try (InputStream in = descriptionFile.openStream()) {
            description = (Map<String, Object>) new Yaml().load(in);
        }
        for (String dependency : (List<String>) description.getOrDefault("depend", Collections.emptyList())) {
            // The dependency must be enabled, and its absence throws IllegalStateException. Bukkit
            // needs it only loaded.
            if (Bukkit.getPluginManager().getPlugin(dependency) == null) {
                throw new IllegalStateException(description.get("name") + " depends on " + dependency + ", which is not enabled");
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        plugin.name = (String) description.get("name");
        LOADERS.add(loader);
        return plugin;
    }
}
