package org.bukkit.potion;

import java.util.Locale;

/**
 * Stand-in for Bukkit 1.8's PotionEffectType.
 */
public enum PotionEffectType {
    SPEED,
    SLOW,
    SLOW_DIGGING,
    HARM,
    JUMP,
    CONFUSION,
    REGENERATION,
    BLINDNESS,
    HUNGER,
    WEAKNESS,
    POISON,
    WITHER,
    ABSORPTION;

    /**
     * Bukkit types not listed here, such as HEAL, give null.
     */
    public static PotionEffectType getByName(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
