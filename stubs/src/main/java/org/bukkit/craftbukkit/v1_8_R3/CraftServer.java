/*
 * There is one world, no network and no clock: time moves only through tick(), and players come
 * and go only through join and quit. Unlike CraftBukkit, nothing is loaded from disk or saved to
 * it.
 */
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.massivecraft.factions.Factions;

import net.selvalor.crankedarmor.CrankedArmor;
import net.selvalor.crankedmasks.CrankedMasks;
import net.selvalor.crankedutils.CrankedUtils;
import net.selvalor.leaderboards.Leaderboards;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Stand-in for the 1.8.8 server (CraftBukkit): one world, the players who joined, a command map,
 * a plug-in manager and a tick-driven scheduler. It is not Minecraft: nothing moves or happens
 * unless an action method or a plug-in makes it. What a player would see is printed.
 */
public final class CraftServer implements Server {

    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final CraftWorld world = new CraftWorld("world");
    private final Map<String, CraftPlayer> onlinePlayers = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> offlinePlayers = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print("console: " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public CraftServer() {
        Bukkit.setServer(this);
    }

    public static void print(String line) {
        System.out.println(ChatColor.stripColor(line));
    }

    /**
     * Enables the stand-in plug-ins StarItems depends on, then loads and enables each plug-in jar
     * (or classes folder) through its plugin.yml.
     */
    public void start(File... pluginFiles) throws IOException, ReflectiveOperationException {
        for (JavaPlugin plugin : new JavaPlugin[] {new CrankedUtils(), new CrankedArmor(), new CrankedMasks(), new Leaderboards(), new Factions()}) {
            pluginManager.enablePlugin(plugin);
        }
        for (File file : pluginFiles) {
            pluginManager.enablePlugin(JavaPluginLoader.loadPlugin(file));
        }
    }

    public void stop() {
        List<Plugin> plugins = new ArrayList<>();
        Collections.addAll(plugins, pluginManager.getPlugins());
        Collections.reverse(plugins);
        plugins.forEach(pluginManager::disablePlugin);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
            world.tick();
        }
    }

    /**
     * A player who was here before comes back with their inventory, armour, effects and op.
     */
    public CraftPlayer join(String name) {
        CraftPlayer player = new CraftPlayer(world, name);
        CraftPlayer previous = offlinePlayers.remove(name.toLowerCase(Locale.ROOT));
        if (previous != null) {
            player.restoreFrom(previous);
        }
        onlinePlayers.put(name.toLowerCase(Locale.ROOT), player);
        world.addEntity(player);
        print(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(CraftPlayer player) {
        player.closeInventory();
        player.setOnline(false);
        onlinePlayers.remove(player.getName().toLowerCase(Locale.ROOT));
        // The player object that quits is kept so that a later join can copy its inventory,
        // effects, health, op and location, where CraftBukkit saves player data to a file and
        // reads it back.
        offlinePlayers.put(player.getName().toLowerCase(Locale.ROOT), player);
        world.removeEntity(player);
        print(player.getName() + " left the game");
    }

    public CraftPlayer getPlayerExact(String name) {
        return onlinePlayers.get(name.toLowerCase(Locale.ROOT));
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public CraftWorld getWorld() {
        return world;
    }

    public CommandMap getCommandMap() {
        return commandMap;
    }

    @Override
    public String getBukkitVersion() {
        return "1.8.8-R0.1-SNAPSHOT";
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(onlinePlayers.values());
    }

    @Override
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        String prefix = name.toLowerCase(Locale.ROOT);
        return onlinePlayers.values().stream().filter(player -> player.getName().toLowerCase(Locale.ROOT).startsWith(prefix))
                .min((a, b) -> a.getName().length() - b.getName().length()).orElse(null);
    }

    @Override
    public World getWorld(String name) {
        // The name is matched case-sensitively here, unlike CraftBukkit, which looks worlds up by
        // their lower-cased name.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new CraftInventory(owner, size, title, InventoryType.CHEST);
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        try {
            if (commandMap.dispatch(sender, commandLine)) {
                return true;
            }
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } catch (RuntimeException e) {
            sender.sendMessage(ChatColor.COLOR_CHAR + "cAn internal error occurred while attempting to perform this command");
            e.printStackTrace(System.out);
        }
        return false;
    }
}
