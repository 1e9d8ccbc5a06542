package org.bukkit;

import java.util.Locale;

/**
 * Stand-in for Bukkit 1.8's Material: the constants StarItems and the console use, not the whole
 * game. Blocks that entities stand on are marked solid.
 */
public enum Material {
    AIR,
    STONE(true),
    WATER,
    STATIONARY_WATER,
    LAVA,
    STATIONARY_LAVA,
    ICE(true),
    SNOW,
    SNOW_BLOCK(true),
    SPONGE(true),
    GOLD_BLOCK(true),
    IRON_BLOCK(true),
    TNT(true),
    STAINED_GLASS(true),
    STAINED_GLASS_PANE,
    SLIME_BLOCK(true),
    JACK_O_LANTERN(true),
    BEACON(true),
    SOUL_SAND(true),
    IRON_PLATE,
    GOLD_PLATE,
    FEATHER,
    PAPER,
    BOOK,
    BED,
    RAW_FISH,
    GOLD_INGOT,
    DIAMOND,
    GOLD_SWORD,
    DIAMOND_HOE,
    IRON_HELMET,
    IRON_CHESTPLATE,
    IRON_LEGGINGS,
    IRON_BOOTS,
    DIAMOND_HELMET,
    DIAMOND_CHESTPLATE,
    DIAMOND_LEGGINGS,
    DIAMOND_BOOTS,
    GOLD_HELMET,
    GOLD_CHESTPLATE,
    GOLD_LEGGINGS,
    GOLD_BOOTS;

    private final boolean solid;

    Material() {
        this(false);
    }

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }

    /**
     * Tools, weapons, armour and beds do not stack; everything else stacks to 64.
     */
    public int getMaxStackSize() {
        return this == BED || name().matches(".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS|SWORD|HOE)") ? 1 : 64;
    }

    public static Material matchMaterial(String name) {
        try {
            // Bukkit also takes numeric ids, turns any whitespace run into one underscore and
            // drops non-word characters; this stub only upper-cases and maps each space to an
            // underscore.
            return valueOf(name.toUpperCase(Locale.ROOT).replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
