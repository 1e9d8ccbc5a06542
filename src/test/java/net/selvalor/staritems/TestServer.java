/*
 * Starts one server per test JVM on first use of the class and wraps it in helpers: uniquely named
 * joins, items with one NBT string tag, clicking armour on, reading chat and capturing console
 * output. SERVER is set in the static initialiser, so a failed start surfaces as an
 * ExceptionInInitializerError.
 */
package net.selvalor.staritems;

import de.tr7zw.nbtapi.NBTItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftPlayerInventory;
import org.bukkit.inventory.ItemStack;

/**
 * The stand-in server, started once for a test class (each class runs in its own JVM) with
 * StarItems loaded from target/classes through its plugin.yml, and what the tests do through it.
 */
final class TestServer {

    static final CraftServer SERVER = start();

    private static int players;

    private TestServer() {
    }

    private static CraftServer start() {
        CraftServer server = new CraftServer();
        try {
            server.start(new File("target/classes"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    static StarItemsPlugin plugin() {
        return StarItemsPlugin.getInstance();
    }

    /**
     * A new player with a name no other test uses, so cooldowns and caches start empty.
     */
    static CraftPlayer join(String name) {
        // Pre-increment, so the first join in a JVM gets suffix 1: join("Founder") then gives
        // Founder1.
        return SERVER.join(name + ++players);
    }

    static CraftPlayer op(String name) {
        CraftPlayer player = join(name);
        player.setOp(true);
        return player;
    }

    static ItemStack tagged(Material material, String key, String value) {
        // NBTItem works on a copy, so the fresh stack here stays untagged and the tagged item is
        // the one returned.
        NBTItem nbtItem = new NBTItem(new ItemStack(material));
        nbtItem.setString(key, value);
        return nbtItem.getItem();
    }

    /**
     * Puts the piece in slot 35, picks it up and clicks it into its armour slot, as a player does.
     */
    static void wear(CraftPlayer player, ItemStack piece) {
        // Climbs from the boots slot until fits accepts the piece: boots stop at once, a helmet
        // further up.
        int slot = CraftPlayerInventory.BOOTS;
        while (!CraftPlayerInventory.fits(slot, piece)) {
            slot++;
        }
        player.getInventory().setItem(35, piece);
        // The first click lifts the piece onto the cursor and the second drops it into the armour
        // slot, the click CrankedUtils turns into an ArmorEquipEvent.
        player.click(player.getInventory(), 35);
        player.click(player.getInventory(), slot);
    }

    /**
     * Wears a helmet carrying the star item, or boots for the boots star items.
     */
    static void wearStarItem(CraftPlayer player, String starItem) {
        wear(player, tagged(starItem.endsWith("boots") ? Material.DIAMOND_BOOTS : Material.DIAMOND_HELMET, "starItem", starItem));
    }

    static String last(CraftPlayer player) {
        List<String> messages = player.getMessages();
        return messages.isEmpty() ? null : ChatColor.stripColor(messages.get(messages.size() - 1));
    }

    static boolean received(CraftPlayer player, String text) {
        return player.getMessages().stream().anyMatch(message -> ChatColor.stripColor(message).contains(text));
    }

    /**
     * What the server prints while the action runs, errors included.
     */
    static String output(Runnable action) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends each print into the buffer at once, and stderr shares the stream so both
        // appear in the order printed.
        System.setOut(new PrintStream(printed, true));
        System.setErr(System.out);
        try {
            action.run();
        } finally {
            // Restored in finally so a throwing action does not leave the console captured.
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }
}
