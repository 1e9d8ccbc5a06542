package net.selvalor.staritems.listeners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.selvalor.crankedutils.utils.Arrow;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.items.ItemUtils;
import net.selvalor.staritems.StarItemsAPI;
import net.selvalor.staritems.StarItemsPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class DeathNoteListener implements Listener {

    /**
     * Players who used a death note and still have to name a target. They are added on use and
     * removed only after a valid kill.
     */
    public static List<Player> deathNoted = Collections.synchronizedList(new ArrayList<>());
    private final StarItemsPlugin plugin;

    public DeathNoteListener(StarItemsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        if(event.getPlayer() == null) return;
        if(event.getMessage() == null) return;
        if(!deathNoted.contains(event.getPlayer())) return;

        // the player is not null, the message isn't null, and they are in the death note list.
        // lets check if the message that they sent / the player they want to kill is online.

        Player chosen = Bukkit.getPlayer(event.getMessage());

        // An unknown, offline or self-chosen name only repeats the prompt. The player stays in the
        // list, so they can keep trying.
        if(chosen == null) {
            sendMessage(event.getPlayer());
            return;
        }

        if(!chosen.isOnline()) {
            sendMessage(event.getPlayer());
            return;
        }

        if(chosen.getUniqueId().equals(event.getPlayer().getUniqueId())) {
            sendMessage(event.getPlayer());
            return;
        }

        // okay, we should be at a point where we know we want to kill the player,
        // lets remove them from the list, and kill their name on the main thread, as chat runs off it.

        deathNoted.remove(event.getPlayer());

        Bukkit.getScheduler().runTask(plugin, () -> {
            chosen.setHealth(0);

            // send a message to everyone that said player has died
            for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                onlinePlayer.sendMessage("");
                onlinePlayer.sendMessage(CC.translate("&8&lDeath Note &8" + Arrow.arrow() + " &7The player &c" + chosen.getName() + " &7has been vanquished by the &8Death Note"));
            }
        });

    }

    private void sendMessage(Player player) {
        player.sendMessage(CC.translate("&8&lDeath Note &8" + Arrow.arrow() + " &7Choose a player's name and vanquish their soul..."));
        player.sendMessage(CC.translate("&8&lDeath Note &8" + Arrow.arrow() + " &7Enter the name of any online player to instantly kill them: "));
    }


    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if(event.getPlayer() == null) return;
        if(ItemUtils.isAirOrNull(event.getItem())) return;

        // Only a right-click, on air or on a block, uses the note.
        if(event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        ItemStack itemStack = event.getPlayer().getItemInHand();

        if(!StarItemsAPI.isDeathNote(itemStack)) return;

        // the player is not null, the item is not null, and the item is a death note
        // lets take one from their hand, and put them into the death note list.

        event.getPlayer().setItemInHand(ItemUtils.decreaseItemStackAmountByOne(itemStack));

        // A player who is already listed gets added again. A single remove on a kill then leaves
        // one entry behind.
        deathNoted.add(event.getPlayer());

        event.getPlayer().sendMessage("");
        event.getPlayer().sendMessage(CC.translate("&8&lDeath Note &8" + Arrow.arrow() + " &7Choose a player's name and vanquish their soul..."));
        event.getPlayer().sendMessage(CC.translate("&8&lDeath Note &8" + Arrow.arrow() + " &7Enter the name of any online player to instantly kill them: "));
        event.getPlayer().sendMessage("");

    }
}
