/*
 * The copied stack never merges with other drops and never despawns, as dropped items do in
 * CraftBukkit.
 */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * The server stand-in's dropped item.
 */
public class CraftItem extends CraftEntity implements Item {

    private final ItemStack itemStack;

    public CraftItem(CraftWorld world, Location location, ItemStack itemStack) {
        super(world, EntityType.DROPPED_ITEM, location, UUID.randomUUID());
        this.itemStack = itemStack.clone();
    }

    @Override
    public ItemStack getItemStack() {
        return itemStack;
    }
}
