package net.selvalor.crankedutils.utils;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for CrankedUtils' player helpers.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /**
     * What does not fit the inventory drops at the player's feet. The protection (only the
     * receiver may pick it up for that many seconds) has nothing to act on here: the stand-in
     * server has no item pickup.
     */
    public static void giveOrDropProtectedItem(Player player, ItemStack itemStack, int protectionSeconds) {
        player.getInventory().addItem(itemStack).values()
                .forEach(rest -> player.getWorld().dropItemNaturally(player.getLocation(), rest));
    }

    /**
     * Moves the player to the centre of the block they stand in.
     */
    public static void teleportPlayerToClosestLocation(Player player) {
        Location location = player.getLocation();
        player.teleport(new Location(location.getWorld(), location.getBlockX() + 0.5, location.getBlockY(), location.getBlockZ() + 0.5));
    }

    /**
     * The players within the radius, the player included.
     */
    public static List<Player> getNearbyPlayers(Player player, double radius) {
        return player.getWorld().getPlayers().stream()
                .filter(other -> other.getLocation().distance(player.getLocation()) <= radius)
                .collect(Collectors.toList());
    }
}
