package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for CraftBukkit's CraftItemStack conversions, which triumph-gui reaches by reflection to
 * tag its menu items on a 1.8 server.
 */
public final class CraftItemStack {

    private CraftItemStack() {
    }

    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
        // CraftBukkit returns null for a null or air stack. This always builds one.
        return new net.minecraft.server.v1_8_R3.ItemStack(original);
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack original) {
        return original.asBukkitCopy();
    }
}
