package org.bukkit.command;

/**
 * Stand-in for Bukkit's ConsoleCommandSender: the server console, which holds every permission.
 */
public interface ConsoleCommandSender extends CommandSender {
}
