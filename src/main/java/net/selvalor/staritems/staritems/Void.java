/*
 * Grants the wearer a 7.5 outgoing damage increase against players, passed to the shared damage
 * handler under the label "Void". The increase applies only when HookUtils recognises the item in
 * the attacker's hand as a hook. The other overrides return fixed data: soul sand as both held and
 * visual material, data value 0, the helmet slot, and the display, lore and ability text.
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

/**
 * Helmet star item that gives a flat outgoing damage bonus against players while its wearer holds
 * a hook.
 */
public class Void extends StarItem {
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
        return Arrays.asList("&fConquer the abyss, conquer the void.",
                "");
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList("Immune to Abyss Enchant", "Bypass Snow Golem Pet", "Deal +7.5% more damage while wielding a hook");
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        // Victims that are not players get no bonus even when a hook is held, because this check
        // runs first.
        if(!(victim instanceof Player))
            return;

        // The bonus applies only while the attacker holds a hook.
        if(HookUtils.isHook(attacker.getItemInHand()))
            super.getDamageHandler().increaseDamage(7.5, event, "Void");
    }
}
