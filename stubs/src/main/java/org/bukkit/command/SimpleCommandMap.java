package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Bukkit's SimpleCommandMap. matt-framework reads the knownCommands field by
 * reflection, so the commands are kept there under their labels, aliases and "prefix:label".
 */
public class SimpleCommandMap implements CommandMap {

    protected final Map<String, Command> knownCommands = new HashMap<>();

    @Override
    public boolean register(String label, String fallbackPrefix, Command command) {
        String prefix = fallbackPrefix.toLowerCase(Locale.ROOT);
        // Bukkit lets a label replace another command's alias; here the first to take a name keeps
        // it.
        boolean registered = knownCommands.putIfAbsent(label.toLowerCase(Locale.ROOT), command) == null;
        knownCommands.put(prefix + ":" + label.toLowerCase(Locale.ROOT), command);
        for (String alias : command.getAliases()) {
            knownCommands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
            knownCommands.put(prefix + ":" + alias.toLowerCase(Locale.ROOT), command);
        }
        return registered;
    }

    @Override
    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * Runs a command line without its slash; false when no command has that label.
     */
    @Override
    public boolean dispatch(CommandSender sender, String commandLine) {
        // Bukkit splits on every single space and wraps execute's exceptions in CommandException;
        // this stub does neither.
        String[] parts = commandLine.trim().split(" +");
        Command command = getCommand(parts[0]);
        if (command == null) {
            return false;
        }
        command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }

    /**
     * What the command offers for the last word of a command line without its slash, the word
     * being typed (empty after a space); null when no command has that label.
     */
    @Override
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ", -1);
        Command command = getCommand(parts[0]);
        return command == null ? null : command.tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }
}
