package net.selvalor.crankedutils;

import net.selvalor.crankedutils.events.ArmorEquipEvent;
import net.selvalor.crankedutils.utils.DamageHandler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftPlayerInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the CrankedUtils plug-in: its instance, its damage handler, and the armour-equip
 * event it fires when a click is about to change a player's armour slot.
 */
public class CrankedUtils extends JavaPlugin implements Listener {

    public static CrankedUtils instance;

    private final DamageHandler damageHandler = new DamageHandler();

    @Override
    public void onEnable() {
        instance = this;
        getServer().getPluginManager().registerEvents(this, this);
    }

    public DamageHandler getDamageHandler() {
        return damageHandler;
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onArmorSlotClick(InventoryClickEvent event) {
        if (event.getClickedInventory() instanceof PlayerInventory && event.getSlot() >= CraftPlayerInventory.BOOTS
                && CraftPlayerInventory.fits(event.getSlot(), event.getCursor())
                && (event.getCursor() != null || event.getCurrentItem() != null)) {
            Bukkit.getPluginManager().callEvent(new ArmorEquipEvent((Player) event.getWhoClicked(), event.getCurrentItem(), event.getCursor()));
        }
    }
}
