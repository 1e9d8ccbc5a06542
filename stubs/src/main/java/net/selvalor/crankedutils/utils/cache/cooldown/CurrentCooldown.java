package net.selvalor.crankedutils.utils.cache.cooldown;

/**
 * Stand-in for CrankedUtils' cooldown: a name that stays active for a number of seconds from its
 * creation.
 */
public class CurrentCooldown {

    private final String name;
    private final long endMillis;

    public CurrentCooldown(String name, int durationInSeconds) {
        this.name = name;
        this.endMillis = System.currentTimeMillis() + durationInSeconds * 1000L;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return System.currentTimeMillis() < endMillis;
    }
}
