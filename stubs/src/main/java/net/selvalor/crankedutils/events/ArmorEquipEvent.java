package net.selvalor.crankedutils.events;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for CrankedUtils' ArmorEquipEvent: a player's armour piece is replaced, either side
 * possibly empty.
 */
public class ArmorEquipEvent extends PlayerEvent {

    private final ItemStack oldArmorPiece;
    private final ItemStack newArmorPiece;

    public ArmorEquipEvent(Player player, ItemStack oldArmorPiece, ItemStack newArmorPiece) {
        super(player);
        this.oldArmorPiece = oldArmorPiece;
        this.newArmorPiece = newArmorPiece;
    }

    public ItemStack getOldArmorPiece() {
        return oldArmorPiece;
    }

    public ItemStack getNewArmorPiece() {
        return newArmorPiece;
    }
}
