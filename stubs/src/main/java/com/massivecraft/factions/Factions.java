package com.massivecraft.factions;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the FactionsUUID plug-in, which StarItems depends on for FPlayers.
 */
public class Factions extends JavaPlugin {
}
