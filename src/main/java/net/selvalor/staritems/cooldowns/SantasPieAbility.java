/*
 * Cooldown subtype with a no-argument constructor that fixes its name and a duration of 120.
 */
package net.selvalor.staritems.cooldowns;

import net.selvalor.crankedutils.utils.cache.cooldown.CurrentCooldown;

public class SantasPieAbility extends CurrentCooldown {

    public SantasPieAbility() {
        super("santas_beard_pie_eater_ability", 120);
    }
}
