package net.selvalor.crankedutils.utils;

import org.bukkit.Location;

/**
 * Stand-in for CrankedUtils' PvP check. There is no region plug-in here: PvP is allowed where the
 * world allows it.
 */
public final class PVPUtils {

    private PVPUtils() {
    }

    public static boolean canPvPInRegion(Location location) {
        return location.getWorld().getPVP();
    }
}
