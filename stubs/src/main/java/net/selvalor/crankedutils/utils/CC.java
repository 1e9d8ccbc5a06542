package net.selvalor.crankedutils.utils;

import org.bukkit.ChatColor;

/**
 * Stand-in for CrankedUtils' colour helper: '&' codes become colours.
 */
public final class CC {

    private CC() {
    }

    public static String translate(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
