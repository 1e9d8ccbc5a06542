package net.selvalor.crankedutils.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for CrankedUtils' potion helpers. Levels count from 1 (Speed IV is level 4); an effect
 * added under a tag can be removed by that tag. Without seconds an effect lasts until removed.
 */
public final class PotionEffectUtils {

    private static final Map<UUID, Map<String, PotionEffectType>> TAGGED = new HashMap<>();

    private PotionEffectUtils() {
    }

    public static void addPotionEffect(Player player, PotionEffectType type, int level, String tag) {
        addTagged(player, new PotionEffect(type, Integer.MAX_VALUE, level - 1), tag);
    }

    public static void addPotionEffect(Player player, PotionEffectType type, int level, String tag, int seconds) {
        addTagged(player, new PotionEffect(type, seconds * 20, level - 1), tag);
    }

    /**
     * Adds the levels on top of an effect of that type the player already has.
     */
    public static void addExtraPotionEffect(Player player, PotionEffectType type, int level, String tag, int seconds) {
        int amplifier = level - 1;
        for (PotionEffect effect : player.getActivePotionEffects()) {
            if (effect.getType() == type) {
                amplifier += effect.getAmplifier() + 1;
            }
        }
        addTagged(player, new PotionEffect(type, seconds * 20, amplifier), tag);
    }

    public static void removePotionEffect(Player player, String tag) {
        PotionEffectType type = TAGGED.getOrDefault(player.getUniqueId(), new HashMap<>()).remove(tag);
        if (type != null) {
            player.removePotionEffect(type);
        }
    }

    /**
     * Clears every debuff the player has.
     */
    public static void bless(Player player) {
        getDebuffsList().forEach(player::removePotionEffect);
    }

    public static List<PotionEffectType> getDebuffsList() {
        return Arrays.asList(PotionEffectType.SLOW, PotionEffectType.SLOW_DIGGING, PotionEffectType.HARM, PotionEffectType.CONFUSION,
                PotionEffectType.BLINDNESS, PotionEffectType.HUNGER, PotionEffectType.WEAKNESS, PotionEffectType.POISON, PotionEffectType.WITHER);
    }

    private static void addTagged(Player player, PotionEffect effect, String tag) {
        if (player.addPotionEffect(effect)) {
            TAGGED.computeIfAbsent(player.getUniqueId(), uuid -> new HashMap<>()).put(tag, effect.getType());
        }
    }
}
