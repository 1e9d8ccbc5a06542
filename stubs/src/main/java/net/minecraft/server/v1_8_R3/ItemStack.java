package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;

/**
 * Stand-in for the 1.8 server's own item stack: a copy of a Bukkit stack whose NBT tag can be read
 * and replaced, as triumph-gui and NBT-API do through CraftItemStack.
 */
public final class ItemStack {

    private final org.bukkit.inventory.ItemStack item;
    private final CraftMetaItem meta;

    public ItemStack(org.bukkit.inventory.ItemStack item) {
        this.item = item.clone();
        this.meta = (CraftMetaItem) this.item.getItemMeta();
    }

    public boolean hasTag() {
        return meta != null && meta.getTag() != null;
    }

    public NBTTagCompound getTag() {
        return meta == null ? null : meta.getTag();
    }

    public void setTag(NBTTagCompound tag) {
        // Without meta the tag is dropped; the 1.8 server's ItemStack always stores it.
        if (meta != null) {
            meta.setTag(tag);
        }
    }

    public org.bukkit.inventory.ItemStack asBukkitCopy() {
        org.bukkit.inventory.ItemStack copy = item.clone();
        copy.setItemMeta(meta);
        return copy;
    }
}
