/*
 * Applies a star item held on the cursor to an item clicked in an inventory. After the null and
 * air checks, the click must carry a star item and pass the shared click check. The clicked item's
 * material name must end with the star item's armor type. The clicked item must not already have a
 * star item. Only then is one star item taken from the cursor, the clicked item replaced by its
 * applied version, and the player's leaderboard count raised.
 */
package net.selvalor.staritems.listeners;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.InventoryClickUtils;
import net.selvalor.crankedutils.utils.items.ItemUtils;
import net.selvalor.leaderboards.LeaderboardsAPI;
import net.selvalor.staritems.StarItemsAPI;
import net.selvalor.staritems.StarItemsPlugin;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ApplyStarItemListener implements Listener {

    private StarItemsPlugin plugin;

    public ApplyStarItemListener(StarItemsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent event) {
        // Both the clicked slot and the cursor must hold a real item, or the click is left alone.
        if(event.getCurrentItem() == null) return;
        if(event.getCurrentItem().getType() == Material.AIR) return;
        if(event.getCursor() == null) return;
        if(event.getCursor().getType() == Material.AIR) return;

        ItemStack cursor = event.getCursor();

        if(!StarItemsAPI.isStarItem(cursor)) return;

        if(!InventoryClickUtils.canClickItem(event)) return;

        // isStarItem passed above, so the lookup is expected to return a non-null StarItem. The
        // assert only takes effect when assertions are enabled.
        StarItem starItem = StarItemsAPI.getStarItemFromItemStack(cursor);
        Player player = (Player) event.getWhoClicked();

        // check if the armour fits
        assert starItem != null;
        // The match is by name suffix. For example, DIAMOND_HELMET ends with HELMET, so it fits a
        // star item whose armor type is named HELMET.
        if(!event.getCurrentItem().getType().name().endsWith(starItem.getArmorType().name())) {
            player.sendMessage(CC.translate(StarItemsPlugin.prefix + "&cThis star item cannot be applied to this item type"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2.0F, 2.0F);
            return;
        }


        // process the apply

        // dont allow for drops
        event.setCancelled(true);

        // The event is already cancelled at this point, so rejecting an item that already has a
        // star item leaves both the cursor and the slot as they were.
        if(StarItemsAPI.itemHasStarItemEquipped(event.getCurrentItem())) {
            player.sendMessage(CC.translate(StarItemsPlugin.prefix + "&cThis item already has a star item equipped"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2.0F, 2.0F);
            return;
        }


        // star item is applicable

        // decrement one
        event.setCursor(ItemUtils.decreaseItemStackAmountByOne(cursor));
        // The cursor is set to one fewer star item first. Then the slot gets whatever apply
        // returns for the clicked item.
        event.setCurrentItem(starItem.apply(event.getCurrentItem()));
        // The click was cancelled, so the client has to be resynced to show the changed cursor and
        // slot.
        player.updateInventory();

        // lets up applied star items leaderboard stat
        LeaderboardsAPI.getPlayerStats(player.getUniqueId()).incrementStarItemsApplied();

    }

}
