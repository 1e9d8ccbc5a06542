package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's JavaPluginLoader: reads plugin.yml from a jar (or a classes folder), checks
 * that every plug-in it depends on is enabled, and makes its main class.
 */
public final class JavaPluginLoader {

    private JavaPluginLoader() {
    }

    @SuppressWarnings("unchecked")
    public static JavaPlugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
        URL descriptionFile = loader.findResource("plugin.yml");
        if (descriptionFile == null) {
            throw new IOException(file + " does not contain a plugin.yml");
        }
        Map<String, Object> description;
        try (InputStream in = descriptionFile.openStream()) {
            description = (Map<String, Object>) new Yaml().load(in);
        }
        for (String dependency : (List<String>) description.getOrDefault("depend", Collections.emptyList())) {
            if (Bukkit.getPluginManager().getPlugin(dependency) == null) {
                throw new IllegalStateException(description.get("name") + " depends on " + dependency + ", which is not enabled");
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        plugin.name = (String) description.get("name");
        return plugin;
    }
}
