package net.selvalor.crankedarmor;

import java.util.Arrays;

import de.tr7zw.nbtapi.NBTItem;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for CrankedArmor's API. A piece belongs to a set through its NBT tag armorSet=&lt;id&gt;.
 */
public final class CrankedArmorAPI {

    private CrankedArmorAPI() {
    }

    /**
     * The registered set that all four worn pieces are tagged with, else null.
     */
    public static ArmorSet getCurrentArmorSet(Player player) {
        ItemStack[] armor = player.getInventory().getArmorContents();
        if (Arrays.stream(armor).anyMatch(piece -> piece == null)) {
            return null;
        }
        String id = new NBTItem(armor[0]).getString("armorSet");
        if (Arrays.stream(armor).anyMatch(piece -> !new NBTItem(piece).getString("armorSet").equals(id))) {
            return null;
        }
        return CrankedArmor.getInstance().getArmorSetRegister().getArmorSetFromID(id);
    }
}
