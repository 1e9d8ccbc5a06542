/*
 * Cooldown subtype with a no-argument constructor that fixes its name and a duration of 20.
 */
package net.selvalor.staritems.cooldowns;

import net.selvalor.crankedutils.utils.cache.cooldown.CurrentCooldown;

public class SantasPresentAbility extends CurrentCooldown {

    public SantasPresentAbility() {
        super("santas_beard_present_ability", 20);
    }
}
