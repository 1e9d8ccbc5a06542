/*
 * Defines a boots star item that grants speed and a bless effect while worn and cuts damage taken
 * from players. The equip and unequip hooks add and remove the potion effect under a shared label.
 * The incoming-damage hook asks the shared damage handler for a reduction of 3, but only when the
 * attacker is a player.
 */
package net.selvalor.staritems.staritems.cosmic;

import java.util.Arrays;
import java.util.List;

import net.selvalor.crankedutils.utils.PotionEffectUtils;
import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffectType;

public class CosmicAngelBoots extends StarItem {

    @Override
    public String getName() {
        return "Angel Boots";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.GOLD_BOOTS;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.GOLD_BOOTS;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&b&lAngel Boots";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fA developed pair of boots",
                "&fwhich allow for faster, cleaner",
                "&fmovement throughout the warzone",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList(
                "Permanent Speed IV Effect",
                "Auto Bless",
                "-3% Incoming Damage"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.BOOTS;
    }

    @Override
    public void onEquip(Player player) {
        // The effect is added under the label "Angel Boots", which onUnequip passes back to remove
        // it, so the two strings must match. Level 4 matches the Speed IV line in getAbilities.
        PotionEffectUtils.addPotionEffect(player, PotionEffectType.SPEED, 4, "Angel Boots");
        // In this class, bless is applied only at equip time, as a single call next to the speed
        // effect.
        PotionEffectUtils.bless(player);
    }

    @Override
    public void onUnequip(Player player) {
        PotionEffectUtils.removePotionEffect(player, "Angel Boots");
    }

    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        // Damage from attackers that are not players is left unchanged. The 3 matches the -3% line
        // in getAbilities.
        if (attacker instanceof Player){
            super.getDamageHandler().reduceDamage(3, event, "Angel Boots");
        }
    }

}
