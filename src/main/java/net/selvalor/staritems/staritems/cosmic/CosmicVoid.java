/*
 * Describes a soul sand helmet star item made only of display data: a name, materials, lore and
 * ability lines that StarItem.buildItem turns into the item. Its outgoing-damage hook tests for a
 * player victim but does nothing in either case, and no other hook is overridden, so the class
 * adds no combat effect of its own.
 */
package net.selvalor.staritems.staritems.cosmic;

import java.util.Arrays;
import java.util.List;

import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class CosmicVoid extends StarItem {

    @Override
    public String getName() {
        return "Void";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.SOUL_SAND;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.SOUL_SAND;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&d&lVoid";
    }

    @Override
    public List<String> getLore() {
        // The empty last entry puts a blank lore line before the Abilities section.
        return Arrays.asList(
                "&fConquer the abyss, conquer the void.",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList(
                "Immune to Abyss Enchant",
                "Bypass Snow Golem Pet"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        if (victim instanceof Player) {

        }
    }
}
