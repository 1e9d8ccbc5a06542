/*
 * Defines the Blurred Soaker helmet, whose effects depend on standing in liquid. The
 * outgoing-damage hook adds 15 percent to hits on players while the block at the wearer's location
 * is a liquid, and equipping blesses the player. Debuff immunity in water is handled by the potion
 * listener through the "blurredsoaker" id.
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

public class BlurredSoaker extends StarItem {
    @Override
    public String getName() {
        return "Blurred Soaker";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.SPONGE;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.SPONGE;
    }

    @Override
    public short getData() {
        // Data value 1 selects the wet sponge variant instead of the dry one.
        return 1;
    }

    @Override
    public String getDisplayName() {
        return "&b&lBlurred Soaker";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fControl the power of this infinitely",
                "&fsoaking sponge and conquer with it.",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList(
                "+15% Damage while in water",
                "Immune to new debuffs while in water"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onOutgoingDamage(Player player, Entity target, EntityDamageByEntityEvent event) {
        // Non-player targets get no bonus.
        if (!(target instanceof Player)) return;
        // This condition governs only the following call; Bukkit's isLiquid is true for water and
        // lava blocks alike.
        if (player.getLocation().getBlock().isLiquid())
        super.getDamageHandler().increaseDamage(
                15.0,
                event,
                "BlurredSoaker"
        );
    }

    @Override
    public void onEquip(Player player) {
        // Equipping clears the player's state through bless; later debuffs are blocked only while
        // the player stands in liquid.
        PotionEffectUtils.bless(player);
    }

}
