/*
 * Drives StarItemsAPI and StarItemManager the way another plug-in would, on items the plug-in
 * builds and on players joined through TestServer. The tests cover, in turn, item queries and
 * builders, a founderStar helmet, and a manager reload followed by a Discharge-tagged TNT going
 * off near a bystander.
 */
package net.selvalor.staritems;

import static net.selvalor.staritems.TestServer.SERVER;
import static net.selvalor.staritems.TestServer.join;
import static net.selvalor.staritems.TestServer.tagged;
import static net.selvalor.staritems.TestServer.wearStarItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.selvalor.staritems.struct.StarItem;
import net.selvalor.staritems.struct.StarItemManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.junit.jupiter.api.Test;

/**
 * StarItemsAPI and StarItemManager called as another plug-in would, on items the plug-in builds.
 */
class StarItemsApiTest {

    private final StarItemManager manager = TestServer.plugin().getStarItemManager();

    @Test
    void answersFromTheItemsAndPlayersItIsGiven() {
        StarItem olympus = manager.getStarItemFromName("Olympus");
        ItemStack loose = olympus.buildItem();
        // The asserts below tell the two forms apart: the loose built item is a star item but not
        // equipped, while the helmet it is applied to counts as equipped and not as a star item.
        ItemStack equipped = olympus.apply(new ItemStack(Material.DIAMOND_HELMET));
        assertTrue(StarItemsAPI.isStarItem(loose));
        assertFalse(StarItemsAPI.isStarItem(equipped));
        assertFalse(StarItemsAPI.itemHasStarItemEquipped(loose));
        assertEquals(olympus, StarItemsAPI.getEquippedStarItem(equipped));
        assertNull(StarItemsAPI.getEquippedStarItem(new ItemStack(Material.DIAMOND_HELMET)));

        CraftPlayer player = join("ApiWearer");
        wearStarItem(player, "olympus");
        wearStarItem(player, "angelboots");
        List<String> worn = StarItemsAPI.getPlayersEquippedStarItems(player).stream().map(StarItem::getID).collect(Collectors.toList());
        // Compared as a List, so order matters: angelboots comes first although olympus was worn
        // first.
        assertEquals(Arrays.asList("angelboots", "olympus"), worn);
        assertTrue(StarItemsAPI.playerHasStarItemEquipped(player));
        assertTrue(StarItemsAPI.playerHasStarItem(player, "olympus"));
        assertFalse(StarItemsAPI.playerHasStarItem(player, "void"));
        assertFalse(StarItemsAPI.playerHasStarItem(player, "nothing"));
        assertFalse(StarItemsAPI.playerHasStarItemEquipped(join("ApiBystander")));

        ItemStack knife = StarItemsAPI.buildGoldenKnife();
        ItemStack note = StarItemsAPI.buildDeathNote();
        assertTrue(StarItemsAPI.isGoldenKnife(knife) && StarItemsAPI.isDeathNote(note) && StarItemsAPI.isStarItemExtractor(StarItemsAPI.starItemExtractor));
        // Each predicate must also reject the other builders' items, so a check that accepts any
        // plug-in item fails here.
        assertFalse(StarItemsAPI.isGoldenKnife(note) || StarItemsAPI.isDeathNote(knife) || StarItemsAPI.isStarItemExtractor(knife));

        ItemStack hook = StarItemsAPI.buildHook();
        assertEquals(Material.DIAMOND_HOE, hook.getType());
        assertEquals("\u00BB The Diamond Hook \u00AB", ChatColor.stripColor(hook.getItemMeta().getDisplayName()));
        // Map equality ignores order but not extra entries, so the hook must carry exactly
        // Sharpness 5 and Unbreaking 3.
        assertEquals(ImmutableMap.of(Enchantment.DAMAGE_ALL, 5, Enchantment.DURABILITY, 3), hook.getEnchantments());
        assertFalse(StarItemsAPI.isGoldenKnife(hook));
    }

    @Test
    void aFounderStarCountsAsEveryStarItem() {
        CraftPlayer player = join("Founder");
        // Slot 39 is the player inventory's helmet slot; the tagged helmet is placed there
        // directly instead of being clicked in as wear does.
        player.getInventory().setItem(39, tagged(Material.DIAMOND_HELMET, "starItem", "founderStar"));
        assertEquals(17, StarItemsAPI.getPlayersEquippedStarItems(player).size());
        assertFalse(StarItemsAPI.isStarItem(tagged(Material.DIAMOND_HELMET, "cosmicType", "staritem")));
    }

    @Test
    void reloadRegistersEachStarItemOnceAndKeepsWhatIsWorn() {
        CraftPlayer wearer = join("Reloaded");
        wearStarItem(wearer, "gloopgetaway");
        // Reloading after the helmet is on checks that worn items survive, and the count of 17
        // checks that nothing is registered twice.
        manager.reload();
        assertEquals(17, manager.getStarItems().size());
        assertTrue(StarItemsAPI.playerHasStarItem(wearer, "gloopgetaway"));

        // A Dirty Bomb charge, tagged as Discharge tags its TNT, strikes a bystander once.
        CraftPlayer bystander = join("Bystander");
        Entity tnt = bystander.getWorld().spawnEntity(bystander.getLocation(), EntityType.PRIMED_TNT);
        tnt.setMetadata("DirtyBombTNT", new FixedMetadataValue(TestServer.plugin(), wearer.getName()));
        // 80 ticks is four seconds at the game's 20 ticks a second, the time given for the charge
        // to go off.
        SERVER.tick(80);
        // From a full 20 health, 12 means 8 damage in all; no strike would leave 20, a further one
        // less.
        assertEquals(12, bystander.getHealth());
    }
}
