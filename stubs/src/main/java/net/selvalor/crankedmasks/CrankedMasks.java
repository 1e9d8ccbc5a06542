package net.selvalor.crankedmasks;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the CrankedMasks plug-in, which StarItems depends on for CrankedMasksAPI.
 */
public class CrankedMasks extends JavaPlugin {
}
