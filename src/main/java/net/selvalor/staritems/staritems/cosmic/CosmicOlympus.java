/*
 * Defines a helmet star item that changes damage in both directions in fights between players. The
 * incoming hook asks the shared damage handler for a 3.5 reduction when a player attacks the
 * wearer. The outgoing hook asks for a 3 increase when the wearer hits a player. Attackers and
 * victims that are not players are left unchanged.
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

public class CosmicOlympus extends StarItem {

    @Override
    public String getName() {
        return "Olympus";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.BEACON;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.BEACON;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&3&lO&b&ll&3&ly&b&lm&3&lp&b&lu&3&ls";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fThe gates of olympus await you...",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        // Of these lines, only the two damage changes are applied in this class. The pet immunity
        // and scroll negation lines are not handled here.
        return Arrays.asList(
                "-3.5% Incoming Damage",
                "+3% Outgoing Damage",
                "Immune to titan pet",
                "66% Holy White Scroll Negation"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        if (attacker instanceof Player){
            // The fractional 3.5 matches the -3.5% line in getAbilities and carries the "Olympus"
            // label, the same as the outgoing bonus.
            super.getDamageHandler().reduceDamage(3.5, event, "Olympus");
        }
    }

    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        if (victim instanceof Player){
            super.getDamageHandler().increaseDamage(3, event, "Olympus");
        }
    }
}
