package org.bukkit.enchantments;

/**
 * Stand-in for Bukkit 1.8's Enchantment: the enchantments the plug-in puts on its items.
 */
public enum Enchantment {
    DAMAGE_ALL(5),
    DURABILITY(3);

    private final int maxLevel;

    Enchantment(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }
}
