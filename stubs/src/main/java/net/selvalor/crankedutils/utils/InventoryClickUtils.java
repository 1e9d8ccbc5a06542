package net.selvalor.crankedutils.utils;

import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Stand-in for CrankedUtils' click check: items may be worked on only in the clicker's own
 * inventory.
 */
public final class InventoryClickUtils {

    private InventoryClickUtils() {
    }

    public static boolean canClickItem(InventoryClickEvent event) {
        return event.getClickedInventory() == event.getWhoClicked().getInventory();
    }
}
