package org.bukkit.potion;

/**
 * Stand-in for Bukkit's PotionEffect: a type, a duration in ticks and an amplifier (level - 1).
 */
public class PotionEffect {

    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    /**
     * Unlike Bukkit, a null type is accepted.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    @Override
    public String toString() {
        return type + " " + amplifier + " (" + (duration == Integer.MAX_VALUE ? "permanent" : duration + " ticks") + ")";
    }
}
