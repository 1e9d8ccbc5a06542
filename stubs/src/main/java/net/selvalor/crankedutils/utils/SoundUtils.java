package net.selvalor.crankedutils.utils;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Stand-in for CrankedUtils' sound helpers: sounds reach only players.
 */
public final class SoundUtils {

    private SoundUtils() {
    }

    public static void tryPlayErrorSound(CommandSender sender) {
        playSoundIfPlayer(sender, Sound.NOTE_BASS);
    }

    public static void playSoundIfPlayer(CommandSender sender, Sound sound) {
        if (sender instanceof Player) {
            ((Player) sender).playSound(((Player) sender).getLocation(), sound, 1F, 1F);
        }
    }
}
