/*
 * Defines a helmet star item whose only combat hook raises outgoing damage against players who are
 * on fire. The getters supply fixed identity and display text. onOutgoingDamage filters the hit
 * through three early returns, then passes a 12.5 bonus to the shared damage handler under the
 * label "Ignited Holograph".
 */
package net.selvalor.staritems.staritems;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.selvalor.crankedarmor.CrankedArmor;
import net.selvalor.crankedarmor.CrankedArmorAPI;
import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class IgnitedHolograph extends StarItem {
    @Override
    public String getName() {
        return "Ignited Holograph";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.JACK_O_LANTERN;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.JACK_O_LANTERN;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&6&lIgnited Holograph";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
               "&fIt may scare you at first, but",
               "&fit holds immense power and must",
               "&fnot be looked past",
               "");
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList("Immune to spider pet", "+12.5% Outgoing damage to burning enemies");
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        // Only player victims count; hits on mobs and other entities leave the event untouched.
        if(!(victim instanceof Player))
            return;
        Player playerVictim = (Player) victim;
        // Fire ticks of zero or less mean the victim is not burning, so no bonus is added.
        if(playerVictim.getFireTicks() <= 0) return;
        // Victims wearing the armor set registered under the id "nightmare" are excluded. Because
        // Objects.equals is used, a null current set also matches a null lookup result, and that
        // skips the bonus too.
        if(Objects.equals(CrankedArmorAPI.getCurrentArmorSet(playerVictim), CrankedArmor.getInstance().getArmorSetRegister().getArmorSetFromID("nightmare"))) return;
        super.getDamageHandler().increaseDamage(12.5, event, "Ignited Holograph");
    }
}
