/*
 * Defines the Galactic Visor helmet, whose only active effect is the Phoenix heal. When a player
 * hits the wearer while the wearer is below 5 health, a 20% roll and a cooldown decide whether to
 * restore full health. The attacker's gear can stop the heal: wearing the draco armor set always
 * blocks it, and a blackout blindfold star item blocks it half the time.
 */
package net.selvalor.staritems.staritems;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.selvalor.crankedarmor.CrankedArmor;
import net.selvalor.crankedarmor.CrankedArmorAPI;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.CooldownUtils;
import net.selvalor.staritems.StarItemsAPI;
import net.selvalor.staritems.cooldowns.PhoenixAbilityCooldown;
import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class GalacticVisor extends StarItem {
    @Override
    public String getName() {
        return "Galactic Visor";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.STAINED_GLASS;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.STAINED_GLASS;
    }

    @Override
    public short getData() {
        // Data value 2 picks which STAINED_GLASS variant this item uses.
        return 2;
    }

    @Override
    public String getDisplayName() {
        return "&5&lGalactic Visor";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fBecome one with space, this visor",
                "&fguides you through the cosmoverse.",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList(
                "75% Holy White Scroll Negation",
                "Phoenix Ability"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        if (attacker instanceof Player) {
            if (event.isCancelled()) {
                return;
            }

            // 5 health is two and a half hearts; at 5 or above, nothing happens.
            if (victim.getHealth() < 5) {
                // A roughly 20% chance. It is rolled before the cooldown check, so a failed roll
                // leaves the cooldown untouched.
                if (Math.random() > 0.2) {
                    return;
                }

                Player attackingPlayer = (Player) attacker;

                if (CooldownUtils.isCooldownActive(victim, "PhoenixAbility")) {
                    return;
                }

                // The 120 cooldown is registered before the draco and blindfold checks, so a
                // blocked heal still starts the cooldown.
                CooldownUtils.registerCooldown(victim, new PhoenixAbilityCooldown("PhoenixAbility", 120));

                // Objects.equals compares the attacker's current set with the set registered under
                // "draco", and it also treats two nulls as equal.
                if (Objects.equals(CrankedArmorAPI.getCurrentArmorSet(attackingPlayer), CrankedArmor.getInstance().getArmorSetRegister().getArmorSetFromID("draco"))) {
                    victim.sendMessage(CC.translate("&5&lGalactic Visor &8➥ &cYour phoenix ability has been &nblocked&r &cby " + attackingPlayer.getName() + "'s draco set"));
                    victim.playSound(victim.getLocation(), Sound.ANVIL_BREAK, 1F, 1F);
                    attackingPlayer.sendMessage(CC.translate("&c&lDraco &8➥ &eYour draco set has &c&lBLOCKED &e" + victim.getName() + "'s phoenix ability"));
                    return;
                }

                // This is checked only when the attacker has cached star items. The blindfold
                // blocks when Math.random() < 0.5. Unlike the draco case, the attacker gets no
                // message.
                if (StarItemsAPI.playerHasStarItemInCache(attackingPlayer)) {
                    if (StarItemsAPI.getStarItemFromCache(attackingPlayer).contains(super.getStarItemsPlugin().getStarItemManager().getStarItemFromID("blackoutblindfold"))) {
                        if (Math.random() < 0.5) {
                            victim.sendMessage(CC.translate("&5&lGalactic Visor &8➥ &cYour phoenix ability has been &nblocked&r &cby " + attackingPlayer.getName() + "'s blackout blindfold"));
                            victim.playSound(victim.getLocation(), Sound.ANVIL_BREAK, 1F, 1F);
                            return;
                        }
                    }
                }

                // Sets health straight to the victim's max health rather than adding a fixed
                // amount.
                victim.setHealth(victim.getMaxHealth());
                victim.sendMessage(CC.translate("&5&lGalactic Visor &8➥ &eYour phoenix ability has &a&lHEALED &eyou to full health"));
                victim.playSound(victim.getLocation(), Sound.GHAST_DEATH, 1F, 1F);
            }
        }
    }
}
