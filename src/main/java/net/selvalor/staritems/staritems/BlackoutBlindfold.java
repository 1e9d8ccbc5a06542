/*
 * Defines the Blackout Blindfold helmet: its materials, display name, lore and ability text. Its
 * equip and unequip hooks do nothing; its effect comes from the potion listener, which looks for
 * the "blackoutblindfold" id in the player's cache and removes or blocks blindness.
 */
package net.selvalor.staritems.staritems;

import java.util.Arrays;
import java.util.List;

import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class BlackoutBlindfold extends StarItem {
    @Override
    public String getName() {
        return "Blackout Blindfold";
    }

    @Override
    public Material getHeldMaterial() {
        // The same material is used for both the held and the visual form.
        return Material.IRON_PLATE;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.IRON_PLATE;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&c&lBlackout Blindfold";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fA pitch-black blindfold that",
                "&fenlightens your body",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList(
                "Immune to blindness",
                "+35% Silence Duration",
                "50% Chance to block galactic visor phoenix"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    /**
     * Nothing happens here; the armor listener still adds the item to the cache after this call,
     * and that cache entry is what gives blindness immunity.
     */
    @Override
    public void onEquip(Player player) {

    }

    @Override
    public void onUnequip(Player player) {

    }
}
