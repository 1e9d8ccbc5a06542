package net.selvalor.crankedmasks;

import de.tr7zw.nbtapi.NBTItem;

import net.selvalor.crankedutils.utils.items.ItemUtils;

import org.bukkit.entity.Player;

/**
 * Stand-in for CrankedMasks' API. A mask is put on a helmet as the NBT tag mask=&lt;id&gt;.
 */
public final class CrankedMasksAPI {

    private CrankedMasksAPI() {
    }

    public static boolean hasMaskEquipped(Player player, String mask) {
        return !ItemUtils.isAirOrNull(player.getInventory().getHelmet())
                && new NBTItem(player.getInventory().getHelmet()).getString("mask").equals(mask);
    }
}
