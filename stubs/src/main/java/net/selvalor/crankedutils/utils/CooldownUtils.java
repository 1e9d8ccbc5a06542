package net.selvalor.crankedutils.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.selvalor.crankedutils.utils.cache.cooldown.CurrentCooldown;

import org.bukkit.entity.Player;

/**
 * Stand-in for CrankedUtils' cooldowns, kept per player and name.
 */
public final class CooldownUtils {

    private static final Map<UUID, Map<String, CurrentCooldown>> COOLDOWNS = new HashMap<>();

    private CooldownUtils() {
    }

    public static boolean isCooldownActive(Player player, String name) {
        CurrentCooldown cooldown = COOLDOWNS.getOrDefault(player.getUniqueId(), new HashMap<>()).get(name);
        return cooldown != null && cooldown.isActive();
    }

    public static void registerCooldown(Player player, CurrentCooldown cooldown) {
        COOLDOWNS.computeIfAbsent(player.getUniqueId(), uuid -> new HashMap<>()).put(cooldown.getName(), cooldown);
    }
}
