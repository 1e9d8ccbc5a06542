/*
 * Defines the Frostbite helmet. It cuts damage taken from players while the wearer stands in
 * liquid. When the wearer hits a player, it can also trigger the plugin's ice trap ability on that
 * player.
 */
package net.selvalor.staritems.staritems;

import java.util.Arrays;
import java.util.List;

import net.selvalor.crankedutils.utils.CooldownUtils;
import net.selvalor.staritems.cooldowns.FrostBiteCooldown;
import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Frostbite extends StarItem {

    /**
     * The chance per qualifying hit. Rolls above 0.01 are rejected, so about 1 hit in 100 goes on
     * to the cooldown check.
     */
    private static final double ABILITY_CHANCE = 0.01;

    @Override
    public String getName() {
        return "Frostbite";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.ICE;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.ICE;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&9&lFrostbite";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fHarness the power of indestructible ice.",
                "&fProtect yourself with layers of ice",
                "&fand trap others in it's path",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList(
                "-10% Incoming damage from enemies in water",
                "Immune to Divine Immolation",
                "Water Polaroid Ability"
        );
    }

    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        // Checks the block at the victim's own location, and Block.isLiquid counts both water and
        // lava. The 10% reduction goes through the damage handler.
        if (attacker instanceof Player && victim.getLocation().getBlock().isLiquid()) {
            super.getDamageHandler().reduceDamage(10, event, "Frostbite");
        }
    }

    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        if (!(victim instanceof Player)) {
            return;
        }

        if (event.isCancelled()) {
            return;
        }

        // The checks run in order: victim type, then cancellation, then the 1% roll, then the
        // cooldown. The 120 cooldown is registered only when the trap actually fires.
        if (Math.random() > ABILITY_CHANCE) {
            return;
        }

        if (CooldownUtils.isCooldownActive(attacker, "frostbiteAbility")) {
            return;
        }

        CooldownUtils.registerCooldown(attacker, new FrostBiteCooldown("frostbiteAbility", 120));
        // The victim was checked to be a Player above, so this cast cannot fail.
        super.getStarItemsPlugin().getIceTrapAbility().procAbility(attacker, (Player) victim);
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }
}
