package net.selvalor.crankedutils.utils;

import org.bukkit.entity.Player;

/**
 * Stand-in for CrankedUtils' title helper. The 1.8 API shows a title for its default times, so
 * the fade and stay seconds are not passed on.
 */
public final class TitleUtils {

    private TitleUtils() {
    }

    public static void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        player.sendTitle(title, subtitle);
    }
}
