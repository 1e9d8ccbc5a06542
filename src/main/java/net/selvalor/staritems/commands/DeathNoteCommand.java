/*
 * Handles /deathnote (alias /dnote) for holders of cranked.admin. It adds the death note item
 * built by StarItemsAPI to a named player's inventory, or to the sender's own inventory when no
 * player is named. It then sends that player a confirmation message and a sound.
 */
package net.selvalor.staritems.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Completion;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Optional;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.Arrow;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.staritems.StarItemsAPI;
import net.selvalor.staritems.StarItemsPlugin;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@Command("deathnote")
@Alias("dnote")
public class DeathNoteCommand extends CommandBase {
	
	private StarItemsPlugin plugin;
	
	public DeathNoteCommand(final StarItemsPlugin plugin) {
		this.plugin = plugin;
	}
	
	@Default
	@Permission("cranked.admin")
	public void defaultCommand(CommandSender commandSender, @Optional @Completion("#players") Player receiver) {
		// An omitted player argument arrives as null. A player sender then targets themselves,
		// while the console gets the usage line, since it has no inventory.
		if (receiver == null && commandSender instanceof Player) {
			receiver = (Player) commandSender;
		} else if (receiver == null) {
			commandSender.sendMessage(CC.translate("&cUsage: /deathnote [player]"));
			return;
		}
		// Both null paths above either assign or return, so receiver is non-null here.
		assert receiver != null;
		receiver.getInventory().addItem(StarItemsAPI.buildDeathNote());
		receiver.sendMessage(CC.translate("&6&lStar Items &8" + Arrow.arrow() + " &7You have received the &4&lDeath Note"));
		// The two floats are volume and pitch, both 2.
		receiver.playSound(receiver.getLocation(), Sound.CHICKEN_EGG_POP, 2f, 2f);
	}

}
