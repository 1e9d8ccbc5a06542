/*
 * Defines the Gloop Getaway helmet, which cancels all fall damage for its wearer and adds two
 * chance effects. A cancelled fall has a 1% chance to put the wearer in slimeFallPlayers for 100
 * ticks, during which onOutgoingDamage adds 10% damage against players. When a player hits a
 * wearer who is at a quarter of max health or less, a 5% roll launches the wearer upward with
 * Regeneration and a title.
 */
package net.selvalor.staritems.staritems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.CooldownUtils;
import net.selvalor.crankedutils.utils.PotionEffectUtils;
import net.selvalor.crankedutils.utils.TitleUtils;
import net.selvalor.staritems.StarItemsAPI;
import net.selvalor.staritems.cooldowns.GloopGetawayCooldown;
import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class GloopGetaway extends StarItem implements Listener {

    /**
     * Players currently in their Slime Fall window. onEntityDamageEvent adds them, and a delayed
     * task or a join event removes them.
     */
    private final List<Player> slimeFallPlayers = new ArrayList<>();

    @Override
    public String getName() {
        return "Gloop Getaway";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.SLIME_BLOCK;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.SLIME_BLOCK;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&a&lGloop Getaway";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fAn informal variation of the slime",
                "&fthat allows you to passively escape",
                "&fat low HP",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList(
                "10% Holy White Scroll Negation",
                "Immune to fall damage",
                "Slime Fall Ability",
                "Gloop Getaway Ability"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        if (victim instanceof Player) {
            if (!slimeFallPlayers.contains(attacker)) {
                return;
            }

            super.getDamageHandler().increaseDamage(10, event, "SlimeFallAbility");
        }
    }

    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        if (!(attacker instanceof Player)) {
            return;
        }

        if (event.isCancelled()) {
            return;
        }

        // The cooldown is checked first, but the 90 cooldown is registered only after the health
        // and chance checks pass.
        if (CooldownUtils.isCooldownActive(victim, "gloopGetawayAbility")) {
            return;
        }

        // Example: with 20 max health the ability can fire only at 5 health or below.
        if (victim.getHealth() > (victim.getMaxHealth() / 4)) {
            return;
        }

        // About a 5% chance per qualifying hit.
        if (Math.random() > 0.05) {
            return;
        }

        CooldownUtils.registerCooldown(victim, new GloopGetawayCooldown("gloopGetawayAbility", 90));
        // A Y velocity of 12 throws the wearer high into the air. The fall that follows is
        // cancelled by onEntityDamageEvent while the helmet is still in the wearer's cached star
        // items.
        victim.setVelocity(new Vector(0, 12, 0));
        PotionEffectUtils.addPotionEffect(victim, PotionEffectType.REGENERATION, 3, "GloopGetawayAbility", 3);
        TitleUtils.sendTitle(victim, CC.translate("&a&lGloop Getaway"), CC.translate("&7&oIt's your time to escape..."), 1, 2, 1);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onJoinEvent(PlayerJoinEvent event) {
        if (event.getPlayer() == null) {
            return;
        }

        slimeFallPlayers.remove(event.getPlayer());
    }

    /**
     * Receives damage events for every entity, but acts only on fall damage to players whose
     * cached star items include this item.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onEntityDamageEvent(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }

        Player player = (Player) event.getEntity();

        if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {
            if (!StarItemsAPI.playerHasStarItemInCache(player)) {
                return;
            }

            if (!StarItemsAPI.getStarItemFromCache(player).contains(this)) {
                return;
            }

            // Fall damage is cancelled on every fall for a wearer, whatever the height and
            // whatever the roll below.
            event.setCancelled(true);

            // 1% of cancelled falls start a Slime Fall window. A second proc inside the window
            // adds a duplicate entry, and each scheduled task removes one entry.
            if (Math.random() < 0.01) {
                slimeFallPlayers.add(player);
                Bukkit.getScheduler().runTaskLater(super.getStarItemsPlugin(), () -> slimeFallPlayers.remove(player), 100L);
            }
        }
    }
}
