package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.SimplePluginManager;

/**
 * Stand-in for Bukkit's HandlerList: unregistering a listener removes its handlers from the
 * server's plug-in manager.
 */
public class HandlerList {

    public static void unregisterAll(Listener listener) {
        ((SimplePluginManager) Bukkit.getPluginManager()).unregisterAll(listener);
    }
}
