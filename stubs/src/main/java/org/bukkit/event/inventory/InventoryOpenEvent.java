package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/**
 * Stand-in for Bukkit's InventoryOpenEvent.
 */
public class InventoryOpenEvent extends InventoryEvent {

    public InventoryOpenEvent(InventoryView transaction) {
        super(transaction);
    }
}
