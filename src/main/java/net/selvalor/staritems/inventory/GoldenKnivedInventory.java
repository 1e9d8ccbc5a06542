/*
 * Builds a view-only snapshot of a player's inventory at construction time. The 36 storage slots
 * fill the top four rows at the same indices. The bottom row holds the four armor pieces, framed
 * by gray filler panes. Every click is cancelled, and the GUI is exposed through a Lombok getter.
 */
package net.selvalor.staritems.inventory;

import dev.triumphteam.gui.guis.GuiItem;
import dev.triumphteam.gui.guis.PaginatedGui;

import lombok.Getter;

import net.selvalor.crankedutils.utils.items.ItemBuilder;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class GoldenKnivedInventory {

    @Getter
    private final PaginatedGui gui;

    public GoldenKnivedInventory(Player toView) {
        gui = new PaginatedGui(5, 54, toView.getName() + "'s Inventory");
        // Set the default click action
        gui.setDefaultClickAction(event -> {
            event.setCancelled(true);
        });
        ItemStack[] items = toView.getInventory().getContents();
        // Indices 0–35 of getContents are the storage slots, so each item keeps its own index
        // here. Empty slots are left unset and show as blank.
        for(int i = 0; i < 36; i++) {
            if(items[i] != null) {
                gui.setItem(i, new GuiItem(items[i]));
            }
        }
        // 36, 37, 40, 43, 44 filler
        gui.setItem(36, getFillerItem());
        gui.setItem(37, getFillerItem());
        gui.setItem(40, getFillerItem());
        gui.setItem(43, getFillerItem());
        gui.setItem(44, getFillerItem());
        // 38, 39, 41, 42 armor
        PlayerInventory oldInv = toView.getInventory();
        // The armor pieces go in slots 38–39 and 41–42, with filler at 40 between them. A missing
        // piece leaves its slot empty.
        if(oldInv.getHelmet() != null) {
            gui.setItem(38, new GuiItem(oldInv.getHelmet()));
        }
        if(oldInv.getChestplate() != null) {
            gui.setItem(39, new GuiItem(oldInv.getChestplate()));
        }
        if(oldInv.getLeggings() != null) {
            gui.setItem(41, new GuiItem(oldInv.getLeggings()));
        }
        if(oldInv.getBoots() != null) {
            gui.setItem(42, new GuiItem(oldInv.getBoots()));
        }
    }

    public GuiItem getFillerItem() {
        // A gray stained glass pane whose name is a single space, so its tooltip shows nothing
        // readable.
        return new GuiItem(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (short) DyeColor.GRAY.getData(), "&7 ").colorize().build());
    }

}
