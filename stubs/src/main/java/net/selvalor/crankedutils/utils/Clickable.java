package net.selvalor.crankedutils.utils;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * Stand-in for CrankedUtils' Clickable: a chat line with hover text that runs a command when
 * clicked.
 */
public class Clickable {

    private final TextComponent component;

    public Clickable(String text, String hover, String command) {
        component = new TextComponent(TextComponent.fromLegacyText(CC.translate(text)));
        component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(CC.translate(hover))));
        component.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
    }

    public void sendToPlayer(Player player) {
        player.spigot().sendMessage(component);
    }
}
