package net.selvalor.crankedutils.utils.items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for CrankedUtils' item builder. Built from a stack it keeps that stack's meta and NBT;
 * colorize translates the name and lore.
 */
public class ItemBuilder {

    private final ItemStack itemStack;
    private final ItemMeta itemMeta;

    public ItemBuilder(ItemStack itemStack) {
        this.itemStack = itemStack.clone();
        this.itemMeta = this.itemStack.getItemMeta();
    }

    public ItemBuilder(Material material) {
        this(new ItemStack(material));
    }

    public ItemBuilder(Material material, String name, String... lore) {
        this(material);
        setName(name);
        setLore(lore);
    }

    public ItemBuilder(Material material, int amount, short data, String name) {
        this(new ItemStack(material, amount, data));
        setName(name);
    }

    public ItemBuilder setName(String name) {
        itemMeta.setDisplayName(name);
        return this;
    }

    public ItemBuilder setDurability(short durability) {
        itemStack.setDurability(durability);
        return this;
    }

    public ItemBuilder addEnchantment(Enchantment enchantment, int level) {
        itemMeta.addEnchant(enchantment, level, false);
        return this;
    }

    public ItemBuilder addUnsafeEnchantment(Enchantment enchantment, int level) {
        itemMeta.addEnchant(enchantment, level, true);
        return this;
    }

    public ItemBuilder setLore(String... lore) {
        return setLore(Arrays.asList(lore));
    }

    public ItemBuilder setLore(List<String> lore) {
        itemMeta.setLore(lore);
        return this;
    }

    public ItemBuilder addLore(String... lines) {
        List<String> lore = itemMeta.hasLore() ? itemMeta.getLore() : new ArrayList<>();
        lore.addAll(Arrays.asList(lines));
        itemMeta.setLore(lore);
        return this;
    }

    public ItemBuilder addLoreLine(String line) {
        return addLore(line);
    }

    public ItemBuilder removeLoreLine(String line) {
        if (itemMeta.hasLore()) {
            List<String> lore = itemMeta.getLore();
            lore.remove(line);
            itemMeta.setLore(lore);
        }
        return this;
    }

    public ItemBuilder colorize() {
        if (itemMeta.hasDisplayName()) {
            itemMeta.setDisplayName(CC.translate(itemMeta.getDisplayName()));
        }
        if (itemMeta.hasLore()) {
            itemMeta.setLore(itemMeta.getLore().stream().map(CC::translate).collect(Collectors.toList()));
        }
        return this;
    }

    public ItemStack build() {
        ItemStack built = itemStack.clone();
        built.setItemMeta(itemMeta);
        return built;
    }
}
