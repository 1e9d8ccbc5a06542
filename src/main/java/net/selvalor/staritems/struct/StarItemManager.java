/*
 * Keeps the registry of star items, keyed by ID, and a per-player cache of the star items each
 * player currently has, both in concurrent maps. initialize builds one instance of each item.
 * register stores it and hooks it into Bukkit as a listener, unregister and unregisterAll undo
 * both steps, and reload chains unregisterAll, initialize and a refresh of every online player.
 * Lookups turn a name into an ID the same way StarItem.getID does, so display names and IDs both
 * resolve.
 */
package net.selvalor.staritems.struct;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.selvalor.staritems.StarItemsAPI;
import net.selvalor.staritems.StarItemsPlugin;
import net.selvalor.staritems.staritems.Absence;
import net.selvalor.staritems.staritems.AngelBoots;
import net.selvalor.staritems.staritems.BlackoutBlindfold;
import net.selvalor.staritems.staritems.BlurredSoaker;
import net.selvalor.staritems.staritems.Combo;
import net.selvalor.staritems.staritems.DeterioratedGolem;
import net.selvalor.staritems.staritems.Discharge;
import net.selvalor.staritems.staritems.Frostbite;
import net.selvalor.staritems.staritems.GalacticVisor;
import net.selvalor.staritems.staritems.GloopGetaway;
import net.selvalor.staritems.staritems.GoldenEyeBandage;
import net.selvalor.staritems.staritems.HermesBoots;
import net.selvalor.staritems.staritems.IgnitedHolograph;
import net.selvalor.staritems.staritems.Olympus;
import net.selvalor.staritems.staritems.PortableBard;
import net.selvalor.staritems.staritems.SantasBeard;

import org.apache.commons.lang.Validate;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class StarItemManager {

    private final StarItemsPlugin plugin;
    private final Map<String, StarItem> starItems;
    private final Map<Player, List<StarItem>> cachedPlayers;

    public StarItemManager(StarItemsPlugin plugin) {
        this.plugin = plugin;
        this.starItems = Maps.newConcurrentMap();
        this.cachedPlayers = Maps.newConcurrentMap();
    }

    public void initialize() {
        // The last entry is fully qualified because the simple name Void also names
        // java.lang.Void.
        this.registerAll(
                new Absence(),
                new AngelBoots(),
                new BlackoutBlindfold(),
                new BlurredSoaker(),
                new Combo(),
                new DeterioratedGolem(),
                new Discharge(),
                new Frostbite(),
                new GalacticVisor(),
                new GloopGetaway(),
                new GoldenEyeBandage(),
                new HermesBoots(),
                new IgnitedHolograph(),
                new Olympus(),
                new PortableBard(),
                new SantasBeard(),
                new net.selvalor.staritems.staritems.Void()
        );
    }

    public void removeFromCacheCompletely(Player player) {
        this.cachedPlayers.remove(player);
    }

    /**
     * Stores the caller's list itself, not a copy; the single-item addToCache later adds into it,
     * so it has to be a mutable list.
     */
    public void addToCache(Player player, List<StarItem> starItems) {
        this.cachedPlayers.put(player, starItems);
    }

    /**
     * Keeps at most one entry per item: a missing or empty list is replaced by a fresh one-element
     * ArrayList, and otherwise the item is added only if absent.
     */
    public void addToCache(Player player, StarItem starItem) {
        if (this.cachedPlayers.containsKey(player)) {
            if (this.cachedPlayers.get(player).size() <= 0) {
                this.cachedPlayers.put(player, new ArrayList<>(Arrays.asList(starItem)));
                return;
            }
            List<StarItem> starItems = this.cachedPlayers.get(player);
            if (!starItems.contains(starItem)) {
                starItems.add(starItem);
            }
            this.cachedPlayers.put(player, starItems);
            return;
        }
        this.cachedPlayers.put(player, new ArrayList<>(Arrays.asList(starItem)));
    }

    /**
     * The player's whole entry is dropped when the item is the last one in the list, and also when
     * the player has no entry or the item is not in their list.
     */
    public void removeFromCache(Player player, StarItem starItem) {
        if (this.cachedPlayers.containsKey(player) && this.cachedPlayers.get(player).contains(starItem)) {
            List<StarItem> starItems = this.cachedPlayers.get(player);
            if (starItems.size() == 1) {
                this.removeFromCacheCompletely(player);
                return;
            }
            starItems.remove(starItem);
            this.cachedPlayers.put(player, starItems);
            return;
        }
        this.removeFromCacheCompletely(player);
    }

    public void registerAll(StarItem... starItems) {
        for (StarItem starItem : starItems) {
            this.register(starItem);
        }
    }

    /**
     * The ID map is filled before registerEvents, so an item whose listener registration throws
     * stays in the map and the failure is only logged. A second item with the same ID replaces the
     * first in the map, while both stay registered as listeners.
     */
    public void register(StarItem starItem) {
        try {
            this.starItems.put(starItem.getID(), starItem);
            plugin.getServer().getPluginManager().registerEvents(starItem, plugin);
            plugin.getLogger().info("Successfully registered star item: " + starItem.getID());
        } catch (Exception e) {
            plugin.getLogger().warning("Failed to register star item: " + starItem.getID());
            System.out.println(e.getMessage());
        }
    }

    /**
     * Clears the ID lookup map and unregisters each star item's listeners from Bukkit.
     */
    public void unregisterAll() {
        this.starItems.values().forEach(HandlerList::unregisterAll);
        this.starItems.clear();
    }

    public void unregister(StarItem starItem) {
        HandlerList.unregisterAll(starItem);
        this.starItems.remove(starItem.getID());
    }

    /**
     * initialize creates and registers new instances, so items fetched before a reload are not the
     * ones in the map afterwards; the online players' caches are rebuilt with the new ones.
     */
    public void reload() {
        this.unregisterAll();
        this.initialize();
        plugin.getServer().getOnlinePlayers().forEach(StarItemsAPI::refreshStarItemForPlayer);
    }

    public boolean isStarItem(String name) {
        return this.getStarItemFromID(name) != null;
    }

    /**
     * Validate throws IllegalArgumentException on a null or empty ID, so isStarItem throws there
     * instead of returning false; otherwise the ID is lowercased before lookup, and an unknown ID
     * gives null.
     */
    public StarItem getStarItemFromID(String id) {
        Validate.notNull(id);
        Validate.notEmpty(id);
        return this.starItems.get(id.toLowerCase());
    }

    public StarItem getStarItemFromName(String name) {
        Validate.notNull(name);
        Validate.notEmpty(name);
        // Spaces are stripped and the text lowercased, so "Santas Beard" looks up "santasbeard".
        name = this.getStarItemIDFromName(name);
        return this.starItems.get(name.toLowerCase());
    }

    public String getStarItemIDFromName(String name) {
        return name.replace(" ", "").toLowerCase(Locale.ROOT);
    }

    /**
     * A read-only view over the live map values, so it reflects later register and unregister
     * calls.
     */
    public Collection<StarItem> getStarItems() {
        return Collections.unmodifiableCollection(this.starItems.values());
    }

    /**
     * Returns the live cache map itself, so callers can change it directly.
     */
    public Map<Player, List<StarItem>> getCachedPlayers() {
        return this.cachedPlayers;
    }
}
