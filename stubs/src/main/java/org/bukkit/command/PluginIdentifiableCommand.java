package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's PluginIdentifiableCommand: a command that belongs to a plug-in.
 */
public interface PluginIdentifiableCommand {

    Plugin getPlugin();
}
