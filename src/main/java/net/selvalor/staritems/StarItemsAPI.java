/*
 * Static helpers that tag Bukkit item stacks with NBT, read those tags back to recognise star
 * items and the extractor, golden knife and death note, and build those items. Equipped star items
 * are found by scanning a player's armor for a "starItem" tag and resolving its ID through the
 * plugin's star item manager. refreshStarItemForPlayer stores that scan in the manager's
 * per-player cache, and the playerHasStarItem checks read that cache instead of the armor. Manager
 * and GUI lookups go through StarItemsPlugin.getInstance(), so they need the plugin to be enabled
 * first.
 */
package net.selvalor.staritems;

import de.tr7zw.nbtapi.NBTCompound;
import de.tr7zw.nbtapi.NBTItem;

import dev.triumphteam.gui.guis.GuiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.selvalor.crankedutils.utils.HookUtils;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.crankedutils.utils.items.ItemUtils;
import net.selvalor.staritems.inventory.StarItemsInventory;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StarItemsAPI {

    /**
     * Built once, by the static block, when the class loads. Later checks recognise it by its
     * crankedCustomItem tag, not by comparing against this stack.
     */
    public static final ItemStack starItemExtractor;

    static {
        starItemExtractor = buildStarItemExtractor();
    }

    private static ItemStack buildStarItemExtractor() {
        ItemBuilder itemBuilder = new ItemBuilder(Material.FEATHER, "&6&lStar Item Extractor", new String[] {
                "&7Drag n Drop onto an item that", "&7has a star item equipped to", "&7remove the star item from it"
        });
        // The tag is written through the NBTItem wrapper, so the stack returned by getItem is the
        // one that carries crankedCustomItem.
        NBTItem nbtItem = new NBTItem(itemBuilder.colorize().build());
        nbtItem.setString("crankedCustomItem", "starItemExtractor");
        return nbtItem.getItem();
    }

    public static boolean playerHasStarItemEquipped(Player player) {
        // True when the armor scan yields at least one entry; a founder star yields the whole
        // registry.
        return Objects.requireNonNull(getPlayersEquippedStarItems(player)).size() > 0;
    }

    /**
     * Walks every armor slot and keeps the pieces with a starItem tag. A founder star
     * short-circuits: entries already collected are dropped and a copy of every registered star
     * item is returned. For example, one piece tagged with a normal ID plus one founder star
     * returns the full registry, not two entries.
     */
    public static List<StarItem> getPlayersEquippedStarItems(Player player) {
        List<StarItem> starItems = new ArrayList<>();
        for(ItemStack armor : player.getInventory().getArmorContents()) {
            if(itemHasStarItemEquipped(armor)) {
                if(isFounderStar(armor)) {
                    // Copied into a new list, so callers can add to or remove from the result
                    // without changing the manager's collection.
                    return new ArrayList<>(StarItemsPlugin.getInstance().getStarItemManager().getStarItems());
                } else {
                    starItems.add(getEquippedStarItem(armor));
                }
            }
        }
        return starItems;
    }

    /**
     * Called only after itemHasStarItemEquipped has passed, so the stack is neither null nor air.
     */
    private static boolean isFounderStar(ItemStack itemStack) {
        NBTItem nbtItem = new NBTItem(itemStack);
        if(!nbtItem.hasNBTData()) return false;
        return nbtItem.getString("starItem").equals("founderStar");
    }

    /**
     * Returns null for stacks without a starItem tag. Otherwise it returns whatever the manager
     * maps the tag's ID to.
     */
    public static StarItem getEquippedStarItem(ItemStack itemStack) {
        if(!itemHasStarItemEquipped(itemStack)) return null;
        NBTItem nbtItem = new NBTItem(itemStack);
        return StarItemsPlugin.getInstance().getStarItemManager().getStarItemFromID(nbtItem.getString("starItem"));
    }

    /**
     * Here "equipped" means the stack carries a starItem key, that is, a piece a star item was
     * applied to. It differs from isStarItem, which recognises the star item stack itself. Null
     * and air stacks are rejected before any NBT access.
     */
    public static boolean itemHasStarItemEquipped(ItemStack itemStack) {
        if(itemStack == null) return false;
        if(itemStack.getType() == Material.AIR) return false;
        NBTItem nbtItem = new NBTItem(itemStack);
        if(!nbtItem.hasNBTData()) return false;
        return nbtItem.hasKey("starItem");
    }

    /**
     * A star item stack needs cosmicType "staritem" and a cosmicData compound whose starItemType
     * is registered and resolves to a non-null entry. The first check that fails returns false.
     */
    public static boolean isStarItem(ItemStack itemStack) {
        if (itemStack == null) return false;
        if (itemStack.getType() == Material.AIR) return false;
        NBTItem nbtItem = new NBTItem(itemStack);
        if (!nbtItem.hasNBTData()) return false;
        if(!nbtItem.hasKey("cosmicType")) return false;
        if(!nbtItem.getString("cosmicType").equals("staritem")) return false;
        NBTCompound nbtCompound = nbtItem.getCompound("cosmicData");
        if(nbtCompound == null) return false;
        if(!StarItemsPlugin.getInstance().getStarItemManager().isStarItem(nbtCompound.getString("starItemType"))) return false;
        StarItem starItem = StarItemsPlugin.getInstance().getStarItemManager().getStarItemFromID(nbtCompound.getString("starItemType"));
        return starItem != null;
    }

    /**
     * Repeats the cosmicData lookup after isStarItem has passed and returns the entry that method
     * validated, or null.
     */
    public static StarItem getStarItemFromItemStack(ItemStack itemStack) {
        if(!isStarItem(itemStack)) return null;
        NBTItem nbtItem = new NBTItem(itemStack);
        NBTCompound nbtCompound = nbtItem.getCompound("cosmicData");
        if(nbtCompound == null) return null;
        if(!StarItemsPlugin.getInstance().getStarItemManager().isStarItem(nbtCompound.getString("starItemType"))) return null;
        return StarItemsPlugin.getInstance().getStarItemManager().getStarItemFromID(nbtCompound.getString("starItemType"));
    }

    /**
     * Rebuilds the player's cache entry from the current armor. With nothing equipped the player
     * is removed from the cache entirely, so playerHasStarItemInCache turns false. Otherwise the
     * fresh list replaces the cached one.
     */
    public static void refreshStarItemForPlayer(Player player) {
        if(!playerHasStarItemEquipped(player)) {
            StarItemsPlugin.getInstance().getStarItemManager().removeFromCacheCompletely(player);
            return;
        }
        List<StarItem> starItems = getPlayersEquippedStarItems(player);
        StarItemsPlugin.getInstance().getStarItemManager().addToCache(player, starItems);
    }

    /**
     * Uncached players get a new empty list. Cached players get the stored list.
     */
    public static List<StarItem> getStarItemFromCache(Player player) {
        Map<Player, List<StarItem>> cachedPlayers = StarItemsPlugin.getInstance().getStarItemManager().getCachedPlayers();
        if(!cachedPlayers.containsKey(player)) return new ArrayList<>();
        return cachedPlayers.get(player);
    }

    public static boolean playerHasStarItemInCache(Player player) {
        return StarItemsPlugin.getInstance().getStarItemManager().getCachedPlayers().containsKey(player);
    }

    /**
     * Reads only the cache, so the answer reflects the last refreshStarItemForPlayer, not the
     * current armor. After a founder star the cached list holds every registered item, so every
     * check passes.
     */
    public static boolean playerHasStarItem(Player player, StarItem starItem) {
        if(!playerHasStarItemInCache(player)) return false;
        return getStarItemFromCache(player).contains(starItem);
    }

    /**
     * The string is resolved as an ID, not a display name. An ID the manager does not resolve
     * returns false.
     */
    public static boolean playerHasStarItem(Player player, String starItemString) {
        StarItem starItem = StarItemsPlugin.getInstance().getStarItemManager().getStarItemFromID(starItemString);
        if(starItem == null) return false;
        if(!playerHasStarItem(player, starItem)) return false;
        return getStarItemFromCache(player).contains(starItem);
    }

    /**
     * Matches any stack tagged crankedCustomItem=starItemExtractor, not only copies of the static
     * stack.
     */
    public static boolean isStarItemExtractor(ItemStack itemStack) {
        if(itemStack == null) return false;
        if(itemStack.getType() == Material.AIR) return false;
        NBTItem nbtItem = new NBTItem(itemStack);
        if(!nbtItem.hasNBTData()) return false;
        return nbtItem.getString("crankedCustomItem").equals("starItemExtractor");
    }

    /**
     * A gold sword with damage value 31 and Sharpness at level 1000. The unsafe enchantment call
     * is what allows a level above the normal cap.
     */
    public static ItemStack buildGoldenKnife() {
        ItemBuilder itemBuilder = new ItemBuilder(Material.GOLD_SWORD);
        itemBuilder.setDurability((short) 31);
        itemBuilder.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1000);
        itemBuilder.setName("&8» &6&lThe Golden Knife &8«");
        itemBuilder.setLore(new String[] {
                "",
                "&fVanquish the soul of anything that",
                "&fyou strike, in a fair exchange for",
                "&fthis divine blade.",
                "",
                "&7&oThis item is Unrepairable"
        });
        // Tagged after colorize and build, as with the extractor. isGoldenKnife matches on this
        // "goldenKnife" value.
        NBTItem nbtItem = new NBTItem(itemBuilder.colorize().build());
        nbtItem.setString("crankedCustomItem", "goldenKnife");
        return nbtItem.getItem();
    }

    /**
     * Uses addEnchantment rather than the unsafe variant, and sets no crankedCustomItem tag here.
     * Any marking comes from HookUtils.applyHookData.
     */
    public static ItemStack buildHook() {
        ItemBuilder itemBuilder = new ItemBuilder(Material.DIAMOND_HOE, "&8» &b&lThe Diamond Hook &8«", new String[0]);
        itemBuilder.addEnchantment(Enchantment.DAMAGE_ALL, 5);
        itemBuilder.addEnchantment(Enchantment.DURABILITY, 3);
        return HookUtils.applyHookData(itemBuilder.colorize().build());
    }

    /**
     * Checks for the key directly, where isStarItemExtractor first checks hasNBTData.
     */
    public static boolean isGoldenKnife(ItemStack itemStack) {
        if(ItemUtils.isAirOrNull(itemStack)) return false;
        NBTItem nbtItem = new NBTItem(itemStack);
        if(!nbtItem.hasKey("crankedCustomItem")) return false;
        return nbtItem.getString("crankedCustomItem").equals("goldenKnife");
    }

    public static boolean isDeathNote(ItemStack itemStack) {
        if(ItemUtils.isAirOrNull(itemStack)) return false;
        NBTItem nbtItem = new NBTItem(itemStack);
        if(!nbtItem.hasKey("crankedCustomItem")) return false;
        return nbtItem.getString("crankedCustomItem").equals("deathNote");
    }

    /**
     * The click handler gives a clone of the clicked stack to players with cranked.admin. For
     * other players a click does nothing. starItemsInventory must already exist, which onEnable
     * ensures before its first call.
     */
    public static void addItemToStarItemsUI(ItemStack itemStack) {
        StarItemsPlugin.getInstance().getStarItemsInventory().getUI().addItem(new GuiItem(itemStack, event -> {
            if(event.getWhoClicked().hasPermission("cranked.admin")) {
                event.getWhoClicked().getInventory().addItem(event.getCurrentItem().clone());
            }
        }));
    }

    public static StarItemsInventory getStarItemsUI() {
        return StarItemsPlugin.getInstance().getStarItemsInventory();
    }

    /**
     * A paper item tagged crankedCustomItem=deathNote, which isDeathNote matches.
     */
    public static ItemStack buildDeathNote() {
        ItemBuilder itemBuilder = new ItemBuilder(Material.PAPER);
        itemBuilder.setName("&8» &8&lDeath Note &8«");
        itemBuilder.setLore(new String[] {
                "",
                "&7One death granted from the shingami world.",
                "",
                "&fChoose the player you wish to",
                "&fvanquish by typing their name",
                "&fafter using this divine note.",
                "",
                "&7&oThis item has ONE use."
        });
        NBTItem nbtItem = new NBTItem(itemBuilder.colorize().build());
        nbtItem.setString("crankedCustomItem", "deathNote");
        return nbtItem.getItem();
    }

}
