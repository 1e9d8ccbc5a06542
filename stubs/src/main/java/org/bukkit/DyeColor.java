package org.bukkit;

/**
 * Stand-in for Bukkit 1.8's DyeColor; getData is the wool and stained glass data value.
 */
public enum DyeColor {
    GRAY((byte) 7);

    private final byte data;

    DyeColor(byte data) {
        this.data = data;
    }

    public byte getData() {
        return data;
    }
}
