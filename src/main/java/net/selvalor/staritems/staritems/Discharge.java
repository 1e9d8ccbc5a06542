/*
 * Gives the Discharge helmet its effects: a tagged Speed IV while worn, extra damage against
 * players, and two 2% procs rolled when another player lands a hit on the wearer. Hot Potato keeps
 * the wearer in hotPotatoPlayers for 100 ticks, and onOutgoingDamage reads that list to add a
 * further bonus. Dirty Bomb spawns primed TNT near the wearer, tagged with the wearer's name.
 * onBlockExplode later picks those explosions out by that tag, strips their block damage and
 * applies its own damage to nearby players who are not allied with the wearer.
 */
package net.selvalor.staritems.staritems;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.perms.Relation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.CooldownUtils;
import net.selvalor.crankedutils.utils.PVPUtils;
import net.selvalor.crankedutils.utils.PotionEffectUtils;
import net.selvalor.staritems.StarItemsPlugin;
import net.selvalor.staritems.cooldowns.DirtyBombCooldown;
import net.selvalor.staritems.cooldowns.HotPotatoCooldown;
import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.potion.PotionEffectType;

public class Discharge extends StarItem implements Listener {

    /**
     * Wearers currently under Hot Potato. An entry is added on each proc and removed by a task 100
     * ticks later, and only onOutgoingDamage reads the list.
     */
    private final List<Player> hotPotatoPlayers = new ArrayList<>();

    @Override
    public String getName() {
        return "Discharge";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.TNT;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.TNT;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&4&lD&c&lI&4&lS&c&lC&4&lH&c&lA&4&lR&c&lG&4&lE";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fA piece of fragile equipment which",
                "&fmay detonate at any given moment.",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList(
                "Permanent Speed IV effect",
                "+5% Outgoing Damage",
                "Hot Potato Ability",
                "Dirty Bomb Ability"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onEquip(Player player) {
        // The "Discharge" tag links this effect to the removePotionEffect call in onUnequip, so
        // both calls must use the same string.
        PotionEffectUtils.addPotionEffect(player, PotionEffectType.SPEED, 4, "Discharge");
    }

    @Override
    public void onUnequip(Player player) {
        PotionEffectUtils.removePotionEffect(player, "Discharge");
    }

    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        // Applies only against players: +5% on every hit, plus another 10% while the attacker is
        // in hotPotatoPlayers, each passed to the damage handler under its own label.
        if (victim instanceof Player) {
            super.getDamageHandler().increaseDamage(5, event, "Discharge");

            if (hotPotatoPlayers.contains(attacker)) {
                super.getDamageHandler().increaseDamage(10, event, "HotPotato");
            }
        }
    }

    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        if (attacker instanceof Player) {
            // Cancelled hits, and hits whose final damage is zero or less, roll neither ability.
            if (event.isCancelled() || event.getFinalDamage() <= 0) {
                return;
            }

            // Each ability rolls its own 2% chance and checks its own cooldown, so a single hit
            // can trigger both, with Dirty Bomb first.
            tryProcDirtyBombAbility(victim);
            tryProcHotPotatoAbility(victim);
        }
    }

    private void tryProcHotPotatoAbility(Player victim) {
        // Math.random() returns a value in [0,1), and only values up to 0.02 continue, so about 2%
        // of qualifying hits get past this check.
        if (Math.random() > 0.02) {
            return;
        }

        // The chance roll comes before the cooldown check, and the cooldown of 90 is registered
        // only when the ability actually fires.
        if (CooldownUtils.isCooldownActive(victim, "hotPotatoAbility")) {
            return;
        }

        CooldownUtils.registerCooldown(victim, new HotPotatoCooldown("hotPotatoAbility", 90));
        PotionEffectUtils.addPotionEffect(victim, PotionEffectType.SPEED, 5, "hotPotatoAbility", 5);
        hotPotatoPlayers.add(victim);
        // This removal task is the only thing that ends the bonus; 100 ticks is about five seconds
        // at the normal 20 ticks per second.
        Bukkit.getScheduler().runTaskLater(super.getStarItemsPlugin(), () -> hotPotatoPlayers.remove(victim), 100L);
        victim.sendMessage(CC.translate("&c&lDischarge &8➥ &eYour have became a &cHot Potato&e, strike while it lasts."));
    }

    public void tryProcDirtyBombAbility(Player player) {
        if (Math.random() > 0.02) {
            return;
        }

        if (CooldownUtils.isCooldownActive(player, "dirtyBombAbility")) {
            return;
        }

        // The cooldown is set before any TNT is placed, so it is used up even if no charge spawns.
        CooldownUtils.registerCooldown(player, new DirtyBombCooldown("dirtyBombAbility", 120));

        // nextInt(3, 6) gives 3 to 5 and is drawn once. spawnExplosion may also skip a spot, so
        // the TNT count varies.
        for (int i = 0, charges = ThreadLocalRandom.current().nextInt(3, 6); i < charges; i++) {
            // Each charge gets its own random spot, 1 to 10 blocks away on X and Z and raised 8
            // blocks, and a 40-tick fuse.
            spawnExplosion(player, getNearbyLocation(player.getLocation(), 10, 8), 40);
        }
    }

    /**
     * Runs at LOWEST so the yield and block list are cleared before listeners at higher priorities
     * see the explosion. Only TNT tagged by spawnExplosion is handled; any other explosion passes
     * through untouched.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onBlockExplode(EntityExplodeEvent event) {
        if (event.getEntity() == null) {
            return;
        }

        if (event.getEntity().hasMetadata("DirtyBombTNT")) {
            // A zero yield and an empty block list mean the blast breaks and drops nothing. This
            // happens even where PvP is off.
            event.setYield(0f);
            event.blockList().clear();

            // In a no-PvP region the method returns here, so no sound, no damage and no entity
            // removal follow.
            if (!PVPUtils.canPvPInRegion(event.getLocation())) {
                return;
            }

            Location loc = event.getLocation();
            loc.getWorld().playSound(loc, Sound.EXPLODE, 1F, 1F);

            // The tag holds the wearer's name as set in spawnExplosion. Bukkit.getPlayer returns
            // null when that player is offline, which leaves fp null and skips every nearby
            // player.
            String exploder = event.getEntity().getMetadata("DirtyBombTNT").get(0).asString();

            Player pExploder = Bukkit.getPlayer(exploder);

            FPlayer fp = pExploder == null ? null : FPlayers.getInstance().getByPlayer(pExploder);

            // Covers entities within 6 blocks of the TNT on each axis.
            for (Entity ent : event.getEntity().getNearbyEntities(6,6,6)) {
                if (!(ent instanceof Player)) {
                    continue;
                }

                // Only players outside the exploder's faction and truces are struck
                if (fp == null || fp.getRelationTo(FPlayers.getInstance().getByPlayer((Player) ent)).isAtLeast(Relation.TRUCE)) {
                    continue;
                }

                // Each struck player's own location must also allow PvP, not just the blast point.
                if (!PVPUtils.canPvPInRegion(ent.getLocation())) {
                    continue;
                }

                Player loopPlayer = (Player) ent;
                loopPlayer.sendMessage(CC.translate("&c&lDischarge &8➥ &eYou have been struck by a &cDirty Bomb"));
                // A struck player gets 40 fire ticks, a flat 8.0 damage (four hearts), an
                // explosion sound and Slowness 4 tagged "DirtyBomb".
                loopPlayer.setFireTicks(40);
                loopPlayer.damage(8.0D);
                loopPlayer.playSound(loopPlayer.getLocation(), Sound.EXPLODE, 1F, 1F);
                PotionEffectUtils.addPotionEffect(loopPlayer, PotionEffectType.SLOW, 4, "DirtyBomb", 3);
            }

            // The TNT entity is removed only after every nearby player has been handled.
            event.getEntity().remove();
        }
    }

    private void spawnExplosion(Player exploder, Location location, int fuseTicks) {
        if (location.getBlock().getType().isSolid()) {
            return;
        }

        TNTPrimed tnt = (TNTPrimed) location.getWorld().spawnEntity(location, EntityType.PRIMED_TNT);
        tnt.setFuseTicks(fuseTicks);
        // The "DirtyBombTNT" key and the stored player name are how onBlockExplode recognises this
        // TNT and finds its owner.
        tnt.setMetadata("DirtyBombTNT", new FixedMetadataValue(StarItemsPlugin.getInstance(), exploder.getName()));
    }

    /**
     * Shifts X and Z each by 1 to radius blocks in a random direction, never 0, then moves to the
     * block centre and up by y_boost. Example: radius 10 from (100, 64, 100) with offsets -7 and
     * +9 gives (93.5, 72, 109.5) before any climbing.
     */
    private Location getNearbyLocation(Location location, int radius, int y_boost) {
        Random rand = new Random();
        Location rand_loc = location.clone();
        rand_loc.add((rand.nextBoolean() ? 1 : -1) * (rand.nextInt(radius) + 1), 0 , (rand.nextBoolean() ? 1 : -1) * (rand.nextInt(radius) + 1));
        rand_loc.add(0.5, y_boost, 0.5);

        // Climbs one block at a time until both this block and the one beneath it are air, or
        // until Y reaches 255, where it stops even if the spot is not clear.
        while ((rand_loc.getBlock().getType() != Material.AIR || rand_loc.getBlock().getLocation().subtract(0, 1, 0).getBlock().getType() != Material.AIR) && rand_loc.getY() < 255) {
            rand_loc = rand_loc.add(0, 1, 0);
        }

        return rand_loc;
    }
}
