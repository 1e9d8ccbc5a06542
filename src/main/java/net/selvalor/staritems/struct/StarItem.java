/*
 * Base type for star items: subclasses supply display data and may override the damage, equip and
 * unequip hooks, and this class turns that data into items. buildItem creates the standalone item
 * tagged through NBT with its ID, while apply stamps an existing item with a lore line and a
 * starItem key naming the ID, and unapply removes both. Each instance is also a Bukkit Listener,
 * registered by StarItemManager, and holds the damage handler and plugin instance read at
 * construction.
 */
package net.selvalor.staritems.struct;

import de.tr7zw.nbtapi.NBTCompound;
import de.tr7zw.nbtapi.NBTItem;

import java.util.List;
import java.util.Locale;

import net.selvalor.crankedutils.CrankedUtils;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.DamageHandler;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.staritems.StarItemsPlugin;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public abstract class StarItem implements Listener {

    private final DamageHandler damageHandler;
    private final StarItemsPlugin starItemsPlugin;

    /**
     * Both values are read once here, so an item keeps whatever the singletons held when it was
     * created.
     */
    public StarItem() {
        this.damageHandler = CrankedUtils.instance.getDamageHandler();
        this.starItemsPlugin = StarItemsPlugin.getInstance();
    }

    public abstract String getName();

    public abstract Material getHeldMaterial();

    public abstract Material getVisualMaterial();

    public abstract short getData();

    public abstract String getDisplayName();

    public abstract List<String> getLore();

    public abstract List<String> getAbilities();

    public abstract ArmorType getArmorType();

    /**
     * Lowercases with the root locale and strips spaces only, so "Santas Beard" becomes
     * "santasbeard". StarItemManager keys its map by this value and applies the same transform to
     * names.
     */
    public String getID() {
        return this.getName()
                .toLowerCase(Locale.ROOT)
                .replace(" ", "");
    }

    /**
     * The default hooks do nothing, so subclasses override only the events they use.
     */
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
    }

    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
    }

    public void onEquip(Player player) {
    }

    public void onUnequip(Player player) {
    }

    public ItemStack buildItem() {
        ItemBuilder itemBuilder = new ItemBuilder(
                getHeldMaterial(),
                1,
                getData(),
                getDisplayName()
        );
        itemBuilder.setLore(this.getLore());
        itemBuilder.addLoreLine("&eAbilities:");
        // Each ability becomes its own bullet line under the header, after the subclass's lore.
        getAbilities().forEach(ability -> itemBuilder.addLoreLine(" &f\u2022 " + ability));
        itemBuilder.addLore(
                "",
                "&7&oAttach this item to any " + this.getMaterialStringForLore(),
                "&7&oto give it a visual override!",
                "",
                "&7&oTo attach, place this item on a " + this.getMaterialStringForLore(),
                "&7&oOnce attached, it cannot be removed!"
        );
        // The NBT tags are set on the stack built after colorize, so getItem returns the colored
        // item carrying them.
        NBTItem wrapper = new NBTItem(
                itemBuilder
                        .colorize()
                        .build()
        );
        // The ID is written both at the top level and inside the cosmicData compound, which is
        // created if absent.
        wrapper.setString("cosmicType", "staritem");
        wrapper.setString("starItemType", getID());
        NBTCompound cosmicData = wrapper.getOrCreateCompound("cosmicData");
        cosmicData.setString("starItemType", getID());
        return wrapper.getItem();
    }

    /**
     * Wording for the attach lines: SWORD, AXE and WEAPON give their lowercased names, BOW gives
     * "bow", LEGGINGS and BOOTS gain a "pair of" prefix, and HELMET or CHESTPLATE give the plain
     * name, so a helmet item reads "Attach this item to any helmet".
     */
    private String getMaterialStringForLore() {
        return this.isWeapon() ?
                this.getArmorType().name().toLowerCase(Locale.ROOT) :
                this.isBow() ? "bow" :
                        this.getArmorType() == ArmorType.LEGGINGS || this.getArmorType() == ArmorType.BOOTS ?
                                "pair of " + this.getArmorType().name().toLowerCase(Locale.ROOT) :
                                this.getArmorType().name().toLowerCase(Locale.ROOT);
    }

    private boolean isBow() {
        return this.getArmorType() == ArmorType.BOW;
    }

    private boolean isWeapon() {
        return this.getArmorType() == ArmorType.AXE || this.getArmorType() == ArmorType.SWORD || this.getArmorType() == ArmorType.WEAPON;
    }

    public ItemStack apply(ItemStack itemStack) {
        ItemBuilder clickedItem = new ItemBuilder(itemStack);
        clickedItem.addLore(
                "&f&lSTAR ITEM: " + this.getDisplayName()
        );
        NBTItem clickedItemNBT = new NBTItem(
                clickedItem
                        .colorize()
                        .build()
        );
        // The starItem key holds this item's ID, which StarItemManager.getStarItemFromID can
        // resolve back to the item.
        clickedItemNBT.setString("starItem", this.getID());
        return clickedItemNBT.getItem();
    }

    public ItemStack unapply(ItemStack itemStack) {
        ItemBuilder clickedItem = new ItemBuilder(itemStack);
        // The line is matched through CC.translate, in the same text apply adds before its
        // colorize step.
        clickedItem.removeLoreLine(CC.translate("&f&lSTAR ITEM: " + this.getDisplayName()));
        NBTItem clickedItemNBT = new NBTItem(
                clickedItem
                        .colorize()
                        .build()
        );
        clickedItemNBT.removeKey("starItem");
        return clickedItemNBT.getItem();
    }

    public DamageHandler getDamageHandler() {
        return this.damageHandler;
    }

    public StarItemsPlugin getStarItemsPlugin() {
        return this.starItemsPlugin;
    }
}
