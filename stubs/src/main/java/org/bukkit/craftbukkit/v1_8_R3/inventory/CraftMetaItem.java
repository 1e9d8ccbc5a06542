package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for CraftBukkit's item meta: display name, lore, enchantments, and the item's other NBT
 * tags, which the server keeps beside them.
 */
public class CraftMetaItem implements ItemMeta {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private NBTTagCompound tag;

    @Override
    public boolean hasDisplayName() {
        // An empty name counts as a name here, while CraftBukkit treats an empty name like null,
        // as none.
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    @Override
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // Only the upper bound is checked. CraftBukkit also refuses levels below the start level,
        // so level 0 passes here but not there.
        if (!ignoreLevelRestriction && level > enchantment.getMaxLevel()) {
            return false;
        }
        return !Objects.equals(enchants.put(enchantment, level), level);
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    public boolean isEmpty() {
        return displayName == null && !hasLore() && enchants.isEmpty() && (tag == null || tag.isEmpty());
    }

    @Override
    public CraftMetaItem clone() {
        CraftMetaItem copy = new CraftMetaItem();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.enchants = new LinkedHashMap<>(enchants);
        copy.tag = tag == null ? null : tag.clone();
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CraftMetaItem)) {
            return false;
        }
        CraftMetaItem meta = (CraftMetaItem) other;
        return Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore)
                && enchants.equals(meta.enchants) && Objects.equals(tag, meta.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants, tag);
    }

    @Override
    public String toString() {
        return "{name=" + displayName + ", lore=" + lore + ", enchants=" + enchants + ", nbt=" + tag + "}";
    }
}
