/*
 * Defines the Deteriorated Golem helmet, whose hook runs when its wearer is hit by another player.
 * It first cuts the damage by 10 percent. If the event was not cancelled, it then rolls a 5
 * percent chance, and if the wearer has no active shackle cooldown it registers one and shackles
 * the attacker. Shackling means zero walk speed, a jump effect, a sound, a title and a message to
 * the wearer; a task scheduled 60 ticks later restores the walk speed.
 */
package net.selvalor.staritems.staritems;

import java.util.Arrays;
import java.util.List;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.CooldownUtils;
import net.selvalor.crankedutils.utils.PotionEffectUtils;
import net.selvalor.crankedutils.utils.TitleUtils;
import net.selvalor.staritems.cooldowns.ShackleAbilityCooldown;
import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffectType;

public class DeterioratedGolem extends StarItem {

    /**
     * Compared with Math.random(): a roll above 0.05 returns early, so the ability fires on rolls
     * from 0 to 0.05, about one hit in twenty.
     */
    private static final double ABILITY_CHANCE = 0.05; // 5%
    /**
     * Used only as the duration argument of the jump effect; the walk-speed restore is timed
     * separately at 60 ticks, so changing this does not change how long the attacker cannot walk.
     */
    private static final int ABILITY_DURATION = 3;
    /**
     * Passed to the shackle cooldown as its length, which also limits how often one wearer can
     * trigger the ability.
     */
    private static final int ABILITY_COOLDOWN = 120;
    
    @Override
    public String getName() {
        return "Deteriorated Golem";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.IRON_BLOCK;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.IRON_BLOCK;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&7&lDeteriorated Golem";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fThe golem is a piece of art.",
                "&fHowever its strengths are never",
                "&fto be undermined..",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList(
                "-10% Incoming damage from enemy players",
                "Negative potion effects have a chance to heal you",
                "Shackle Ability"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        if (!(attacker instanceof Player)) return;

        // REDUCE DAMAGE
        super.getDamageHandler().reduceDamage(
                10.0,
                event,
                getName()
        );
        // A cancelled hit, whether cancelled by the reduction or by anything before it, never
        // triggers the shackle.
        if (event.isCancelled()) return;

        // SHACKLE ABILITY
        if (Math.random() > ABILITY_CHANCE) return; // 5% chance to activate

        // check cooldown
        if (CooldownUtils.isCooldownActive(victim, "shackleAbility")) return;

        // give cooldown and jump boost bypass
        CooldownUtils.registerCooldown(victim, new ShackleAbilityCooldown("shackleAbility", ABILITY_COOLDOWN));
        // The cast relies on the instanceof check at the top of the method.
        Player att = (Player) attacker;
        // Zero walk speed stops ground movement until the scheduled task sets it back.
        att.setWalkSpeed(0);
        PotionEffectUtils.addPotionEffect(att, PotionEffectType.JUMP, 129, "shackleAbility", ABILITY_DURATION);
        att.playSound(att.getLocation(), Sound.PISTON_RETRACT, 2, 3);
        TitleUtils.sendTitle(att, CC.translate("&7&l* SHACKLED *"), CC.translate("&fYou have been shackled in place"), 1, 2, 1);
        victim.sendMessage(CC.translate("&7&l* SHACKLED (" + att.getName() + ") *"));
        // After 60 ticks (3 seconds at 20 ticks per second) the speed is set to 0.2, Bukkit's
        // default walk speed, whatever the attacker's speed was before.
        Bukkit.getScheduler().runTaskLater(super.getStarItemsPlugin(), () -> att.setWalkSpeed(0.2F), 60L);
    }
}
