package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/**
 * Stand-in for Bukkit's InventoryDragEvent. triumph-gui listens for it; the console has no drags,
 * so it is never fired.
 */
public class InventoryDragEvent extends InventoryEvent {

    public InventoryDragEvent(InventoryView transaction) {
        super(transaction);
    }
}
