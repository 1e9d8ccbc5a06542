/*
 * Defines the Angel Boots star item worn as boots. Equipping adds a Speed effect tagged with the
 * item's name and blesses the player, and unequipping removes the effect by that same tag. The
 * incoming-damage hook cuts damage from player attackers by 3 percent. Debuff immunity comes from
 * the potion listener, which checks the "angelboots" id in the player's cache.
 */
package net.selvalor.staritems.staritems;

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

public class AngelBoots extends StarItem {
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
        // Level 4 matches the Speed IV ability text; the label "Angel Boots" must match the one
        // onUnequip passes, or the effect would stay after removal.
        PotionEffectUtils.addPotionEffect(player, PotionEffectType.SPEED, 4, "Angel Boots");
        // Blessing happens once on equip; debuffs added later are cancelled by the potion listener
        // while the boots are cached.
        PotionEffectUtils.bless(player);
    }

    @Override
    public void onUnequip(Player player) {
        PotionEffectUtils.removePotionEffect(player, "Angel Boots");
    }

    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        if (attacker instanceof Player) {
            // Only player attackers trigger the 3 percent reduction; mob damage passes unchanged.
            super.getDamageHandler().reduceDamage(3.0, event, "Angel Boots");
        }
    }
}
