/*
 * Defines the Combo helmet star item, held as one raw fish variant but shown as a gold block. Its
 * only combat hook adds 7.5 percent to outgoing damage when the victim is a player whose held item
 * counts as a hook under HookUtils. Equipping does nothing beyond the cache update the armor
 * listener makes.
 */
package net.selvalor.staritems.staritems;

import java.util.Arrays;
import java.util.List;

import net.selvalor.crankedutils.utils.HookUtils;
import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Combo extends StarItem {
    @Override
    public String getName() {
        return "Combo";
    }

    @Override
    public Material getHeldMaterial() {
        // Combined with data value 3 this selects the pufferfish that the lore mentions, while the
        // visual material stays a gold block.
        return Material.RAW_FISH;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.GOLD_BLOCK;
    }

    @Override
    public short getData() {
        return 3;
    }

    @Override
    public String getDisplayName() {
        return "&e&lCombo";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fWe used to like this.. now we do not.",
                "&fThe yellow pufferfish, it needs to go.",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList(
                "Immune to Titan Pet",
                "Immune to Spider Pet",
                "Rage Enchantment deals +25% more damage",
                "Deal +7.5% more damage to enemies wielding hooks"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        // The 7.5% increase applies only to player victims holding a hook.
        if (victim instanceof Player && HookUtils.isHook(((Player) victim).getItemInHand())) {
            // The raise goes through the same shared damage handler as the other items, so it adds
            // to any other changes made to this event.
            super.getDamageHandler().increaseDamage(7.5, event, "BlurredSoaker");
        }
    }

    /**
     * Left empty, so equipping only records the item in the cache.
     */
    @Override
    public void onEquip(Player player) {

    }
}
