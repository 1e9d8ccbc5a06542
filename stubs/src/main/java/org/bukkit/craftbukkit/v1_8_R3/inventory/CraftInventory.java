package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * The server stand-in's inventory: a row of slots with a holder and a title. Stacks
 * are kept as they are given, so changing a stack got from a slot changes the slot.
 */
public class CraftInventory implements Inventory {

    protected final ItemStack[] items;
    private final InventoryHolder holder;
    private final String title;
    private final InventoryType type;

    public CraftInventory(InventoryHolder holder, int size, String title, InventoryType type) {
        this.items = new ItemStack[size];
        this.holder = holder;
        this.title = title;
        this.type = type;
    }

    /**
     * The slots addItem and getContents cover.
     */
    protected int getStorageSize() {
        return items.length;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toAdd.length; i++) {
            // A null element throws NullPointerException only when it is reached, after earlier
            // elements have been added. CraftBukkit checks for null elements first and throws
            // IllegalArgumentException before adding anything.
            ItemStack rest = toAdd[i].clone();
            for (int slot = 0; slot < getStorageSize() && rest.getAmount() > 0; slot++) {
                if (rest.isSimilar(items[slot])) {
                    int moved = Math.min(rest.getAmount(), items[slot].getMaxStackSize() - items[slot].getAmount());
                    items[slot].setAmount(items[slot].getAmount() + moved);
                    rest.setAmount(rest.getAmount() - moved);
                }
            }
            for (int slot = 0; slot < getStorageSize() && rest.getAmount() > 0; slot++) {
                if (items[slot] == null) {
                    items[slot] = rest.clone();
                    items[slot].setAmount(Math.min(rest.getAmount(), rest.getMaxStackSize()));
                    rest.setAmount(rest.getAmount() - items[slot].getAmount());
                }
            }
            if (rest.getAmount() > 0) {
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        return Arrays.copyOf(items, getStorageSize());
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }
}
