package net.selvalor.crankedutils.utils.items;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for CrankedUtils' item helpers.
 */
public final class ItemUtils {

    private ItemUtils() {
    }

    public static boolean isAirOrNull(ItemStack itemStack) {
        return itemStack == null || itemStack.getType() == Material.AIR;
    }

    /**
     * The stack one smaller, or null when it was the last.
     */
    public static ItemStack decreaseItemStackAmountByOne(ItemStack itemStack) {
        if (itemStack.getAmount() <= 1) {
            return null;
        }
        ItemStack decreased = itemStack.clone();
        decreased.setAmount(itemStack.getAmount() - 1);
        return decreased;
    }
}
