package org.bukkit;

/**
 * Stand-in for Bukkit 1.8's Sound: the sounds the plug-in and its helpers play.
 */
public enum Sound {
    ANVIL_BREAK,
    ANVIL_LAND,
    CHEST_OPEN,
    CHICKEN_EGG_POP,
    EXPLODE,
    GHAST_DEATH,
    ITEM_BREAK,
    LAVA_POP,
    NOTE_BASS,
    PISTON_RETRACT
}
