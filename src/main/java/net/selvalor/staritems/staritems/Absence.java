/*
 * Defines the Absence helmet star item: its materials, colour-coded display name, lore and ability
 * text, plus one combat hook. The outgoing-damage hook raises damage dealt to players by 5 percent
 * through the shared damage handler, and is called only while the item is in the wearer's cache.
 */
package net.selvalor.staritems.staritems;

import java.util.Arrays;
import java.util.List;

import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Absence extends StarItem {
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
        // Data value 0 selects the plain snow block.
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&b&lAbsence";
    }

    @Override
    public List<String> getLore() {
        // The empty last string adds a blank line at the end of the lore.
        return Arrays.asList(
                "&fThe absence of sound or noise...",
                "&fDo not allow yourself to be silenced",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList(
                "-25% Silence Duration",
                "+5% Outgoing Damage"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        // +5% outgoing damage
        if (victim instanceof Player) {
            // Hits on mobs or other non-player entities are not raised.
            super.getDamageHandler().increaseDamage(5.0, event, "Absence");
        }
    }
}
