package org.bukkit.event.inventory;

/**
 * Stand-in for Bukkit's InventoryType: the types triumph-gui names and the player's own inventory.
 */
public enum InventoryType {
    CHEST,
    DISPENSER,
    WORKBENCH,
    HOPPER,
    BREWING,
    PLAYER
}
