package net.selvalor.crankedutils.utils;

import de.tr7zw.nbtapi.NBTItem;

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
}
