/*
 * Opens the plugin's star items inventory UI for the player who runs /staritems (alias /staritem)
 * and plays a chest-open sound. Only players can run it, and no permission is declared.
 */
package net.selvalor.staritems.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.staritems.StarItemsPlugin;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

@Command("staritems")
@Alias("staritem")
public class StarItemsCommand extends CommandBase {

	private StarItemsPlugin plugin;
	
	public StarItemsCommand(final StarItemsPlugin plugin) {
		this.plugin = plugin;
	}
	
	@Default
	public void defaultCommand(Player player) {
		plugin.getStarItemsInventory().getUI().open(player);
		// Volume and pitch are both 2.
		player.playSound(player.getLocation(), Sound.CHEST_OPEN, 2f, 2f);
	}
	
}
