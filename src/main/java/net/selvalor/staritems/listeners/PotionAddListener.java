/*
 * Changes potion effects as they are added to a player, based on which star items that player's
 * cache holds. Each of three items is fetched by its id from the star item manager and checked
 * against the cached list, and the checks are independent, so several items can act on one event.
 * Two of them cancel effects that appear in the shared debuff list, and the third handles
 * blindness.
 */
package net.selvalor.staritems.listeners;

import java.util.Objects;

import net.selvalor.crankedutils.utils.PotionEffectUtils;
import net.selvalor.staritems.StarItemsAPI;
import net.selvalor.staritems.StarItemsPlugin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PotionEffectAddEvent;
import org.bukkit.potion.PotionEffectType;

public class PotionAddListener implements Listener {

    /*
        This listener handles all of the events for the
        different potion effects on different star items
     */


    @EventHandler
    public void onPotionEffectAdd(PotionEffectAddEvent event) {

        // handles all potion effect events
        if (!(event.getEntity() instanceof Player)) return;

        Player player = (Player) event.getEntity();
        // Without cached items the player has nothing to check; after this guard the list is
        // fetched again for each item.
        if (StarItemsAPI.getStarItemFromCache(player) == null) return;

        // BLURRED SOAKER
        if (Objects.requireNonNull(StarItemsAPI.getStarItemFromCache(player)).contains(StarItemsPlugin.getInstance().getStarItemManager().getStarItemFromID("blurredsoaker"))) {
            // wearing blurred soaker, only protects while in water
            if (player.getLocation().getBlock().isLiquid()
                    && PotionEffectUtils.getDebuffsList().contains(event.getEffect().getType())) {
                // Cancelled only when the block at the player's location is a liquid and the new
                // effect is in the debuff list.
                event.setCancelled(true);
            }
        }
        // ANGEL BOOTS
        if (Objects.requireNonNull(StarItemsAPI.getStarItemFromCache(player)).contains(StarItemsPlugin.getInstance().getStarItemManager().getStarItemFromID("angelboots"))) {
            // wearing angel boots
            if (PotionEffectUtils.getDebuffsList().contains(event.getEffect().getType())) {
                // Unlike the soaker, this cancels any listed debuff wherever the player stands.
                event.setCancelled(true);
            }
        }
        // BLACKOUT BLINDFOLD
        if (Objects.requireNonNull(StarItemsAPI.getStarItemFromCache(player)).contains(StarItemsPlugin.getInstance().getStarItemManager().getStarItemFromID("blackoutblindfold"))) {
            // wearing blackout blindfold
            if (player.hasPotionEffect(PotionEffectType.BLINDNESS)) player.removePotionEffect(PotionEffectType.BLINDNESS);
            // Any existing blindness is removed whenever any effect is added, and only a new
            // blindness effect is cancelled; this is the last check, so returning skips nothing.
            if (event.getEffect().getType() != PotionEffectType.BLINDNESS) return;
            event.setCancelled(true);
        }

    }

}
