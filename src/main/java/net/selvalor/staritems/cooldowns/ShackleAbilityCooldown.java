/*
 * Cooldown subtype that hands its name and duration in seconds straight to CurrentCooldown.
 */
package net.selvalor.staritems.cooldowns;

import net.selvalor.crankedutils.utils.cache.cooldown.CurrentCooldown;

public class ShackleAbilityCooldown extends CurrentCooldown {

    public ShackleAbilityCooldown(String name, int durationInSeconds) {
        super(name, durationInSeconds);
    }
}
