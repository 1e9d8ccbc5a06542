/*
 * Cooldown subtype that hands its name and duration in seconds to CurrentCooldown, with
 * spell-check inspection suppressed.
 */
package net.selvalor.staritems.cooldowns;

import net.selvalor.crankedutils.utils.cache.cooldown.CurrentCooldown;

@SuppressWarnings("SpellCheckingInspection")
public class HotPotatoCooldown extends CurrentCooldown {

    public HotPotatoCooldown(String name, int durationInSeconds) {
        super(name, durationInSeconds);
    }
}
