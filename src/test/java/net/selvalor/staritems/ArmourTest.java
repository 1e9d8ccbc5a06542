/*
 * Exercises applying, refusing and extracting star items on armour, and the effects and cache that
 * follow from wearing them, by driving test server players through commands, inventory clicks,
 * potion calls, quits and ticks. Most tests start from applyVoid, which leaves a Void-tagged
 * diamond helmet in slot 1 with one loose Void still on the cursor, and then vary one condition.
 * Assertions read back lore, the starItem NBT tag, chat, sounds and the applied count kept by the
 * leaderboards API.
 */
package net.selvalor.staritems;

import static net.selvalor.staritems.TestServer.SERVER;
import static net.selvalor.staritems.TestServer.join;
import static net.selvalor.staritems.TestServer.last;
import static net.selvalor.staritems.TestServer.op;
import static net.selvalor.staritems.TestServer.wearStarItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tr7zw.nbtapi.NBTItem;

import java.util.Collections;

import net.selvalor.leaderboards.LeaderboardsAPI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class ArmourTest {

    /**
     * Lore line that a Void application writes, built from section-sign format codes. Assertions
     * compare the whole lore list to it exactly, so any change in colour or wording breaks them.
     */
    private static final String VOID_LINE = ChatColor.COLOR_CHAR + "f" + ChatColor.COLOR_CHAR + "lSTAR ITEM: "
            + ChatColor.COLOR_CHAR + "d" + ChatColor.COLOR_CHAR + "lVoid";

    /**
     * Puts two Void star items in slot 0 and a diamond helmet in slot 1, then drops one star item
     * on the helmet.
     */
    private static CraftPlayer applyVoid(String name) {
        CraftPlayer player = op(name);
        player.performCommand("csi give void");
        // A stack of two lets the first test see that applying uses up exactly one: the cursor
        // keeps the other.
        player.getInventory().getItem(0).setAmount(2);
        player.getInventory().setItem(1, new ItemStack(Material.DIAMOND_HELMET));
        // The first click lifts the whole stack from slot 0 onto the cursor and leaves slot 0
        // empty for later gives. The second click drops the stack on the helmet.
        player.click(player.getInventory(), 0);
        player.click(player.getInventory(), 1);
        return player;
    }

    @Test
    void starItemOnTheCursorIsAppliedToAMatchingPiece() {
        CraftPlayer player = applyVoid("Applier");
        assertEquals(1, player.getItemOnCursor().getAmount());
        ItemStack helmet = player.getInventory().getItem(1);
        assertEquals(Collections.singletonList(VOID_LINE), helmet.getItemMeta().getLore());
        assertEquals("void", new NBTItem(helmet).getString("starItem"));
        // One application adds exactly one to the player's applied count.
        assertEquals(1, LeaderboardsAPI.getPlayerStats(player.getUniqueId()).getStarItemsApplied());
    }

    @Test
    void starItemIsRefusedByTheWrongPieceAndByAPieceThatHasOne() {
        CraftPlayer player = applyVoid("Refused");
        // Clearing the leftover Void means the next click on slot 0 picks up the newly given item
        // instead of putting the Void back.
        player.setItemOnCursor(null);
        // Hermes boots land in slot 0, which is empty because the Void stack was lifted from
        // there.
        player.performCommand("csi give hermesboots");
        player.click(player.getInventory(), 0);
        player.click(player.getInventory(), 1);
        assertEquals("Star Items \u27A5 This star item cannot be applied to this item type", last(player));
        assertEquals(Sound.ANVIL_LAND, player.getSounds().get(player.getSounds().size() - 1));
        // The click goes on as a normal click: the boots and the helmet swap.
        assertEquals(Material.DIAMOND_HELMET, player.getItemOnCursor().getType());
        assertEquals(Material.DIAMOND_BOOTS, player.getInventory().getItem(1).getType());

        // The helmet goes back in slot 1 and the cursor is emptied, so the second check starts
        // from the same layout as the first.
        player.getInventory().setItem(1, player.getItemOnCursor());
        player.setItemOnCursor(null);
        player.performCommand("csi give absence");
        player.click(player.getInventory(), 0);
        player.click(player.getInventory(), 1);
        assertEquals("Star Items \u27A5 This item already has a star item equipped", last(player));
        // The helmet keeps Void, the refused item stays on the cursor and the count does not rise,
        // so a refusal changes nothing but the message.
        assertEquals("void", new NBTItem(player.getInventory().getItem(1)).getString("starItem"));
        assertTrue(StarItemsAPI.isStarItem(player.getItemOnCursor()));
        assertEquals(1, LeaderboardsAPI.getPlayerStats(player.getUniqueId()).getStarItemsApplied());
    }

    @Test
    void extractorTakesTheStarItemBackOff() {
        CraftPlayer player = applyVoid("Extractor");
        player.setItemOnCursor(StarItemsAPI.starItemExtractor);
        // One click with the extractor on the cursor does the whole removal. The extractor is used
        // up, the helmet loses both its lore and its starItem key, and the Void returns to slot 0,
        // the slot applyVoid left free.
        player.click(player.getInventory(), 1);
        assertNull(player.getItemOnCursor());
        ItemStack helmet = player.getInventory().getItem(1);
        assertFalse(helmet.getItemMeta().hasLore());
        assertFalse(new NBTItem(helmet).hasKey("starItem"));
        assertEquals("void", StarItemsAPI.getStarItemFromItemStack(player.getInventory().getItem(0)).getID());
    }

    @Test
    void extractorNeedsAStarItemAndAFreeSlot() {
        CraftPlayer player = applyVoid("ExtractorRules");
        player.setItemOnCursor(StarItemsAPI.starItemExtractor);
        // A second, untagged helmet in slot 2 checks the "no star item" refusal while the
        // inventory still has room.
        player.getInventory().setItem(2, new ItemStack(Material.DIAMOND_HELMET));
        player.click(player.getInventory(), 2);
        assertEquals("Star Items \u27A5 This item does not have a star item equipped", last(player));

        // 64 × 36 = 2304 stone is one full stack per storage slot, so every free slot fills and
        // the extracted item would have nowhere to go.
        player.getInventory().addItem(new ItemStack(Material.STONE, 64 * 36));
        // The cursor is set again so the second check starts from the extractor, whatever the
        // refused click left there.
        player.setItemOnCursor(StarItemsAPI.starItemExtractor);
        player.click(player.getInventory(), 1);
        assertEquals("Star Items \u27A5 You do not have enough inventory slots to extract a star item", last(player));
        // The item now on the cursor still has the tag void, so the refusal extracted nothing.
        assertEquals("void", new NBTItem(player.getItemOnCursor()).getString("starItem"));
    }

    @Test
    void aLooseStarItemCannotBeUsed() {
        CraftPlayer player = op("User");
        player.performCommand("csi give frostbite");
        // A star item that has not been applied must not be usable: the use event comes back
        // cancelled.
        assertTrue(player.use().isCancelled());
    }

    @Test
    void wearingStarItemsKeepsTheCacheAndRunsTheirEffects() {
        CraftPlayer player = join("Wearer");
        wearStarItem(player, "hermesboots");
        // Taking the first active effect assumes the boots give exactly one. Amplifier 3 is Speed
        // IV, because amplifiers count from zero.
        PotionEffect speed = player.getActivePotionEffects().iterator().next();
        assertEquals(PotionEffectType.SPEED, speed.getType());
        assertEquals(3, speed.getAmplifier());
        assertTrue(StarItemsAPI.playerHasStarItem(player, "hermesboots"));

        // Slot 36 is the boots slot of a player inventory, so this click takes the boots off.
        // Effects and cache must both clear at once.
        player.click(player.getInventory(), 36);
        assertTrue(player.getActivePotionEffects().isEmpty());
        assertFalse(StarItemsAPI.playerHasStarItemInCache(player));

        // The second click puts the boots back on before the quit, so the rejoined player is
        // wearing them.
        player.click(player.getInventory(), 36);
        SERVER.quit(player);
        CraftPlayer back = SERVER.join(player.getName());
        // The cache fills only on the 30th tick after rejoining: it is still empty after 29 ticks
        // and set after one more.
        SERVER.tick(29);
        assertFalse(StarItemsAPI.playerHasStarItemInCache(back));
        SERVER.tick(1);
        assertTrue(StarItemsAPI.playerHasStarItem(back, "hermesboots"));

        // Death also empties the cache.
        back.setHealth(0);
        assertFalse(StarItemsAPI.playerHasStarItemInCache(back));
    }

    @Test
    void angelBootsRefuseDebuffs() {
        CraftPlayer player = join("Angel");
        wearStarItem(player, "angelboots");
        // addPotionEffect returns false when the effect is refused. Poison is refused, while a
        // speed buff still applies.
        assertFalse(player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 200, 1)));
        assertTrue(player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1)));
    }

    @Test
    void blurredSoakerRefusesDebuffsOnlyInWater() {
        CraftPlayer player = join("Soaker");
        wearStarItem(player, "blurredsoaker");
        assertTrue(player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 200, 1)));
        // Poison is removed first so the second add is judged afresh and not against the effect
        // already present.
        player.removePotionEffect(PotionEffectType.POISON);
        // Turning the player's own block to water is the only change between the accepted poison
        // and the refused one.
        player.getLocation().getBlock().setType(Material.WATER);
        assertFalse(player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 200, 1)));
        // The block goes back to air so that no other test using this location starts in water.
        player.getLocation().getBlock().setType(Material.AIR);
    }

    @Test
    void blackoutBlindfoldRefusesBlindnessAndClearsIt() {
        CraftPlayer player = join("Blindfolded");
        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 0));
        wearStarItem(player, "blackoutblindfold");
        // The check for cleared blindness comes after a speed add, so the test does not tell
        // whether the clearing happened on wearing or on that add. Either way, new blindness is
        // then refused.
        assertTrue(player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1)));
        assertFalse(player.hasPotionEffect(PotionEffectType.BLINDNESS));
        assertFalse(player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 0)));
    }
}
