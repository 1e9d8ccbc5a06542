/*
 * Bukkit entry point. onEnable first stores the static instance, because StarItemsAPI reaches the
 * manager and GUI through getInstance. It then initializes the star item manager, sets up the
 * command framework with custom completions and a StarItem argument parser, registers event
 * listeners, and builds the star items GUI with the golden knife as its first entry. Lombok's
 * @Getter exposes every field.
 */
package net.selvalor.staritems;

import java.util.Arrays;
import java.util.stream.Collectors;

import lombok.Getter;

import me.mattstudios.mf.base.CommandManager;
import me.mattstudios.mf.base.components.TypeResult;

import net.selvalor.staritems.abilities.IceTrapAbility;
import net.selvalor.staritems.commands.DeathNoteCommand;
import net.selvalor.staritems.commands.GoldenKnifeCommand;
import net.selvalor.staritems.commands.GoldenKnifeInventoryViewCommand;
import net.selvalor.staritems.commands.StarItemsAdminCommand;
import net.selvalor.staritems.commands.StarItemsCommand;
import net.selvalor.staritems.inventory.StarItemsInventory;
import net.selvalor.staritems.listeners.ApplyStarItemExtractorListener;
import net.selvalor.staritems.listeners.ApplyStarItemListener;
import net.selvalor.staritems.listeners.DeathNoteListener;
import net.selvalor.staritems.listeners.GoldenKnifeListener;
import net.selvalor.staritems.listeners.PacketListeners;
import net.selvalor.staritems.listeners.PlayerListener;
import net.selvalor.staritems.listeners.PotionAddListener;
import net.selvalor.staritems.struct.StarItem;
import net.selvalor.staritems.struct.StarItemManager;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

@Getter
public class StarItemsPlugin extends JavaPlugin {

    /**
     * Null until onEnable assigns it.
     */
    @Getter private static StarItemsPlugin instance;
    public static String prefix = "&d&lStar Items &8➥ ";

    private StarItemManager starItemManager;
    private CommandManager commandManager;
    private IceTrapAbility iceTrapAbility;
    private StarItemsInventory starItemsInventory;

    @Override
    public void onEnable() {
        instance = this;

        // The completion and parameter lambdas below read this field each time they run, so it
        // must be set before commands can be used.
        starItemManager = new StarItemManager(this);
        starItemManager.initialize();

        commandManager = new CommandManager(this);
        registerCommandCompletion();
        registerCommandParameters();
        commandManager.register(
                new DeathNoteCommand(this),
                new StarItemsAdminCommand(this),
                new StarItemsCommand(this),
                new GoldenKnifeCommand(this),
                new GoldenKnifeInventoryViewCommand()
        );

        registerListeners();

        iceTrapAbility = new IceTrapAbility(this);

        // Must come before addItemToStarItemsUI, which fetches this inventory through getInstance.
        starItemsInventory = new StarItemsInventory();
        StarItemsAPI.addItemToStarItemsUI(StarItemsAPI.buildGoldenKnife());
    }

    @Override
    public void onDisable() {

    }

    private void registerListeners() {
        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new PlayerListener(this), this);
        pluginManager.registerEvents(new ApplyStarItemListener(this), this);
        pluginManager.registerEvents(new PotionAddListener(), this);
        pluginManager.registerEvents(new ApplyStarItemExtractorListener(this), this);
        pluginManager.registerEvents(new PacketListeners(this), this);
        pluginManager.registerEvents(new GoldenKnifeListener(), this);
        pluginManager.registerEvents(new DeathNoteListener(this), this);
    }

    private void registerCommandParameters() {
        // Treats the argument as a display name, converts it to an ID, then looks up the entry.
        // Whatever the manager returns, including for an unknown name, is wrapped together with
        // the raw argument.
        commandManager.getParameterHandler().register(StarItem.class, argument -> {
            StarItem starItem = starItemManager.getStarItemFromID(starItemManager.getStarItemIDFromName(String.valueOf(argument)));
            return new TypeResult(starItem, argument);
        });
    }

    private void registerCommandCompletion() {
        commandManager.getCompletionHandler().register("#staritems", input -> {
            // Suggests every registered star item's ID and ignores what has been typed so far.
            return starItemManager.getStarItems().stream().map(StarItem::getID).collect(Collectors.toList());
        });
        commandManager.getCompletionHandler().register("#boolean", input -> {
            // A fixed pair of suggestions, whatever the input.
            return Arrays.asList("true", "false");
        });
    }

}
