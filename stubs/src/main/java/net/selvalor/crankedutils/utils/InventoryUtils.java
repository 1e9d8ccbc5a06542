package net.selvalor.crankedutils.utils;

import java.util.Arrays;
import java.util.Objects;

import org.bukkit.entity.Player;

/**
 * Stand-in for CrankedUtils' inventory helper.
 */
public final class InventoryUtils {

    private InventoryUtils() {
    }

    public static boolean hasAvaliableSlot(Player player, int slots) {
        return Arrays.stream(player.getInventory().getContents()).filter(Objects::isNull).count() >= slots;
    }
}
