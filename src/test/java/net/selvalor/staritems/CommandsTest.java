/*
 * Checks the plugin's commands: the star item menu, help and its permission, giving star items,
 * the extractor, debug, golden knife and death note, plus tab completion of star item ids. Each
 * test drives a player or the console through a command and then reads back inventory, item meta
 * and NBT, chat, sounds or captured console output. Players come from either op or join, and
 * several tests compare what each kind may do.
 */
package net.selvalor.staritems;

import static net.selvalor.staritems.TestServer.SERVER;
import static net.selvalor.staritems.TestServer.join;
import static net.selvalor.staritems.TestServer.last;
import static net.selvalor.staritems.TestServer.op;
import static net.selvalor.staritems.TestServer.output;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tr7zw.nbtapi.NBTItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.selvalor.staritems.struct.StarItem;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CommandsTest {

    @Test
    void menuShowsEveryStarItemAndGivesCopiesOnlyToAdmins() {
        CraftPlayer admin = op("MenuAdmin");
        CraftPlayer player = join("MenuPlayer");
        admin.performCommand("staritems");
        Inventory menu = admin.getOpenInventory().getTopInventory();
        // The menu is a 54-slot chest titled "Cranked Star Items", with glass filler, a book at
        // slot 4 and a bed at slot 49. 17 of its slots hold star items.
        assertEquals("Cranked Star Items", menu.getTitle());
        assertEquals(54, menu.getSize());
        assertEquals(Material.STAINED_GLASS_PANE, menu.getItem(0).getType());
        assertEquals(Material.BOOK, menu.getItem(4).getType());
        assertEquals(Material.BED, menu.getItem(49).getType());
        assertEquals(17, IntStream.range(0, 54).mapToObj(menu::getItem).filter(StarItemsAPI::isStarItem).count());
        // The knife's slot is found by scanning, not fixed. getAsInt fails the test if no slot
        // holds the golden knife.
        int knife = IntStream.range(0, 54).filter(slot -> StarItemsAPI.isGoldenKnife(menu.getItem(slot))).findFirst().getAsInt();

        ItemStack shown = menu.getItem(10);
        // Clicking a star item and then the knife puts copies into the admin's slots 0 and 1. The
        // menu item stays where it is and nothing is left on the cursor.
        admin.click(menu, 10);
        admin.click(menu, knife);
        assertEquals(StarItemsAPI.getStarItemFromItemStack(shown), StarItemsAPI.getStarItemFromItemStack(admin.getInventory().getItem(0)));
        assertTrue(StarItemsAPI.isGoldenKnife(admin.getInventory().getItem(1)));
        assertEquals(shown, menu.getItem(10));
        assertNull(admin.getItemOnCursor());

        // The player opens the menu with "staritem". Clicks by a player from join leave every
        // inventory slot and the cursor empty.
        player.performCommand("staritem");
        player.click(menu, 10);
        player.click(menu, knife);
        assertTrue(Arrays.stream(player.getInventory().getContents()).allMatch(item -> item == null));
        assertNull(player.getItemOnCursor());

        // Clicking the bed closes the menu.
        admin.click(menu, 49);
        assertNotEquals(menu, admin.getOpenInventory().getTopInventory());
    }

    @Test
    void helpNeedsTheAdminPermission() {
        CraftPlayer admin = op("HelpAdmin");
        admin.performCommand("csi");
        admin.performCommand("csi help");
        // Both "csi" and "csi help" print the same four lines with colours stripped, as messages 0
        // to 3 and 4 to 7, with one lava pop sound each.
        assertEquals(Collections.nCopies(2, Arrays.asList("", "Star Items", "* /csi give <staritem> [player]", "* /csi extractor [player]")),
                Arrays.asList(lines(admin, 0), lines(admin, 4)));
        assertEquals(Collections.nCopies(2, Sound.LAVA_POP), admin.getSounds());

        CraftPlayer player = join("HelpPlayer");
        player.performCommand("csi help");
        // Without the permission, exactly one line arrives: the red no-permission message.
        assertEquals(Collections.singletonList(ChatColor.COLOR_CHAR + "cYou don't have permission to execute this command!"), player.getMessages());
    }

    @Test
    void giveHandsTheStarItemToThePlayer() {
        CraftPlayer alex = join("GiveAlex");
        // From the console the target player must be named. The received message then names
        // CONSOLE as the giver.
        SERVER.dispatchCommand(SERVER.getConsoleSender(), "csi give santasbeard " + alex.getName());
        ItemStack given = alex.getInventory().getItem(0);
        assertEquals(Material.SNOW, given.getType());
        assertEquals(ChatColor.COLOR_CHAR + "c" + ChatColor.COLOR_CHAR + "lSantas Beard", given.getItemMeta().getDisplayName());
        assertTrue(given.getItemMeta().getLore().contains(ChatColor.COLOR_CHAR + "e" + "Abilities:"));
        assertTrue(given.getItemMeta().getLore().contains(ChatColor.COLOR_CHAR + "7" + ChatColor.COLOR_CHAR + "o" + "Attach this item to any helmet"));
        NBTItem nbtItem = new NBTItem(given);
        // The item carries the id twice, as a top-level starItemType and inside the cosmicData
        // compound, next to the cosmicType marker.
        assertEquals("staritem", nbtItem.getString("cosmicType"));
        assertEquals("santasbeard", nbtItem.getString("starItemType"));
        assertEquals("santasbeard", nbtItem.getCompound("cosmicData").getString("starItemType"));
        assertEquals("Star Items \u27A5 You have received a Santas Beard from CONSOLE", last(alex));
        assertEquals(Collections.singletonList(Sound.CHICKEN_EGG_POP), alex.getSounds());

        CraftPlayer admin = op("GiveAdmin");
        admin.performCommand("csi give void");
        assertEquals("void", new NBTItem(admin.getInventory().getItem(0)).getString("starItemType"));
    }

    @Test
    void giveCompletesTheStarItemIds() {
        // Completion after "csi give " lists every registered id in sorted order, the same for
        // both kinds of player.
        List<String> ids = TestServer.plugin().getStarItemManager().getStarItems().stream().map(StarItem::getID).sorted().collect(Collectors.toList());
        assertEquals(ids, SERVER.getCommandMap().tabComplete(op("TabAdmin"), "csi give "));
        assertEquals(ids, SERVER.getCommandMap().tabComplete(join("TabPlayer"), "csi give "));
    }

    @Test
    void giveRefusesUnknownIdsNeedsAPlayerAndDropsWhatDoesNotFit() {
        CraftPlayer admin = op("GiveRulesAdmin");
        admin.performCommand("csi give nothing");
        assertEquals("Star Items \u27A5 This is not a registered star item", last(admin));
        // An unknown id sends one message and exactly one sound.
        assertEquals(1, admin.getSounds().size());
        // The console must name a player, or it gets the usage line.
        assertTrue(output(() -> SERVER.dispatchCommand(SERVER.getConsoleSender(), "csi give void")).contains("console: Usage: /csi give <staritem> [player]"));

        // 64 × 36 = 2304 stone fills every storage slot, so the given Void cannot fit and must
        // appear in the world as a dropped item entity.
        admin.getInventory().addItem(new ItemStack(Material.STONE, 64 * 36));
        admin.performCommand("csi give void");
        assertTrue(admin.getWorld().getEntities().stream().anyMatch(entity -> entity instanceof Item && StarItemsAPI.isStarItem(((Item) entity).getItemStack())));
    }

    @Test
    void extractorGoesToThePlayerNamedOrTheSender() {
        CraftPlayer admin = op("ExtractorAdmin");
        admin.performCommand("csi extractor");
        ItemStack extractor = admin.getInventory().getItem(0);
        assertEquals(Material.FEATHER, extractor.getType());
        assertEquals("starItemExtractor", new NBTItem(extractor).getString("crankedCustomItem"));
        // The console without a player name is refused with a message.
        assertTrue(output(() -> SERVER.dispatchCommand(SERVER.getConsoleSender(), "csi extractor")).contains("console: You must choose a player to give the item to"));
    }

    @Test
    void debugSendsTheInventoryAgain() {
        CraftPlayer admin = op("DebugAdmin");
        CraftPlayer alex = join("DebugAlex");
        // The confirmation is read from captured output, with the target's name at the front.
        assertTrue(output(() -> admin.performCommand("csi debug " + alex.getName())).contains(alex.getName() + "'s inventory was sent to them again"));
    }

    @Test
    void goldenKnifeCommandGivesTheKnife() {
        CraftPlayer admin = op("KnifeAdmin");
        admin.performCommand("gknife");
        ItemStack knife = admin.getInventory().getItem(0);
        assertEquals(Material.GOLD_SWORD, knife.getType());
        // The knife is a gold sword with durability 31 whose only enchantment is sharpness at
        // level 1000. Its name is compared with colours stripped.
        assertEquals(31, knife.getDurability());
        assertEquals(Collections.singletonMap(Enchantment.DAMAGE_ALL, 1000), knife.getEnchantments());
        assertEquals("\u00BB The Golden Knife \u00AB", ChatColor.stripColor(knife.getItemMeta().getDisplayName()));
        assertEquals(6, knife.getItemMeta().getLore().size());
        assertEquals("goldenKnife", new NBTItem(knife).getString("crankedCustomItem"));
        assertEquals("Star Items \u27A5 You have received the Golden Knife", last(admin));
        assertEquals(Collections.singletonList(Sound.CHICKEN_EGG_POP), admin.getSounds());
    }

    @Test
    void deathNoteCommandGivesTheNoteToThePlayerNamed() {
        CraftPlayer admin = op("NoteAdmin");
        CraftPlayer alex = join("NoteAlex");
        // The note goes to the named player, not to the sender, along with the received message
        // and one egg pop sound.
        admin.performCommand("dnote " + alex.getName());
        ItemStack note = alex.getInventory().getItem(0);
        assertEquals(Material.PAPER, note.getType());
        assertEquals("\u00BB Death Note \u00AB", ChatColor.stripColor(note.getItemMeta().getDisplayName()));
        assertEquals(8, note.getItemMeta().getLore().size());
        assertEquals("deathNote", new NBTItem(note).getString("crankedCustomItem"));
        assertEquals("Star Items \u27A5 You have received the Death Note", last(alex));
        assertEquals(Collections.singletonList(Sound.CHICKEN_EGG_POP), alex.getSounds());
    }

    /**
     * Returns four messages with colours stripped, starting at index from. Fewer than from + 4
     * messages throws IndexOutOfBoundsException.
     */
    private static List<String> lines(CraftPlayer player, int from) {
        return player.getMessages().subList(from, from + 4).stream().map(ChatColor::stripColor).collect(Collectors.toList());
    }
}
