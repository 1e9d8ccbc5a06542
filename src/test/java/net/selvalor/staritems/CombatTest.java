/*
 * Measures how star items and armour sets change player combat: fixed damage multipliers, the
 * conditions that switch them off, and chance abilities forced by repeated hits. Helpers return
 * the final damage of one 4-point hit in either direction, dress a player in a tagged iron set and
 * look up one potion effect. Several tests change shared world state such as PVP and the spawn
 * block and then restore it, so later measurements start from the defaults.
 */
package net.selvalor.staritems;

import static net.selvalor.staritems.TestServer.SERVER;
import static net.selvalor.staritems.TestServer.join;
import static net.selvalor.staritems.TestServer.last;
import static net.selvalor.staritems.TestServer.output;
import static net.selvalor.staritems.TestServer.received;
import static net.selvalor.staritems.TestServer.tagged;
import static net.selvalor.staritems.TestServer.wear;
import static net.selvalor.staritems.TestServer.wearStarItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.massivecraft.factions.FPlayers;

import de.tr7zw.nbtapi.NBTItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/**
 * Chance abilities are triggered by repeating the hit a bounded number of times, enough that a
 * miss is below one in a billion.
 */
class CombatTest {

    /**
     * Tolerance for comparing doubles. Products such as 4 * 1.05 are not exact in binary, so an
     * exact comparison could fail on rounding.
     */
    private static final double EPSILON = 1e-9;
    /**
     * The four sides and the top of the victim's head block, which the Frostbite trap fills with
     * ice and later clears.
     */
    private static final BlockFace[] ICE_TRAP = {BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST, BlockFace.UP};

    /**
     * Returns the final damage of a 4-point hit dealt by a wearer of the star item, so a result
     * above 4 means outgoing damage went up.
     */
    private static double outgoing(String starItem) {
        CraftPlayer attacker = join("Attacker");
        wearStarItem(attacker, starItem);
        return attacker.attack(join("Victim"), 4).getFinalDamage();
    }

    /**
     * Mirror of outgoing: the wearer takes the hit, so a result below 4 means incoming damage went
     * down.
     */
    private static double incoming(String starItem) {
        CraftPlayer victim = join("Victim");
        wearStarItem(victim, starItem);
        return join("Attacker").attack(victim, 4).getFinalDamage();
    }

    /**
     * Dresses the player in all four iron pieces, each carrying the armorSet tag with the given
     * value.
     */
    private static void wearSet(CraftPlayer player, String armorSet) {
        for (Material piece : new Material[] {Material.IRON_HELMET, Material.IRON_CHESTPLATE, Material.IRON_LEGGINGS, Material.IRON_BOOTS}) {
            wear(player, tagged(piece, "armorSet", armorSet));
        }
    }

    /**
     * Returns null when no effect of that type is active. Callers call getAmplifier on the result
     * directly, so a missing effect fails the test with a NullPointerException.
     */
    private static PotionEffect effect(CraftPlayer player, PotionEffectType type) {
        return player.getActivePotionEffects().stream().filter(effect -> effect.getType() == type).findFirst().orElse(null);
    }

    @Test
    void starItemsChangeTheDamageOfHitsBetweenPlayers() {
        // Each expected value is 4 scaled by one multiplier. Outgoing: absence 4.2, olympus 4.16,
        // discharge 4.2. Incoming: olympus 3.78, angel boots 3.88, portable bard 5.0, deteriorated
        // golem 3.6. Void and combo leave a plain hit at 4.
        assertEquals(4 * 1.05, outgoing("absence"), EPSILON);
        assertEquals(4 * 1.04, outgoing("olympus"), EPSILON);
        assertEquals(4 * 0.945, incoming("olympus"), EPSILON);
        assertEquals(4, outgoing("void"), EPSILON);
        assertEquals(4, outgoing("combo"), EPSILON);
        assertEquals(4 * 1.05, outgoing("discharge"), EPSILON);
        assertEquals(4 * 0.97, incoming("angelboots"), EPSILON);
        assertEquals(4 * 1.25, incoming("portablebard"), EPSILON);
        assertEquals(4 * 0.9, incoming("deterioratedgolem"), EPSILON);
    }

    @Test
    void flatChangesKeepToPlayersPvpWaterAndFire() {
        CraftPlayer attacker = join("VoidWearer");
        wearStarItem(attacker, "void");
        // With the hook in hand, Void's hit comes to 4.3 against a player, but stays at plain 4
        // against a zombie and with PVP off.
        attacker.setItemInHand(StarItemsAPI.buildHook());
        assertEquals(4 * 1.075, attacker.attack(join("Victim"), 4).getFinalDamage(), EPSILON);
        assertEquals(4, attacker.attack(attacker.getWorld().spawnEntity(attacker.getLocation(), EntityType.ZOMBIE), 4).getFinalDamage(), EPSILON);
        // PVP is off for one hit only and switched back on at once, because every other
        // measurement on this world relies on it.
        SERVER.getWorld().setPVP(false);
        assertEquals(4, attacker.attack(join("Victim"), 4).getFinalDamage(), EPSILON);
        SERVER.getWorld().setPVP(true);
        CraftPlayer combo = join("ComboWearer");
        wearStarItem(combo, "combo");
        // The combo wearer's hit on the Void wearer comes to 4.3, while combo's plain outgoing hit
        // above stayed at 4.
        assertEquals(4 * 1.075, combo.attack(attacker, 4).getFinalDamage(), EPSILON);

        // Both items give a plain 4 on dry ground. Flooding the spawn block is the only change
        // before the 4.6 and 3.6 readings, and the block is set back to air right after.
        assertEquals(4, outgoing("blurredsoaker"), EPSILON);
        assertEquals(4, incoming("frostbite"), EPSILON);
        Block spawn = SERVER.getWorld().getSpawnLocation().getBlock();
        spawn.setType(Material.WATER);
        assertEquals(4 * 1.15, outgoing("blurredsoaker"), EPSILON);
        assertEquals(4 * 0.9, incoming("frostbite"), EPSILON);
        spawn.setType(Material.AIR);

        // Ignited Holograph adds 12.5% only against a burning target: 4 before the fire ticks and
        // 4.5 after. The hit drops back to 4 once the victim wears the nightmare set.
        CraftPlayer holograph = join("Holograph");
        wearStarItem(holograph, "ignitedholograph");
        CraftPlayer victim = join("Burning");
        assertEquals(4, holograph.attack(victim, 4).getFinalDamage(), EPSILON);
        victim.setFireTicks(100);
        assertEquals(4 * 1.125, holograph.attack(victim, 4).getFinalDamage(), EPSILON);
        wearSet(victim, "nightmare");
        assertEquals(4, holograph.attack(victim, 4).getFinalDamage(), EPSILON);
    }

    @Test
    void dischargeMakesAHotPotatoAndDropsDirtyBombsOnNonAllies() {
        CraftPlayer wearer = join("Discharger");
        wearStarItem(wearer, "discharge");
        CraftPlayer attacker = join("Attacker");
        CraftPlayer ally = join("Ally");
        CraftPlayer bystander = join("Bystander");
        // Wearer, attacker and ally share the faction tag "bombers". The bystander has none, so it
        // is the only non-ally near the bomb.
        for (CraftPlayer member : new CraftPlayer[] {wearer, attacker, ally}) {
            FPlayers.getInstance().getByPlayer(member).setFactionTag("bombers");
        }
        // Resetting health to 20 each round keeps the wearer alive. The loop stops once both the
        // Hot Potato message and at least one primed TNT exist, or after 2100 hits.
        for (int hit = 0; hit < 2100 && !(received(wearer, "Hot Potato") && !tnt().isEmpty()); hit++) {
            wearer.setHealth(20);
            attacker.attack(wearer, 4);
        }
        assertTrue(received(wearer, "Hot Potato"));
        // Amplifier 4 is Speed V.
        assertEquals(4, effect(wearer, PotionEffectType.SPEED).getAmplifier());
        List<Entity> tnt = tnt();
        // A Dirty Bomb drop comes as three to five primed TNT.
        assertTrue(tnt.size() >= 3 && tnt.size() <= 5);

        // Only the first TNT is kept, so the damage read later comes from a single bomb.
        tnt.subList(1, tnt.size()).forEach(Entity::remove);
        Location bomb = tnt.get(0).getLocation();
        // Both targets stand at y 65 under the bomb. The block below them is checked afterwards to
        // show the blast left the ground as stone.
        Location ground = new Location(bomb.getWorld(), bomb.getX(), 65, bomb.getZ());
        bystander.teleport(ground);
        ally.teleport(ground);
        // 40 ticks, two seconds, is enough for the bomb to go off: no TNT remains.
        SERVER.tick(40);
        assertTrue(tnt().isEmpty());
        assertEquals(Material.STONE, ground.clone().subtract(0, 1, 0).getBlock().getType());
        assertEquals("Discharge \u27A5 You have been struck by a Dirty Bomb", last(bystander));
        // The bystander drops from 20 to 12 health, burns and gets slowness amplifier 3, while the
        // ally stays at 20.
        assertEquals(12, bystander.getHealth(), EPSILON);
        assertTrue(bystander.getFireTicks() > 0);
        assertEquals(3, effect(bystander, PotionEffectType.SLOW).getAmplifier());
        assertEquals(20, ally.getHealth(), EPSILON);

        // During Hot Potato the wearer's hits get a further 10% on top of discharge's 5%: 4 × 1.05
        // × 1.10 = 4.62. After 60 more ticks, three seconds, they are back to 4.2.
        assertEquals(4 * 1.05 * 1.10, wearer.attack(join("Target"), 4).getFinalDamage(), EPSILON);
        SERVER.tick(60);
        assertEquals(4 * 1.05, wearer.attack(join("Target"), 4).getFinalDamage(), EPSILON);
    }

    /**
     * The entity list is queried afresh on each call, so the loop sees TNT as soon as it spawns
     * and later checks see the removals.
     */
    private static List<Entity> tnt() {
        return SERVER.getWorld().getEntities().stream().filter(entity -> entity.getType() == EntityType.PRIMED_TNT).collect(Collectors.toList());
    }

    @Test
    void frostbiteTrapsTheVictimInIceForFourSeconds() {
        CraftPlayer attacker = join("Frostbiter");
        wearStarItem(attacker, "frostbite");
        // Two wearers hit in each of the 2600 rounds, 5200 hits in all.
        CraftPlayer second = join("Frostbiter");
        wearStarItem(second, "frostbite");
        CraftPlayer victim = join("Frozen");
        // With the feet at x 20.3, y 65, z 20.7, the head sits in the block at 20, 66, 20, which
        // is the block the trap surrounds.
        victim.teleport(new Location(victim.getWorld(), 20.3, 65, 20.7));
        Block head = new Location(victim.getWorld(), 20, 66, 20).getBlock();
        for (int hit = 0; hit < 2600; hit++) {
            victim.setHealth(20);
            attacker.attack(victim, 4);
            second.attack(victim, 4);
        }
        for (BlockFace face : ICE_TRAP) {
            assertEquals(Material.ICE, head.getRelative(face).getType());
        }
        // Hits go on after the trap forms, yet only one activation message may reach the victim.
        assertEquals(1, victim.getMessages().stream().filter(message -> message.contains("activated")).count());
        // 80 ticks is four seconds at 20 ticks a second. The console output captured over those
        // ticks must not contain "threw", and afterwards every trap block is air again.
        assertFalse(output(() -> SERVER.tick(80)).contains("threw"));
        for (BlockFace face : ICE_TRAP) {
            assertEquals(Material.AIR, head.getRelative(face).getType());
        }
        assertEquals("Star Items \u27A5 You are no longer affected by the Frostbite ability", last(victim));
    }

    /**
     * Hits a new Galactic Visor wearer at 4 health until the Phoenix ability fires.
     */
    private static CraftPlayer phoenix(CraftPlayer attacker) {
        CraftPlayer visor = join("Visor");
        wearStarItem(visor, "galacticvisor");
        // Resetting to 4 before each 1-point hit keeps the wearer below five health. The loop
        // stops on the first "phoenix" message or after 120 hits.
        for (int hit = 0; hit < 120 && !received(visor, "phoenix"); hit++) {
            visor.setHealth(4);
            attacker.attack(visor, 1);
        }
        return visor;
    }

    @Test
    void phoenixHealsBelowFiveHealthUnlessDracoOrABlindfoldBlocksIt() {
        assertEquals("Galactic Visor \u27A5 Your phoenix ability has HEALED you to full health", last(phoenix(join("Attacker"))));

        CraftPlayer draco = join("Draco");
        wearSet(draco, "draco");
        CraftPlayer visor = phoenix(draco);
        assertEquals("Galactic Visor \u27A5 Your phoenix ability has been blocked by " + draco.getName() + "'s draco set", last(visor));
        assertTrue(received(draco, "BLOCKED"));
        // The blocked heal used up the cooldown.
        for (int hit = 0; hit < 120; hit++) {
            visor.setHealth(4);
            join("Attacker").attack(visor, 1);
        }
        // None of the 120 hits from fresh attackers may heal, so the cooldown set by the blocked
        // heal outlasts them.
        assertFalse(received(visor, "HEALED"));

        CraftPlayer blindfolded = join("Blindfolded");
        wearStarItem(blindfolded, "blackoutblindfold");
        Set<String> outcomes = new HashSet<>();
        // The blindfold blocks only some heals, so fresh visor wearers are tried, up to 40, until
        // both the blocked message and the healed message have been seen.
        for (int victim = 0; victim < 40 && outcomes.size() < 2; victim++) {
            outcomes.add(last(phoenix(blindfolded)));
        }
        assertTrue(outcomes.contains("Galactic Visor \u27A5 Your phoenix ability has been blocked by " + blindfolded.getName() + "'s blackout blindfold"));
        assertTrue(outcomes.contains("Galactic Visor \u27A5 Your phoenix ability has HEALED you to full health"));
    }

    @Test
    void gloopGetawayLaunchesAtAQuarterHealthAndStopsFallDamage() {
        CraftPlayer gloop = join("Gloop");
        wearStarItem(gloop, "gloopgetaway");
        CraftPlayer attacker = join("Attacker");
        // At full health, 450 hits must never launch the wearer: the Y velocity stays 0.
        for (int hit = 0; hit < 450; hit++) {
            gloop.setHealth(20);
            attacker.attack(gloop, 1);
        }
        assertEquals(0, gloop.getVelocity().getY(), EPSILON);
        // At 5 health, a quarter of 20, the launch comes: Y velocity 12 and regeneration amplifier
        // 2.
        for (int hit = 0; hit < 450 && gloop.getVelocity().getY() == 0; hit++) {
            gloop.setHealth(5);
            attacker.attack(gloop, 1);
        }
        assertEquals(12, gloop.getVelocity().getY(), EPSILON);
        assertEquals(2, effect(gloop, PotionEffectType.REGENERATION).getAmplifier());

        gloop.setHealth(20);
        // The same fall leaves the wearer at 20 health but costs the attacker 5, from 20 to 15.
        gloop.fall(5);
        assertEquals(20, gloop.getHealth(), EPSILON);
        attacker.fall(5);
        assertEquals(15, attacker.getHealth(), EPSILON);

        CraftPlayer victim = join("Victim");
        double damage = 4;
        // Each round falls and then hits, until the damage leaves 4. The expected 4.4 is 4 × 1.10,
        // and after 100 ticks, five seconds, the bonus has worn off.
        for (int fall = 0; fall < 2100 && damage == 4; fall++) {
            gloop.fall(5);
            damage = gloop.attack(victim, 4).getFinalDamage();
            victim.setHealth(20);
        }
        assertEquals(4 * 1.10, damage, EPSILON);
        SERVER.tick(100);
        assertEquals(4, gloop.attack(victim, 4).getFinalDamage(), EPSILON);
    }

    @Test
    void goldenEyeBandageHealsOnceACooldown() {
        CraftPlayer bandaged = join("Bandaged");
        wearStarItem(bandaged, "goldeneyebandage");
        CraftPlayer attacker = join("Attacker");
        // Health is reset to 10 before each hit. The heal message ends the loop, and health must
        // read 10 at that point.
        for (int hit = 0; hit < 2200; hit++) {
            bandaged.setHealth(10);
            attacker.attack(bandaged, 4);
            if (received(bandaged, "healed")) {
                assertEquals(10, bandaged.getHealth(), EPSILON);
                break;
            }
        }
        // 1100 further hits must not bring a second heal message. If the first loop never healed,
        // the count check below fails with 0.
        for (int hit = 0; hit < 1100; hit++) {
            bandaged.setHealth(10);
            attacker.attack(bandaged, 4);
        }
        assertEquals(1, bandaged.getMessages().stream().filter(message -> message.contains("healed")).count());
    }

    @Test
    void santasBeardGivesAbsorptionWhenHitAndPresentsEveryHitWithTheSantaMask() {
        CraftPlayer beard = join("Beard");
        wearStarItem(beard, "santasbeard");
        CraftPlayer attacker = join("Attacker");
        // Two hits yield absorption amplifier 2 and still only one absorption message.
        attacker.attack(beard, 4);
        attacker.attack(beard, 4);
        assertEquals(2, effect(beard, PotionEffectType.ABSORPTION).getAmplifier());
        assertEquals(1, beard.getMessages().stream().filter(message -> message.contains("absorption")).count());

        Set<String> presents = new HashSet<>();
        // Each round gives a new player a helmet tagged santasbeard with the santa mask, and that
        // player's first hit drops a present. Up to 60 wearers are tried until three different
        // presents have appeared.
        for (int wearer = 0; wearer < 60 && presents.size() < 3; wearer++) {
            CraftPlayer santa = join("Santa");
            NBTItem helmet = new NBTItem(tagged(Material.DIAMOND_HELMET, "starItem", "santasbeard"));
            helmet.setString("mask", "santa");
            wear(santa, helmet.getItem());
            santa.attack(join("Victim"), 4);
            String present = last(santa);
            presents.add(present);
            // Each present is checked by its effect: +5% outgoing gives 4.2, -5% incoming gives
            // 3.8, and Speed V is amplifier 4.
            if (present.endsWith("+5% outgoing damage")) {
                assertEquals(4 * 1.05, santa.attack(join("Victim"), 4).getFinalDamage(), EPSILON);
            } else if (present.endsWith("-5% incoming damage")) {
                assertEquals(4 * 0.95, join("Attacker").attack(santa, 4).getFinalDamage(), EPSILON);
            } else if (present.endsWith("Speed V")) {
                assertEquals(4, effect(santa, PotionEffectType.SPEED).getAmplifier());
            }
        }
        assertEquals(3, presents.size());
        assertTrue(presents.stream().allMatch(present -> present.startsWith("Santas Beard \u27A5 Santa dropped a present")));
    }

    @Test
    void deterioratedGolemShacklesTheAttackerForThreeSeconds() {
        CraftPlayer golem = join("Golem");
        wearStarItem(golem, "deterioratedgolem");
        CraftPlayer attacker = join("Attacker");
        // The loop stops as soon as the attacker's walk speed reaches 0.
        for (int hit = 0; hit < 450 && attacker.getWalkSpeed() > 0; hit++) {
            golem.setHealth(20);
            attacker.attack(golem, 4);
        }
        assertEquals(0, attacker.getWalkSpeed(), EPSILON);
        assertEquals(128, effect(attacker, PotionEffectType.JUMP).getAmplifier());
        assertEquals("* SHACKLED (" + attacker.getName() + ") *", last(golem));
        SERVER.tick(60);
        // Walk speed is a float. 0.2 as a float differs from the double 0.2 by about 3e-9, which
        // is more than EPSILON, so a looser 1e-6 is used. After 60 ticks, three seconds, the speed
        // is back to 0.2.
        assertEquals(0.2, attacker.getWalkSpeed(), 1e-6);
    }
}
