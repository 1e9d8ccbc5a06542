/*
 * Routes Bukkit player events to star items and keeps a per-player cache of the star items each
 * player has equipped. Armor changes call the old item's onUnequip and the new item's onEquip and
 * update that cache; death clears the player's entry, and joining schedules a delayed refresh
 * through the API. The two damage handlers read the cache and forward each entity-versus-entity
 * hit to every cached item's incoming or outgoing hook, so an item acts in combat only while the
 * cache lists it. Interactions while holding a star item are cancelled.
 */
package net.selvalor.staritems.listeners;

import java.util.List;

import net.selvalor.crankedutils.events.ArmorEquipEvent;
import net.selvalor.crankedutils.utils.WorldGuardUtils;
import net.selvalor.staritems.StarItemsAPI;
import net.selvalor.staritems.StarItemsPlugin;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {

    /**
     * Owner of the delayed join task; the other handlers reach the plugin through its static
     * instance instead.
     */
    private StarItemsPlugin plugin;

    public PlayerListener(StarItemsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.LOW)
    public void placeStarItem(PlayerInteractEvent event) {
        // A null or AIR item is not checked, so only real items reach the star item lookup.
        if (event.getItem() == null || event.getItem().getType() == Material.AIR) {
            return;
        } else {
            // Cancelling the interaction stops the default use of the held item, such as placing a
            // block-type star item like the snow block or sponge.
            if (StarItemsAPI.isStarItem(event.getItem()))
                event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onJoin(PlayerJoinEvent event) {
        // The refresh runs 30 ticks after the join (about 1.5 seconds at 20 ticks per second),
        // once the join has been processed; the lambda keeps the event's player for that call.
        Bukkit.getScheduler().runTaskLater(plugin, () -> StarItemsAPI.refreshStarItemForPlayer(event.getPlayer()), 30);
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        if (event.getEntity() == null) {
            return;
        } else {
            // Drops every cached item for the player at once rather than one item at a time as the
            // armor handler does, so a dead player's items stop taking part in damage handling.
            StarItemsPlugin.getInstance().getStarItemManager().removeFromCacheCompletely(event.getEntity());
        }
    }
    @EventHandler(priority = EventPriority.HIGH)
    public void onArmorChange(ArmorEquipEvent event) {
        // The old piece is handled before the new one, so swapping one star item for another
        // removes the old item from the cache before the new item is added.
        if (event.getOldArmorPiece() != null && event.getOldArmorPiece().getType() != Material.AIR && StarItemsAPI.itemHasStarItemEquipped(event.getOldArmorPiece())) {
            // run onUnequip for old item
            StarItem starItem = StarItemsAPI.getEquippedStarItem(event.getOldArmorPiece());
            assert starItem != null;
            starItem.onUnequip(event.getPlayer());
            // Keeps the cache in step with the unequip, so the damage handlers stop calling this
            // item for the player.
            StarItemsPlugin.getInstance().getStarItemManager().removeFromCache(event.getPlayer(), starItem);
        }
        if (event.getNewArmorPiece() != null && event.getNewArmorPiece().getType() != Material.AIR && StarItemsAPI.itemHasStarItemEquipped(event.getNewArmorPiece())) {
            // run onEquip for newly equipped item
            StarItem starItem = StarItemsAPI.getEquippedStarItem(event.getNewArmorPiece());
            assert starItem != null;
            starItem.onEquip(event.getPlayer());
            // After this the damage handlers include the item for every hit involving the player.
            StarItemsPlugin.getInstance().getStarItemManager().addToCache(event.getPlayer(), starItem);
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    public void playerReceiveDamage(EntityDamageByEntityEvent event) {
        Entity damager = event.getDamager();
        Entity victim = event.getEntity();

        // Only player victims are handled here; the damager may be any entity, such as a mob.
        if (!(victim instanceof Player))
            return;

        Player player = (Player) victim;
        if (!StarItemsAPI.playerHasStarItemInCache(player))
            return; // player has no star items

        List<StarItem> starItems = StarItemsAPI.getStarItemFromCache(player);
        // Second guard in case the cache reports the player but returns no list or an empty one.
        if (starItems == null || starItems.size() == 0) {
            return; // player has no star items
        }
        // If either the victim's or the damager's location forbids PvP, no item is called at all.
        if (!WorldGuardUtils.canPvPInRegion(victim.getLocation()) || !WorldGuardUtils.canPvPInRegion(damager.getLocation()))
            return;
        // Every item receives the same event, so changes to the damage build up in list order.
        for (StarItem starItem : starItems)
            starItem.onIncomingDamage(player, damager, event);
    }

    @EventHandler(priority = EventPriority.LOW)
    public void playerSendDamage(EntityDamageByEntityEvent event) {
        Entity damager = event.getDamager();
        Entity victim = event.getEntity();

        // Mirror of the incoming handler: here the attacking player's items act, and the victim
        // may be any entity.
        if (!(damager instanceof Player))
            return;

        Player player = (Player) damager;
        if (!StarItemsAPI.playerHasStarItemInCache(player))
            return; // player has no star items

        List<StarItem> starItems = StarItemsAPI.getStarItemFromCache(player);
        if (starItems == null || starItems.size() == 0) {
            return; // player has no star items
        }
        if (!WorldGuardUtils.canPvPInRegion(victim.getLocation()) || !WorldGuardUtils.canPvPInRegion(damager.getLocation()))
            return;
        // Each cached item may change the damage of this one event in turn.
        for (StarItem starItem : starItems)
            starItem.onOutgoingDamage(player, victim, event);
    }

}
