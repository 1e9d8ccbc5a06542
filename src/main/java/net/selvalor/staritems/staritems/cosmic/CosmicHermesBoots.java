/*
 * Defines a boots star item whose only effect is a speed potion effect that lasts while the boots
 * are worn. onEquip adds the effect under the label "Hermes Boots" and onUnequip removes it by
 * that same label, so the two strings must stay identical for the removal to find the effect.
 */
package net.selvalor.staritems.staritems.cosmic;

import java.util.Arrays;
import java.util.List;

import net.selvalor.crankedutils.utils.PotionEffectUtils;
import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class CosmicHermesBoots extends StarItem {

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
        return Arrays.asList(
                "Permanent Speed IV Effect"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.BOOTS;
    }

    @Override
    public void onEquip(Player player) {
        // Level 4 matches the Speed IV line in getAbilities.
        PotionEffectUtils.addPotionEffect(player, PotionEffectType.SPEED, 4, "Hermes Boots");
    }

    @Override
    public void onUnequip(Player player) {
        PotionEffectUtils.removePotionEffect(player, "Hermes Boots");
    }

}
