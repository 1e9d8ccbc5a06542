package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * The server stand-in's player inventory: slots 0-35, then boots, leggings, chestplate and helmet
 * at 36-39.
 */
public class CraftPlayerInventory extends CraftInventory implements PlayerInventory {

    public static final int BOOTS = 36;
    public static final String[] ARMOR_PIECES = {"BOOTS", "LEGGINGS", "CHESTPLATE", "HELMET"};

    private final HumanEntity player;
    private int heldItemSlot;

    public CraftPlayerInventory(HumanEntity player) {
        // getSize reports all 40 slots. CraftBukkit 1.8 reports 36 for a player inventory, leaving
        // out the armour.
        super(player, 40, "Inventory", InventoryType.PLAYER);
        this.player = player;
    }

    /**
     * An armour slot takes only its own piece, as the game client allows.
     */
    public static boolean fits(int slot, ItemStack item) {
        return slot < BOOTS || item == null || item.getType().name().endsWith(ARMOR_PIECES[slot - BOOTS]);
    }

    @Override
    protected int getStorageSize() {
        return BOOTS;
    }

    @Override
    public HumanEntity getHolder() {
        return player;
    }

    @Override
    public ItemStack[] getArmorContents() {
        return new ItemStack[] {items[36], items[37], items[38], items[39]};
    }

    @Override
    public ItemStack getHelmet() {
        return items[39];
    }

    @Override
    public ItemStack getChestplate() {
        return items[38];
    }

    @Override
    public ItemStack getLeggings() {
        return items[37];
    }

    @Override
    public ItemStack getBoots() {
        return items[36];
    }

    @Override
    public ItemStack getItemInHand() {
        return items[heldItemSlot];
    }

    @Override
    public void setItemInHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }

    @Override
    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        // Any value is kept. CraftBukkit throws IllegalArgumentException for a slot outside 0 to
        // 8.
        this.heldItemSlot = slot;
    }
}
