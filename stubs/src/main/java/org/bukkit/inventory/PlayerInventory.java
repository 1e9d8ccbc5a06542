package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * Stand-in for Bukkit's PlayerInventory: slots 0-35 hold items (0-8 the hotbar), 36-39 the boots,
 * leggings, chestplate and helmet.
 */
public interface PlayerInventory extends Inventory {

    ItemStack[] getArmorContents();

    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();

    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    int getHeldItemSlot();

    void setHeldItemSlot(int slot);

    @Override
    HumanEntity getHolder();
}
