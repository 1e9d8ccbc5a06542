package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's Command: a named command with aliases that a CommandMap runs.
 */
public abstract class Command {

    private final String name;
    private List<String> aliases = new ArrayList<>();

    protected Command(String name) {
        this.name = name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /**
     * What the game offers for the last word by default: the online players whose names start
     * with it.
     */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // Bukkit returns an empty list when there are no arguments and leaves out players the
        // sender cannot see; this stub offers everyone then.
        String word = args.length == 0 ? "" : args[args.length - 1].toLowerCase(Locale.ROOT);
        return Bukkit.getOnlinePlayers().stream().map(Player::getName).filter(name -> name.toLowerCase(Locale.ROOT).startsWith(word))
                .sorted(String.CASE_INSENSITIVE_ORDER).collect(Collectors.toList());
    }

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public Command setAliases(List<String> aliases) {
        this.aliases = new ArrayList<>(aliases);
        return this;
    }

    public boolean unregister(CommandMap commandMap) {
        return true;
    }
}
