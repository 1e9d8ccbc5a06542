package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;

/**
 * Stand-in for the Spigot 1.8.8 Player interface.
 */
public interface Player extends HumanEntity {

    boolean isOnline();

    void setOp(boolean op);

    void updateInventory();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void sendTitle(String title, String subtitle);

    float getWalkSpeed();

    void setWalkSpeed(float speed);

    boolean performCommand(String command);

    void chat(String message);

    Spigot spigot();

    /**
     * Spigot's chat-component messages.
     */
    class Spigot {

        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
