package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * Stand-in for Bukkit's InventoryView: what a player has open, a top inventory over their own.
 */
public class InventoryView {

    private final Inventory top;
    private final HumanEntity player;

    public InventoryView(Inventory top, HumanEntity player) {
        this.top = top;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public HumanEntity getPlayer() {
        return player;
    }
}
