package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * Stand-in for Bukkit's Block interface.
 */
public interface Block {

    Location getLocation();

    Material getType();

    void setType(Material type);

    Block getRelative(BlockFace face);

    boolean isLiquid();
}
