package org.bukkit.util;

/**
 * Stand-in for Bukkit's Vector: a velocity.
 */
public class Vector {

    /**
     * Final here; Bukkit's Vector is mutable, and its setters and arithmetic change it in place.
     */
    private final double x;
    private final double y;
    private final double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getY() {
        return y;
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
