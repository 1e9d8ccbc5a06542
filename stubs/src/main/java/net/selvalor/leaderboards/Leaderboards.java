package net.selvalor.leaderboards;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Leaderboards plug-in, which StarItems depends on for LeaderboardsAPI.
 */
public class Leaderboards extends JavaPlugin {
}
