package org.bukkit.entity;

/**
 * Stand-in for Bukkit's EntityType: the entities the server stand-in spawns.
 */
public enum EntityType {
    DROPPED_ITEM,
    PRIMED_TNT,
    PLAYER,
    ZOMBIE
}
