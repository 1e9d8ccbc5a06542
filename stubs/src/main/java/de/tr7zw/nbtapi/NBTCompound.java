package de.tr7zw.nbtapi;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

/**
 * Stand-in for NBT-API's NBTCompound: a compound of an item's NBT. Every change is written back
 * to the item's copy at once.
 */
public class NBTCompound {

    NBTItem item;
    NBTTagCompound compound;

    NBTCompound(NBTItem item, NBTTagCompound compound) {
        this.item = item;
        this.compound = compound;
    }

    public boolean hasKey(String key) {
        return compound.hasKey(key);
    }

    /**
     * "" when the key is missing.
     */
    public String getString(String key) {
        return compound.getString(key);
    }

    public void setString(String key, String value) {
        compound.setString(key, value);
        item.save();
    }

    public void removeKey(String key) {
        compound.remove(key);
        item.save();
    }

    /**
     * null when there is no compound of that name.
     */
    public NBTCompound getCompound(String name) {
        Object value = compound.get(name);
        return value instanceof NBTTagCompound ? new NBTCompound(item, (NBTTagCompound) value) : null;
    }

    public NBTCompound getOrCreateCompound(String name) {
        if (getCompound(name) == null) {
            compound.set(name, new NBTTagCompound());
            item.save();
        }
        return getCompound(name);
    }
}
