/*
 * Builds a six-row menu with a gray filler border, an information book at the top center and an
 * exit bed at the bottom center. One entry is added for each star item the plugin's manager holds.
 * Every click is cancelled by default. Clicking an entry gives a fresh copy of that item, but only
 * to holders of the admin permission. Clicking the bed closes the inventory.
 */
package net.selvalor.staritems.inventory;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import java.util.Collection;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.staritems.StarItemsPlugin;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StarItemsInventory {

    private final Gui starItemsInventory;
    /**
     * This is read when the object is created, before the constructor body runs, so the plugin
     * instance and its manager must already exist.
     */
    Collection<StarItem> starItems = StarItemsPlugin.getInstance().getStarItemManager().getStarItems();

    public Gui getUI() {
        return starItemsInventory;
    }

    public StarItemsInventory() {
        starItemsInventory = new Gui(6, "Cranked Star Items");

        // Cancelling every click stops viewers taking the display items. The per-item handlers
        // below still run.
        starItemsInventory.setDefaultClickAction(event -> event.setCancelled(true));

        // fill the border
        starItemsInventory.getFiller().fillBorder(new GuiItem(createFillerItem()));


        // exit
        starItemsInventory.updateItem(6, 5, new GuiItem(createExitItem(), event -> {
            // The bed sits at row 6, column 5, the bottom center. Clicking it closes whatever
            // inventory the clicker has open.
            event.getWhoClicked().closeInventory();
        }));

        // The information book sits at row 1, column 5, in the top border, so it replaces the
        // filler there.
        starItemsInventory.updateItem(1, 5, new GuiItem(createInformationItem()));

        // addItem puts each entry in the next free slot. Because the border is already filled,
        // entries land in the interior, which has 4 × 7 = 28 slots.
        for(StarItem starItem : starItems) {
            // fill inventory
            starItemsInventory.addItem(new GuiItem(starItem.buildItem(), event -> {
                // Without the permission the click is only cancelled. With it, buildItem makes a
                // new stack each time, so repeated clicks give more copies.
                if(event.getWhoClicked().hasPermission("cranked.admin")) {
                    event.getWhoClicked().getInventory().addItem(starItem.buildItem());
                }
            }));
        }

    }

    /**
     * A bed whose display name has its colour codes translated.
     */
    private ItemStack createExitItem() {
        ItemStack item = new ItemStack(Material.BED);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(CC.translate("&cExit Star Items Menu"));
        item.setItemMeta(meta);
        return item;
    }

    /**
     * A book with a coloured title and a lore description. The empty string gives a blank spacer
     * line.
     */
    private ItemStack createInformationItem() {
        return new ItemBuilder(Material.BOOK, "&d&lStar Items",
                "&7Star Items are physical, applyable",
                "&7items which exhibit a visual override.", "",
                "&7They can only be applied to",
                "&7helmets, however are very powerful.").colorize().build();
    }

    /**
     * A gray pane named with a single space, used for the border.
     */
    private ItemStack createFillerItem() {
        ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) DyeColor.GRAY.getData());
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(" ");
        item.setItemMeta(meta);
        return item;
    }

}
