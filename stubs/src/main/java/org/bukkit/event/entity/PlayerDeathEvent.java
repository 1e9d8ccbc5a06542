package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's PlayerDeathEvent.
 */
public class PlayerDeathEvent extends EntityEvent {

    /**
     * Bukkit's constructor also takes the drops, dropped experience and death message.
     */
    public PlayerDeathEvent(Player player) {
        super(player);
    }

    @Override
    public Player getEntity() {
        return (Player) entity;
    }
}
