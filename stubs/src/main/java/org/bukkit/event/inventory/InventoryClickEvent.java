package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's InventoryClickEvent. The current item and the cursor are read and written
 * straight through to the clicked slot and the clicker's cursor.
 */
public class InventoryClickEvent extends InventoryEvent implements Cancellable {

    private final Inventory clickedInventory;
    private final int slot;
    private final InventoryAction action;
    private Result result = Result.DEFAULT;

    /**
     * Bukkit instead takes a slot type, click type and raw slot of the view, and works out the
     * clicked inventory and its local slot from that raw slot; here both are given.
     */
    public InventoryClickEvent(InventoryView view, Inventory clickedInventory, int slot, InventoryAction action) {
        super(view);
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.action = action;
    }

    public HumanEntity getWhoClicked() {
        return transaction.getPlayer();
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public int getSlot() {
        return slot;
    }

    public InventoryAction getAction() {
        return action;
    }

    public ItemStack getCurrentItem() {
        return clickedInventory.getItem(slot);
    }

    public void setCurrentItem(ItemStack item) {
        clickedInventory.setItem(slot, item);
    }

    public ItemStack getCursor() {
        return getWhoClicked().getItemOnCursor();
    }

    public void setCursor(ItemStack item) {
        getWhoClicked().setItemOnCursor(item);
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Override
    public boolean isCancelled() {
        return result == Result.DENY;
    }

    @Override
    public void setCancelled(boolean cancel) {
        result = cancel ? Result.DENY : Result.DEFAULT;
    }
}
