/*
 * Runs a timed ice trap around a player. procAbility first moves the target with a utility call,
 * then fills the air blocks on four sides of and above the head block with ice, announces it to
 * nearby players, and schedules finishAbility. The shared concurrent map records each trapped
 * player's eye location. It is filled when the ice is placed and emptied when the ice is cleared,
 * so it both blocks a second trap and tells the cleanup which blocks to restore.
 */
package net.selvalor.staritems.abilities;

import com.google.common.collect.Maps;

import java.util.Map;

import net.selvalor.crankedutils.utils.Arrow;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.PlayerUtils;
import net.selvalor.staritems.StarItemsPlugin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class IceTrapAbility {

	private final StarItemsPlugin plugin;
	/**
	 * Keyed by Player, and the value is the eye location taken after the teleport, so cleanup uses
	 * where the ice was placed, not where the player is now.
	 */
	private final Map<Player, Location> playersAffected;
	/**
	 * Given in seconds; procAbility multiplies it by 20 to get scheduler ticks, so 4 becomes 80
	 * ticks.
	 */
	private static final int ABILITY_DURATION = 4;
	
	public IceTrapAbility(StarItemsPlugin plugin) {
		this.plugin = plugin;
		this.playersAffected = Maps.newConcurrentMap();
	}
	
	public void procAbility(Player sender, Player affected) {
		// Uses the default label shown in the broadcast message.
		procAbility(sender, affected, "&bFrostbite");
	}

	public void procAbility(Player sender, Player affected, String reason) {
		if (playersAffected.containsKey(affected)) return; // Still trapped: one trap at a time, cleared when it ends
		PlayerUtils.teleportPlayerToClosestLocation(affected);
		// This runs after the teleport, so the stored location and the ice follow the player's new
		// position.
		setSurroundingBlocksToIce(affected);
		for (Player nearbyPlayer : PlayerUtils.getNearbyPlayers(affected, 10.0)) {
			nearbyPlayer.sendMessage(CC.translate("&6&lStar Items &8" + Arrow.arrow() + " " + reason + " &7has been activated by &c" + sender.getName() + "&7!"));
		}
		plugin.getServer().getScheduler().runTaskLater(plugin, () -> finishAbility(affected), 20 * ABILITY_DURATION);
	}

	public void finishAbility(Player affected) {
		setSurroundingBlocksToAir(affected);		
		affected.sendMessage(CC.translate("&6&lStar Items &8" + Arrow.arrow() + " &7You are no longer affected by the &bFrostbite &7ability"));
	}

	public void setSurroundingBlocksToAir(Player player) {
		// There must be a map entry for this player from setSurroundingBlocksToIce; otherwise
		// eyeLoc is null and getBlock fails.
		Location eyeLoc = playersAffected.get(player);
		playersAffected.remove(player);
		Block block = eyeLoc.getBlock(); // Block the ice was put around
		
		// Set the blocks around the location to air
		if (block.getRelative(BlockFace.NORTH).getType() == Material.ICE) {
			block.getRelative(BlockFace.NORTH).setType(Material.AIR);
		}
		if (block.getRelative(BlockFace.EAST).getType() == Material.ICE) {
			block.getRelative(BlockFace.EAST).setType(Material.AIR);
		}
		if (block.getRelative(BlockFace.SOUTH).getType() == Material.ICE) {
			block.getRelative(BlockFace.SOUTH).setType(Material.AIR);
		}
		if (block.getRelative(BlockFace.WEST).getType() == Material.ICE) {
			block.getRelative(BlockFace.WEST).setType(Material.AIR);
		}
		if (block.getRelative(BlockFace.UP).getType() == Material.ICE) {
			block.getRelative(BlockFace.UP).setType(Material.AIR);
		}
	}

	public void setSurroundingBlocksToIce(Player player) {	
		Location eyeLoc = player.getEyeLocation();
		playersAffected.put(player, eyeLoc);
		Block block = eyeLoc.getBlock(); // Block to put ice around
		
		// Set the air blocks around the location to ice
		if (block.getRelative(BlockFace.NORTH).getType() == Material.AIR) {
			block.getRelative(BlockFace.NORTH).setType(Material.ICE);
		}
		if (block.getRelative(BlockFace.EAST).getType() == Material.AIR) {
			block.getRelative(BlockFace.EAST).setType(Material.ICE);
		}
		if (block.getRelative(BlockFace.SOUTH).getType() == Material.AIR) {
			block.getRelative(BlockFace.SOUTH).setType(Material.ICE);
		}
		if (block.getRelative(BlockFace.WEST).getType() == Material.AIR) {
			block.getRelative(BlockFace.WEST).setType(Material.ICE);
		}
		if (block.getRelative(BlockFace.UP).getType() == Material.AIR) {
			block.getRelative(BlockFace.UP).setType(Material.ICE);
		}
	}
	
}
