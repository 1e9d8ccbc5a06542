package net.selvalor.staritems.listeners;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.InventoryClickUtils;
import net.selvalor.crankedutils.utils.InventoryUtils;
import net.selvalor.crankedutils.utils.items.ItemUtils;
import net.selvalor.staritems.StarItemsAPI;
import net.selvalor.staritems.StarItemsPlugin;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ApplyStarItemExtractorListener implements Listener {

    private StarItemsPlugin plugin;

    public ApplyStarItemExtractorListener(StarItemsPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Runs only when an extractor is on the cursor and the clicked slot holds a real item.
     */
    @EventHandler
    public void inventoryClick(InventoryClickEvent event) {
        if(event.getCurrentItem() == null) return;
        if(event.getCurrentItem().getType() == Material.AIR) return;
        if(event.getCursor() == null) return;
        if(event.getCursor().getType() == Material.AIR) return;

        ItemStack cursor = event.getCursor();

        if(!StarItemsAPI.isStarItemExtractor(event.getCursor())) return;

        // we'll want to assume we have the star item extractor on our cursor, and we should
        // be good if we are clicking on an item with a star item equipped
        if(!InventoryClickUtils.canClickItem(event)) return;

        // check if there is a star item equipped to the item they are clicking on
        StarItem starItem = StarItemsAPI.getEquippedStarItem(event.getCurrentItem());
        Player player = (Player) event.getWhoClicked();
        if(starItem == null) {
            // no star item equpped
            player.sendMessage(CC.translate(StarItemsPlugin.prefix + "&cThis item does not have a star item equipped"));
            return;
        }


        // the check is out of the way, we know that we can swap the item
        // we just need to check if they have any inventory space
        if(!InventoryUtils.hasAvaliableSlot(player, 1)) {
            player.sendMessage(CC.translate(StarItemsPlugin.prefix + "&cYou do not have enough inventory slots to extract a star item"));
            return;
        }

        // Cancelled only once the extraction will go ahead. The earlier returns leave the click to
        // be handled normally.
        event.setCancelled(true);

        // we are processing the click event, and we know we should have the star item extracted
        // so we'll give the player the star item
        player.getInventory().addItem(starItem.buildItem());

        // then we should unapply the star item
        event.setCursor(ItemUtils.decreaseItemStackAmountByOne(cursor));
        event.setCurrentItem(starItem.unapply(event.getCurrentItem()));
        player.updateInventory();


    }

}
