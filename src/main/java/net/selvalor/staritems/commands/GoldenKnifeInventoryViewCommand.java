/*
 * Opens a stored golden-knife death inventory for the player who runs the command. It parses the
 * argument as a UUID and looks it up in GoldenKnifeListener's static inventories map.
 */
package net.selvalor.staritems.commands;

import java.util.UUID;

import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.staritems.listeners.GoldenKnifeListener;

import org.bukkit.entity.Player;

@Command("goldenknifedeathinventoryview")
public class GoldenKnifeInventoryViewCommand extends CommandBase
{
	@Default
	public void openInventory(Player sender, String uuid)
	{
		UUID playerUUID;
		try
		{
			playerUUID = UUID.fromString(uuid);
		}
		catch (IllegalArgumentException e)
		{
			return; // Not a UUID, so no stored inventory either
		}
		if (!GoldenKnifeListener.inventories.containsKey(playerUUID)) return; // No stored inventory for this player
		// The GUI is opened for the sender, not for the player the UUID names.
		GoldenKnifeListener.inventories.get(playerUUID).getGui().open(sender);
	}
}
