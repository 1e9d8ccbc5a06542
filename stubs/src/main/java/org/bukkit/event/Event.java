package org.bukkit.event;

/**
 * Stand-in for Bukkit's Event. Listeners are found by the event class, so no handler lists are kept.
 */
public abstract class Event {

    public String getEventName() {
        return getClass().getSimpleName();
    }

    public enum Result {
        DENY,
        /**
         * Bukkit's Result also has ALLOW, which this lacks.
         */
        DEFAULT
    }
}
