package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;

/**
 * Stand-in for Bukkit's Plugin interface.
 */
public interface Plugin {

    String getName();

    Server getServer();

    Logger getLogger();

    void onEnable();

    void onDisable();
}
