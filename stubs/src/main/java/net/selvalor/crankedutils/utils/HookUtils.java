package net.selvalor.crankedutils.utils;

import de.tr7zw.nbtapi.NBTItem;

import net.selvalor.crankedutils.utils.items.ItemUtils;

import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for CrankedUtils' hook helper: a hook carries the NBT tag crankedHook=true.
 */
public final class HookUtils {

    private HookUtils() {
    }

    public static ItemStack applyHookData(ItemStack itemStack) {
        NBTItem nbtItem = new NBTItem(itemStack);
        nbtItem.setString("crankedHook", "true");
        return nbtItem.getItem();
    }

    public static boolean isHook(ItemStack itemStack) {
        return !ItemUtils.isAirOrNull(itemStack) && new NBTItem(itemStack).hasKey("crankedHook");
    }
}
