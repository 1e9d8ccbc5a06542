package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Stand-in for FactionsUUID's FPlayers: the faction player of each Minecraft player.
 */
public final class FPlayers {

    private static final FPlayers INSTANCE = new FPlayers();

    private final Map<UUID, FPlayer> players = new HashMap<>();

    public static FPlayers getInstance() {
        return INSTANCE;
    }

    public FPlayer getByPlayer(Player player) {
        return players.computeIfAbsent(player.getUniqueId(), uuid -> new FPlayer());
    }
}
