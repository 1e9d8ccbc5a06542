package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for Bukkit's CommandMap.
 */
public interface CommandMap {

    boolean register(String label, String fallbackPrefix, Command command);

    Command getCommand(String name);

    boolean dispatch(CommandSender sender, String commandLine);

    List<String> tabComplete(CommandSender sender, String commandLine);
}
