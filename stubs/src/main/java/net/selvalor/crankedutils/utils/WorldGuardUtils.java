package net.selvalor.crankedutils.utils;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Stand-in for CrankedUtils' region check, which without a region plug-in is the world's PvP flag.
 */
public final class WorldGuardUtils {

    private WorldGuardUtils() {
    }

    public static boolean canPvPInRegion(Player player) {
        return canPvPInRegion(player.getLocation());
    }

    public static boolean canPvPInRegion(Location location) {
        return PVPUtils.canPvPInRegion(location);
    }
}
