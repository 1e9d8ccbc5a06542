package org.bukkit.entity;

/**
 * Stand-in for Bukkit's TNTPrimed: TNT that explodes when its fuse runs out.
 */
public interface TNTPrimed extends Entity {

    void setFuseTicks(int fuseTicks);
}
