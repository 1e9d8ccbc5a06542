/*
 * Defines a TNT helmet star item that boosts damage against players and can trigger two random
 * abilities when the wearer is hit by a player. Hot Potato puts the hit player into a shared list
 * for 100 ticks, and during that time onOutgoingDamage adds an extra bonus to their hits. Dirty
 * Bomb spawns 3 to 5 primed TNT tagged with the wearer's name. The class is also an event
 * listener, so its explosion handler recognises that tag, suppresses block damage and hurts nearby
 * non-allied players instead. Cooldowns stop either ability from triggering again until they
 * expire.
 */
package net.selvalor.staritems.staritems.cosmic;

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
import org.bukkit.potion.PotionEffectType;

public class CosmicDischarge extends StarItem implements Listener {

    /**
     * Holds the players currently under Hot Potato. tryProcHotPotatoAbility adds to it, a delayed
     * task removes from it, and onOutgoingDamage reads it.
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
        PotionEffectUtils.addPotionEffect(player, PotionEffectType.SPEED, 4, "Discharge");
    }

    @Override
    public void onUnequip(Player player) {
        PotionEffectUtils.removePotionEffect(player, "Discharge");
    }


    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        if (victim instanceof Player){
            super.getDamageHandler().increaseDamage(5, event, "Discharge");
            // The player added by tryProcHotPotatoAbility is the attacker here, so during their
            // Hot Potato window both calls apply: 5 plus 10.
            if (hotPotatoPlayers.contains(attacker)) super.getDamageHandler().increaseDamage(10, event, "HotPotato");
        }
    }

    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        if (attacker instanceof Player){
            // Cancelled hits, or hits whose final damage is zero or less, cannot trigger
            // abilities. Dirty Bomb is rolled before Hot Potato, and each ability has its own
            // independent 2% roll.
            if (event.isCancelled() || event.getFinalDamage() <= 0) return;
            tryProcDirtyBombAbility(victim);
            tryProcHotPotatoAbility(victim);
        }
    }


    private void tryProcHotPotatoAbility(Player victim) {

        // 2% chance
        if (Math.random() > .02) return;

        // The random roll comes first, so the cooldown is only checked and registered after a
        // successful roll. Registering it before the effects are applied means a second proc is
        // refused while the cooldown lasts.
        if (CooldownUtils.isCooldownActive(victim, "hotPotatoAbility")) return;
        CooldownUtils.registerCooldown(victim, new HotPotatoCooldown("hotPotatoAbility", 90));

        PotionEffectUtils.addPotionEffect(victim, PotionEffectType.SPEED, 5, "hotPotatoAbility", 5);
        hotPotatoPlayers.add(victim);

        // 100 ticks is 5 seconds at 20 ticks per second. After that, the extra 10 in
        // onOutgoingDamage no longer applies to this player.
        Bukkit.getScheduler().runTaskLater(super.getStarItemsPlugin(), () -> hotPotatoPlayers.remove(victim), 100L);

        victim.sendMessage(CC.translate("&c&lDischarge &8➥ &eYour have became a &cHot Potato&e, strike while it lasts."));
    }

    public void tryProcDirtyBombAbility(Player player) {

        // 2%
        if (Math.random() > .02) return;

        if (CooldownUtils.isCooldownActive(player, "dirtyBombAbility")) return;
        // The cooldown is registered before any TNT is spawned, so it holds even if some charges
        // are skipped.
        CooldownUtils.registerCooldown(player, new DirtyBombCooldown("dirtyBombAbility", 120));

        // The bound is drawn once, so the loop runs 3 to 5 times, each equally likely.
        for (int i = 0, charges = ThreadLocalRandom.current().nextInt(3, 6); i < charges; i++){
            // Each charge is placed 1 to 10 blocks away on both x and z and at least 8 blocks
            // higher, with a 40-tick fuse. spawnExplosion skips spots inside solid blocks, so
            // fewer than 3 TNT can appear.
            spawnExplosion(player, getNearbyLocation(player.getLocation(), 10, 8), 40);
        }
    }

    /**
     * LOWEST priority runs this before other handlers of the same event, so later handlers see
     * zero yield and an empty block list for Dirty Bomb TNT.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onBlockExplode(EntityExplodeEvent event) {
        if (event.getEntity() != null && event.getEntity().hasMetadata("DirtyBombTNT")) {
            event.setYield(0f);
            event.blockList().clear();

            // Block damage is already suppressed above, so in a no-PvP region the explosion breaks
            // nothing. Returning here also skips the remove call at the end.
            if (!PVPUtils.canPvPInRegion(event.getLocation())) return;

            Location loc = event.getLocation();
            loc.getWorld().playSound(loc, Sound.EXPLODE, 1, 1);

            // The metadata holds the name stored by spawnExplosion. If that player is offline, fp
            // stays null and nobody is hurt.
            String exploder =  event.getEntity().getMetadata("DirtyBombTNT").get(0).asString();
            Player pExploder = Bukkit.getPlayer(exploder);

            FPlayer fp = pExploder != null ? FPlayers.getInstance().getByPlayer(pExploder) : null;

            for (Entity ent : event.getEntity().getNearbyEntities(6, 6, 6)) {
                if (ent instanceof Player && fp != null) {
                    FPlayer fpe = FPlayers.getInstance().getByPlayer((Player) ent);
                    // A player is hit only if the exploder's faction relation to them is not at
                    // least TRUCE and PvP is allowed at their position. A hit player takes 8
                    // damage, 40 fire ticks and slowness level 4.
                    if (!fp.getRelationTo(fpe).isAtLeast(Relation.TRUCE) && PVPUtils.canPvPInRegion(ent.getLocation())) {
                        Player loopPlayer = (Player) ent;
                        loopPlayer.sendMessage(CC.translate("&c&lDischarge &8➥ &eYou have been struck by a &cDirty Bomb"));
                        loopPlayer.setFireTicks(40);
                        loopPlayer.damage(8D);
                        loopPlayer.playSound(loopPlayer.getLocation(), Sound.EXPLODE, 1, 1);
                        PotionEffectUtils.addPotionEffect(loopPlayer, PotionEffectType.SLOW, 4, "DirtyBomb", 3);
                    }
                }
            }
            event.getEntity().remove();
        }
    }

    private void spawnExplosion(Player exploder, Location location, int fuseTicks) {
        if (location.getBlock().getType().isSolid()) return;

        TNTPrimed tnt = (TNTPrimed) location.getWorld().spawnEntity(location, EntityType.PRIMED_TNT);
        tnt.setFuseTicks(fuseTicks);
        // The exploder's name is stored on the TNT so that onBlockExplode can recognise it and
        // look up whose faction relations to check.
        tnt.setMetadata("DirtyBombTNT", new FixedMetadataValue(StarItemsPlugin.getInstance(), exploder.getName()));
    }

    private Location getNearbyLocation(Location location, int radius, int y_boost) {
        Random rand = new Random();
        Location rand_loc = location.clone();
        // nextInt(radius) + 1 gives 1 to radius, with a random sign, so neither offset is ever
        // zero. With radius 10, x and z each move between 1 and 10 blocks in either direction.
        rand_loc.add((rand.nextBoolean() ? 1 : -1) * (rand.nextInt(radius) + 1), 0, (rand.nextBoolean() ? 1 : -1) * (rand.nextInt(radius) + 1));
        // The 0.5 centres the point in its block before y_boost lifts it.
        rand_loc.add(.5, y_boost, .5);
        // Climb until the block and the one below it are both air, or the build limit is reached
        while ((rand_loc.getBlock().getType() != Material.AIR || rand_loc.getBlock().getLocation().subtract(0, 1, 0).getBlock().getType() != Material.AIR) && rand_loc.getY() < 255)
            rand_loc = rand_loc.add(0, 1, 0);
        return rand_loc;
    }
}
