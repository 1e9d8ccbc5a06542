/*
 * Defines a helmet star item shown as a snow block, with fixed name, lore and ability text. Its
 * only combat effect is a damage increase when the wearer hits a player. The damage handler comes
 * from the StarItem base type, and this class overrides only the hook that runs when the wearer
 * deals damage.
 */
package net.selvalor.staritems.staritems.cosmic;

import java.util.Arrays;
import java.util.List;

import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class CosmicAbsence extends StarItem {

    @Override
    public String getName() {
        return "Absence";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.SNOW_BLOCK;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.SNOW_BLOCK;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&b&lAbsence";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fThe absence of sound or noise...",
                "&fDo not allow yourself to be silenced",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        // These lines are display text. Of the two, only the damage bonus is applied by code in
        // this class.
        return Arrays.asList(
                "-25% Silence Duration",
                "+5% Outgoing Damage"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    // Todo: Implement Silence System
    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        // Non-player victims such as mobs get no bonus. The 5 passed below matches the +5% line in
        // getAbilities, and the "Absence" label goes to the handler with it.
        if (victim instanceof Player){
            super.getDamageHandler().increaseDamage(5, event, "Absence");
        }
    }
}
