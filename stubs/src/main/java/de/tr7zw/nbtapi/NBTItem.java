package de.tr7zw.nbtapi;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for NBT-API's NBTItem: the NBT of a copy of an item, reached through the server's own
 * item stack; getItem returns the changed copy.
 */
public class NBTItem extends NBTCompound {

    private final net.minecraft.server.v1_8_R3.ItemStack handle;

    public NBTItem(ItemStack item) {
        super(null, null);
        // The constructor makes no null or air check, while NBT-API's NBTItem throws for such
        // items.
        this.handle = CraftItemStack.asNMSCopy(item);
        this.item = this;
        this.compound = handle.hasTag() ? handle.getTag() : new NBTTagCompound();
    }

    void save() {
        handle.setTag(compound);
    }

    public boolean hasNBTData() {
        return handle.hasTag();
    }

    public ItemStack getItem() {
        return CraftItemStack.asBukkitCopy(handle);
    }
}
