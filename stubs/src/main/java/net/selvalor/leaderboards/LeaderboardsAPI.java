package net.selvalor.leaderboards;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Leaderboards' API: each player's stats, kept while the server runs.
 */
public final class LeaderboardsAPI {

    private static final Map<UUID, PlayerStats> STATS = new HashMap<>();

    private LeaderboardsAPI() {
    }

    public static PlayerStats getPlayerStats(UUID uuid) {
        return STATS.computeIfAbsent(uuid, id -> new PlayerStats());
    }
}
