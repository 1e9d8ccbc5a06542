/*
 * Listener that declares no event handlers and only stores the plugin reference given to its
 * constructor.
 */
package net.selvalor.staritems.listeners;

import net.selvalor.staritems.StarItemsPlugin;

import org.bukkit.event.Listener;

public class PacketListeners implements Listener {

    private StarItemsPlugin plugin;

    public PacketListeners(StarItemsPlugin plugin) {
        this.plugin = plugin;
    }
}
