/*
 * Defines Hermes Boots, whose only effect is a Speed IV potion effect that is added on equip and
 * removed on unequip.
 */
package net.selvalor.staritems.staritems;

import java.util.Arrays;
import java.util.List;

import net.selvalor.crankedutils.utils.PotionEffectUtils;
import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class HermesBoots extends StarItem {

    @Override
    public String getName() {
        return "Hermes Boots";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.DIAMOND_BOOTS;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.DIAMOND_BOOTS;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&6&lHermes Boots";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fAn underdeveloped pair of boots",
                "&fwhich allow for faster, cleaner",
                "&fmovement throughout the warzone",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        // This text is only a description; the actual speed level is set in onEquip, so the two
        // must be kept in line by hand.
        return Arrays.asList("Permanent Speed IV Effect");
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.BOOTS;
    }

    @Override
    public void onEquip(Player player) {
        // The "Hermes Boots" tag is the key onUnequip passes to removePotionEffect, so the two
        // strings must stay identical. Discharge adds its own Speed IV under a different tag.
        PotionEffectUtils.addPotionEffect(player, PotionEffectType.SPEED, 4, "Hermes Boots");
    }

    @Override
    public void onUnequip(Player player) {
        PotionEffectUtils.removePotionEffect(player, "Hermes Boots");
    }
}
