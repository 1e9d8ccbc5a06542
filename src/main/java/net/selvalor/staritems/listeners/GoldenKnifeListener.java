/*
 * Turns a hit from a golden knife into an instant kill. The target must be a player in a region
 * that allows PvP and must not share the attacker's faction. Any other knife hit is cancelled. On
 * a kill, the victim's inventory is snapshotted and stored by UUID, and the knife is removed from
 * the attacker's hand. Both players hear a sound, and every online player sees a broadcast. The
 * broadcast includes a clickable line whose command carries the victim's UUID.
 */
package net.selvalor.staritems.listeners;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.Clickable;
import net.selvalor.crankedutils.utils.FactionUtils;
import net.selvalor.crankedutils.utils.StringUtils;
import net.selvalor.crankedutils.utils.WorldGuardUtils;
import net.selvalor.crankedutils.utils.items.ItemUtils;
import net.selvalor.staritems.StarItemsAPI;
import net.selvalor.staritems.inventory.GoldenKnivedInventory;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class GoldenKnifeListener implements Listener {

    /**
     * This map is shared and static, keyed by victim UUID. A later kill of the same player
     * replaces the earlier snapshot, and nothing here removes entries.
     */
    public static Map<UUID, GoldenKnivedInventory> inventories = new HashMap<>();


    @EventHandler
    public void onIncomingDamage(EntityDamageByEntityEvent event) {
        // Only player attackers are checked. Damage from any other source passes through
        // untouched.
        if(!(event.getDamager() instanceof Player)) return;

        Player attacker = (Player) event.getDamager();
        ItemStack knife = attacker.getItemInHand();

        // The knife is read from the attacker's hand at the moment of the hit. An empty hand or
        // any other item leaves the damage unchanged.
        if(ItemUtils.isAirOrNull(knife)) return;
        if(!StarItemsAPI.isGoldenKnife(knife)) return;

        // the attacker is using a golden knife
        if(!(event.getEntity() instanceof Player)) {
            // A golden knife deals no damage to anything that is not a player.
            event.setCancelled(true);
            return;
        }

        Player victim = (Player) event.getEntity();
        // both are players, lets check for regions, and factions
        if(!WorldGuardUtils.canPvPInRegion(victim)) {
            // Inside a region that blocks PvP, the hit is cancelled instead of passing as normal
            // damage.
            event.setCancelled(true);
            return;
        }

        // Members of the same faction cannot hurt each other with the knife.
        if(FactionUtils.inSameFaction(attacker, victim)) {
            event.setCancelled(true);
            return;
        }

        // both can pvp here and are not in the same faction, so the victim is killed

        // inventory snapshot
        inventories.put(victim.getUniqueId(), new GoldenKnivedInventory(victim));
        // The snapshot above is taken before the victim's health is set to zero, so it still holds
        // their items. The original damage is cancelled because the kill is done directly.
        event.setCancelled(true);
        // The knife is used up on a successful kill.
        attacker.setItemInHand(null);
        victim.setHealth(0.0);
        // sound
        victim.playSound(victim.getLocation(), Sound.ITEM_BREAK, 2.0F, 2.0F);
        attacker.playSound(attacker.getLocation(), Sound.ITEM_BREAK, 2.0F, 2.0F);


        // inventory view clickable
        Clickable clickable =
                new Clickable(StringUtils.getCenteredMessage("&8» &e&l" + victim.getName() + "'s Inventory &8«"),
                        "&eClick to view &6" + victim.getName() + "'s &edeath inventory",
                        "/goldenknifedeathinventoryview " + victim.getUniqueId());

        // broadcast
        for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            // Each online player gets the centered kill message. Then comes the clickable line
            // that runs the view command with the victim's UUID.
            onlinePlayer.sendMessage(StringUtils.getCenteredMessage(CC.translate("&e" + attacker.getName() + " &6has slain &e" + victim.getName())));
            onlinePlayer.sendMessage(StringUtils.getCenteredMessage(CC.translate("&eusing &8» &6&lThe Golden Knife &8«")));
            clickable.sendToPlayer(onlinePlayer);
        }

    }
}
