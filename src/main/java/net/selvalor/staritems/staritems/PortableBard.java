/*
 * Defines a helmet star item that appears as a gold helmet but is held as a gold ingot, and whose
 * only combat hook is a drawback. Each hit a player lands on the wearer reaches onIncomingDamage,
 * which raises the damage by 25.0 through the shared damage handler.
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

public class PortableBard extends StarItem {
    @Override
    public String getName() {
        return "Portable Bard";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.GOLD_INGOT;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.GOLD_HELMET;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&6&lPortable Bard";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList("&fHow are you using bard effects", "&fwith a diamond set...? wow.", "");
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList("Ability to use bard buffs", "+25% Incoming Damage");
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        // Hits from attackers that are not players are not increased.
        if(!(attacker instanceof Player))
            return;

        // The label comes from getName(), so it reads "Portable Bard" and changes if the name
        // changes.
        super.getDamageHandler().increaseDamage(25.0, event, getName());
    }
}
