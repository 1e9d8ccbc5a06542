/*
 * Admin command /csi (alias /crankedstaritems), every part of it gated by cranked.admin. The bare
 * command and help both print the help text. give looks up a registered star item by ID in the
 * plugin's manager and hands the player a freshly built copy. debug resends a player's inventory,
 * and extractor hands out the extractor item. Each subcommand that takes a player falls back to
 * the sender, and refuses a console sender that names no player.
 */
package net.selvalor.staritems.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Completion;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Optional;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.PlayerUtils;
import net.selvalor.crankedutils.utils.SoundUtils;
import net.selvalor.staritems.StarItemsAPI;
import net.selvalor.staritems.StarItemsPlugin;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@Command("csi")
@Alias("crankedstaritems")
public class StarItemsAdminCommand extends CommandBase {

	private StarItemsPlugin plugin;
	
	public StarItemsAdminCommand(final StarItemsPlugin plugin) {
		this.plugin = plugin;
	}
	
	@Default
	@Permission("cranked.admin")
	public void defaultCommand(CommandSender commandSender) {
		sendHelp(commandSender);
	}
	
	@SubCommand("help")
	@Permission("cranked.admin")
	public void helpCommand(CommandSender commandSender) {
		sendHelp(commandSender);
	}
	
	@SubCommand("give")
	@Permission("cranked.admin")
	public void giveCommand(CommandSender commandSender, @Completion("#staritems") String staritem, @Optional @Completion("#players") Player player) {
		// The target is resolved before the ID is checked, so a console sender with no player gets
		// usage even for a bad ID.
		if (player == null) {
			if (commandSender instanceof Player) {
				player = (Player) commandSender;
			} else {
				commandSender.sendMessage(CC.translate("&cUsage: /csi give <staritem> [player]"));
				return;
			}
		}
		// Unknown IDs stop here with an error message and an error sound, so getStarItemFromID is
		// only reached for a registered ID.
		if (!plugin.getStarItemManager().isStarItem(staritem)) {
			commandSender.sendMessage(CC.translate(StarItemsPlugin.prefix + "&cThis is not a registered star item"));
			SoundUtils.tryPlayErrorSound(commandSender);
			return;
		}
		StarItem starItem = plugin.getStarItemManager().getStarItemFromID(staritem);
		// buildItem makes a new stack on each give. The utility call handles the case where it
		// cannot simply be added; the 15 is passed through as given.
		PlayerUtils.giveOrDropProtectedItem(player, starItem.buildItem(), 15);
		// The message names the sender, which may be the console.
		player.sendMessage(CC.translate(StarItemsPlugin.prefix + "&aYou have received a " + starItem.getDisplayName() + " &afrom " + commandSender.getName()));
		player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 2f, 2f);
	}
	
	private void sendHelp(CommandSender commandSender) {
		// A blank line separates the help block from earlier chat.
		commandSender.sendMessage(CC.translate(""));
		commandSender.sendMessage(CC.translate("&c&lStar Items"));
		commandSender.sendMessage(CC.translate("&c* &f/csi give <staritem> [player]"));
		commandSender.sendMessage(CC.translate("&c* &f/csi extractor [player]"));
        SoundUtils.playSoundIfPlayer(commandSender, Sound.LAVA_POP);
	}
	
	@SubCommand("debug")
	@Permission("cranked.admin")
	public void debugCommand(CommandSender commandSender, @Optional @Completion("#players") Player player) {
		if (player == null) {
			if (!(commandSender instanceof Player)) {
				commandSender.sendMessage(CC.translate("&cUsage: /csi debug [player]"));
				return;
			}
			player = (Player) commandSender;
		}
		// Resends the player's inventory contents to their client; nothing else is changed.
		player.updateInventory();
	}
	
	@SubCommand("extractor")
	@Permission("cranked.admin")
	public void extractorCommand(CommandSender commandSender, @Optional @Completion("#players") Player player) {
		if (player == null) {
			if (commandSender instanceof Player) {
				player = (Player)commandSender;
			} else {
				commandSender.sendMessage(CC.translate("&cYou must choose a player to give the item to"));
				return;
			}
		}
		
		// Adds the static StarItemsAPI.starItemExtractor item itself rather than building a new
		// item, and uses addItem instead of the give-or-drop path.
		player.getInventory().addItem(StarItemsAPI.starItemExtractor);
	}
	
}
