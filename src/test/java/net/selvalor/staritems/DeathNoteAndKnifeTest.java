/*
 * Tests the Death Note and the Golden Knife. The note asks for a name in chat and kills that
 * player. The knife kills the player it hits and leaves a clickable link to a view of the victim's
 * inventory whose items cannot be taken. Each test gives the item by command to a player from op,
 * then checks chat, health, inventory and whether events were cancelled.
 */
package net.selvalor.staritems;

import static net.selvalor.staritems.TestServer.SERVER;
import static net.selvalor.staritems.TestServer.join;
import static net.selvalor.staritems.TestServer.op;
import static net.selvalor.staritems.TestServer.output;
import static net.selvalor.staritems.TestServer.received;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.massivecraft.factions.FPlayers;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class DeathNoteAndKnifeTest {

    /**
     * Prompt text compared with colours stripped, both as a received message and as the second
     * message after a name is refused.
     */
    private static final String PROMPT = "Death Note \u27A5 Enter the name of any online player to instantly kill them: ";

    /**
     * Runs the give command right after creating the player. The tests then use the item without
     * selecting it, relying on it landing in the held slot.
     */
    private static CraftPlayer holding(String name, String command) {
        CraftPlayer player = op(name);
        player.performCommand(command);
        return player;
    }

    @Test
    void deathNoteKillsThePlayerNamedInChat() {
        CraftPlayer steve = holding("NoteSteve", "deathnote");
        CraftPlayer alex = join("NoteAlex");
        alex.getInventory().addItem(new ItemStack(Material.DIAMOND));
        // Using the note uses it up: the hand is empty and the prompt arrives.
        steve.use();
        assertNull(steve.getItemInHand());
        assertTrue(received(steve, PROMPT));

        steve.chat(alex.getName());
        // The kill is checked one tick after the chat.
        SERVER.tick(1);
        // Alex died: the drops are cleared and Alex is back at full health.
        assertNull(alex.getInventory().getItem(0));
        assertEquals(20, alex.getHealth());
        String vanquished = "Death Note \u27A5 The player " + alex.getName() + " has been vanquished by the Death Note";
        assertTrue(received(steve, vanquished) && received(alex, vanquished));

        // After the kill the prompt is over: ordinary chat adds exactly one message to Steve's
        // list.
        int messages = steve.getMessages().size();
        steve.chat("hello");
        assertEquals(messages + 1, steve.getMessages().size());
    }

    @Test
    void deathNoteAsksAgainForAnUnknownOrOwnName() {
        CraftPlayer steve = holding("AgainSteve", "deathnote");
        // A second give makes two notes, so after one use a single note is left in hand.
        steve.performCommand("deathnote");
        steve.use();
        assertEquals(1, steve.getItemInHand().getAmount());
        for (String name : new String[] {"Nobody", steve.getName()}) {
            // The messages are cleared each time so that index 1 answers this name. The prompt is
            // repeated there for both an unknown name and the sender's own.
            steve.getMessages().clear();
            steve.chat(name);
            SERVER.tick(1);
            assertEquals(PROMPT, ChatColor.stripColor(steve.getMessages().get(1)));
        }
        // Typing his own name did not kill Steve.
        assertEquals(20, steve.getHealth());
    }

    @Test
    void goldenKnifeKillsThePlayerItHitsAndKeepsTheirInventory() {
        CraftPlayer steve = holding("KnifeSteve", "goldenknife");
        CraftPlayer alex = join("KnifeAlex");
        alex.getInventory().addItem(new ItemStack(Material.DIAMOND, 3));
        alex.getInventory().setItem(39, new ItemStack(Material.DIAMOND_HELMET));
        // The hit event is cancelled and the knife is used up, and Alex's slot 0 is empty
        // afterwards.
        assertTrue(steve.attack(alex, 4).isCancelled());
        assertNull(steve.getItemInHand());
        assertNull(alex.getInventory().getItem(0));
        // The last three messages are the kill line, the weapon line and a line whose click runs
        // the view command with Alex's UUID. Alex gets that same line last.
        List<String> lines = steve.getMessages().subList(steve.getMessages().size() - 3, steve.getMessages().size());
        assertEquals(steve.getName() + " has slain " + alex.getName(), ChatColor.stripColor(lines.get(0)).trim());
        assertEquals("using \u00BB The Golden Knife \u00AB", ChatColor.stripColor(lines.get(1)).trim());
        String command = "/goldenknifedeathinventoryview " + alex.getUniqueId();
        assertTrue(lines.get(2).endsWith("[click runs " + command + "]"));
        assertTrue(ChatColor.stripColor(lines.get(2)).trim().startsWith("\u00BB " + alex.getName() + "'s Inventory \u00AB"));
        assertEquals(lines.get(2), alex.getMessages().get(alex.getMessages().size() - 1));

        steve.performCommand(command.substring(1));
        Inventory view = steve.getOpenInventory().getTopInventory();
        assertEquals(alex.getName() + "'s Inventory", view.getTitle());
        // The view has 45 slots: items in their inventory slots, the helmet from armour slot 39 at
        // slot 38, and glass filler at 36, 37, 40, 43 and 44.
        assertEquals(45, view.getSize());
        assertEquals(Material.DIAMOND, view.getItem(0).getType());
        assertEquals(3, view.getItem(0).getAmount());
        assertEquals(Material.DIAMOND_HELMET, view.getItem(38).getType());
        for (int filler : new int[] {36, 37, 40, 43, 44}) {
            assertEquals(Material.STAINED_GLASS_PANE, view.getItem(filler).getType());
        }
        // Clicking a shown item takes nothing: the cursor stays empty and the diamond stays in the
        // view.
        steve.click(view, 0);
        assertNull(steve.getItemOnCursor());
        assertEquals(Material.DIAMOND, view.getItem(0).getType());
    }

    @Test
    void goldenKnifeSparesMobsAndFactionMatesAndNeedsPvp() {
        CraftPlayer steve = holding("SpareSteve", "goldenknife");
        CraftPlayer alex = join("SpareAlex");
        // A zombie target, PVP off and faction mates each cancel the hit without a kill. The knife
        // stays in hand and Alex gets no slain message.
        assertTrue(steve.attack(steve.getWorld().spawnEntity(steve.getLocation(), EntityType.ZOMBIE), 4).isCancelled());
        SERVER.getWorld().setPVP(false);
        assertTrue(steve.attack(alex, 4).isCancelled());
        SERVER.getWorld().setPVP(true);
        FPlayers.getInstance().getByPlayer(steve).setFactionTag("knights");
        FPlayers.getInstance().getByPlayer(alex).setFactionTag("knights");
        assertTrue(steve.attack(alex, 4).isCancelled());
        assertTrue(StarItemsAPI.isGoldenKnife(steve.getItemInHand()));
        assertFalse(received(alex, "slain"));
    }

    @Test
    void knifedInventoryViewOpensNothingForAnUnknownPlayer() {
        CraftPlayer steve = op("Viewer");
        // The UUID passed is the viewer's own, and no knife kill lies behind it. The command
        // prints nothing and opens no view.
        assertEquals("", output(() -> steve.performCommand("goldenknifedeathinventoryview " + steve.getUniqueId())));
        assertEquals(steve.getInventory(), steve.getOpenInventory().getTopInventory());
    }
}
