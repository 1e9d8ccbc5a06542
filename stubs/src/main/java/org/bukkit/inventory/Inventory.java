package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

/**
 * Stand-in for Bukkit's Inventory interface.
 */
public interface Inventory {

    int getSize();

    String getTitle();

    InventoryType getType();

    InventoryHolder getHolder();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /**
     * Merges into similar stacks first, then fills empty slots; what does not fit is returned by
     * the index of the argument it came from.
     */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    ItemStack[] getContents();

    void clear();
}
