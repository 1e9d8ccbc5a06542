/*
 * Cooldown subtype that hands its name and duration in seconds straight to CurrentCooldown.
 */
package net.selvalor.staritems.cooldowns;

import net.selvalor.crankedutils.utils.cache.cooldown.CurrentCooldown;

public class DirtyBombCooldown extends CurrentCooldown {

    public DirtyBombCooldown(String name, int durationInSeconds) {
        super(name, durationInSeconds);
    }
}
