package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.massivecraft.factions.FPlayers;

import de.tr7zw.nbtapi.NBTItem;

import net.selvalor.leaderboards.LeaderboardsAPI;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftPlayerInventory;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * The server stand-in's start and console. It enables the stand-in plug-ins, loads each plug-in
 * jar named on the command line, then reads one action a line from standard input, acting as
 * players would in game (see README.md). End of input stops the server.
 */
public final class Main {

    private final CraftServer server = new CraftServer();

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Main main = new Main();
        // CraftBukkit's Main parses its arguments as server options and loads plug-ins from a
        // folder; here every argument is the path of a plug-in jar to load.
        main.server.start(Arrays.stream(args).map(File::new).toArray(File[]::new));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                main.run(line.trim().split(" +"));
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("error: the line is missing words");
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        main.server.stop();
    }

    private void run(String[] words) {
        String rest = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
        switch (words[0]) {
            case "join":
                server.join(words[1]);
                return;
            case "quit":
                server.quit(player(words[1]));
                return;
            case "op":
                player(words[1]).setOp(true);
                return;
            case "console":
                server.dispatchCommand(server.getConsoleSender(), command(rest));
                return;
            case "give":
                give(player(words[1]), words);
                return;
            case "setblock":
                server.getWorld().setType(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), material(words[4]));
                return;
            case "pvp":
                server.getWorld().setPVP(words[1].equals("on"));
                return;
            case "faction":
                FPlayers.getInstance().getByPlayer(player(words[1])).setFactionTag(words[2]);
                return;
            case "tick":
                server.tick(Integer.parseInt(words[1]));
                return;
            default:
                if (server.getPlayerExact(words[0]) == null) {
                    throw new IllegalArgumentException(words[0] + " is neither an action nor an online player");
                }
                act(player(words[0]), words, rest.substring(words[1].length()).trim());
        }
    }

    private void act(CraftPlayer player, String[] words, String argument) {
        if (words[1].startsWith("/")) {
            server.dispatchCommand(player, command(String.join(" ", Arrays.copyOfRange(words, 1, words.length))));
            return;
        }
        switch (words[1]) {
            case "chat":
                player.chat(argument);
                return;
            case "hold":
                player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                return;
            case "use":
                player.use();
                return;
            case "click":
                click(player, words[2]);
                return;
            case "close":
                player.closeInventory();
                return;
            case "tab":
                List<String> offered = server.getCommandMap().tabComplete(player, command(argument.replaceAll(" \"\"$", " ")));
                CraftServer.print(player.getName() + " is offered " + (offered == null ? "nothing" : offered));
                return;
            case "hit":
                double damage = words.length > 3 ? Double.parseDouble(words[3]) : 4.0;
                player.attack(words[2].equals("zombie") ? player.getWorld().spawnEntity(player.getLocation(), EntityType.ZOMBIE) : player(words[2]), damage);
                return;
            case "fall":
                player.fall(Double.parseDouble(words[2]));
                return;
            case "effect":
                PotionEffectType type = PotionEffectType.getByName(words[2]);
                if (type == null) {
                    throw new IllegalArgumentException("unknown effect " + words[2]);
                }
                boolean added = player.addPotionEffect(new PotionEffect(type, Integer.parseInt(words[4]) * 20, Integer.parseInt(words[3])));
                CraftServer.print(player.getName() + (added ? " now has " : " refused ") + type);
                return;
            case "health":
                player.setHealth(Double.parseDouble(words[2]));
                return;
            case "fire":
                player.setFireTicks(Integer.parseInt(words[2]));
                return;
            case "tp":
                player.teleport(new Location(player.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                return;
            case "inv":
                printInventory(player);
                return;
            case "view":
                Inventory top = player.getOpenInventory().getTopInventory();
                CraftServer.print(player.getName() + " has \"" + top.getTitle() + "\" open");
                printSlots(top, top.getSize());
                return;
            default:
                throw new IllegalArgumentException("unknown action " + words[1]);
        }
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + name + " is online");
        }
        return player;
    }

    private static String command(String line) {
        if (!line.startsWith("/")) {
            throw new IllegalArgumentException("a command starts with /");
        }
        return line.substring(1);
    }

    private static Material material(String name) {
        Material material = Material.matchMaterial(name);
        if (material == null) {
            throw new IllegalArgumentException("unknown material " + name);
        }
        return material;
    }

    /**
     * give &lt;name&gt; &lt;MATERIAL&gt;[:data] [amount] [key=value ...]; each key=value is a string NBT tag.
     */
    private static void give(CraftPlayer player, String[] words) {
        String[] type = words[2].split(":");
        int next = 3;
        int amount = 1;
        if (words.length > next && words[next].matches("\\d+")) {
            amount = Integer.parseInt(words[next++]);
        }
        ItemStack item = new ItemStack(material(type[0]), amount, type.length > 1 ? Short.parseShort(type[1]) : 0);
        if (words.length > next) {
            NBTItem nbtItem = new NBTItem(item);
            for (String tag : Arrays.copyOfRange(words, next, words.length)) {
                String[] keyValue = tag.split("=", 2);
                nbtItem.setString(keyValue[0], keyValue[1]);
            }
            item = nbtItem.getItem();
        }
        player.getInventory().addItem(item);
        CraftServer.print("Gave " + item + " to " + player.getName());
    }

    /**
     * A number is a slot of the open menu, or of the player's own inventory when none is open;
     * helmet, chestplate, leggings and boots are the armour slots.
     */
    private static void click(CraftPlayer player, String slot) {
        int armor = Arrays.asList(CraftPlayerInventory.ARMOR_PIECES).indexOf(slot.toUpperCase(Locale.ROOT));
        if (armor >= 0) {
            player.click(player.getInventory(), CraftPlayerInventory.BOOTS + armor);
        } else {
            player.click(player.getOpenInventory().getTopInventory(), Integer.parseInt(slot));
        }
    }

    private static void printInventory(CraftPlayer player) {
        CraftServer.print(player.getName() + "'s inventory, holding slot " + player.getInventory().getHeldItemSlot() + ":");
        printSlots(player.getInventory(), CraftPlayerInventory.BOOTS);
        for (int i = 0; i < CraftPlayerInventory.ARMOR_PIECES.length; i++) {
            ItemStack piece = player.getInventory().getItem(CraftPlayerInventory.BOOTS + i);
            if (piece != null) {
                CraftServer.print("  " + CraftPlayerInventory.ARMOR_PIECES[i].toLowerCase(Locale.ROOT) + ": " + piece);
            }
        }
        if (player.getItemOnCursor() != null) {
            CraftServer.print("  cursor: " + player.getItemOnCursor());
        }
        Vector velocity = player.getVelocity();
        CraftServer.print("  health " + ((LivingEntity) player).getHealth() + ", walk speed " + player.getWalkSpeed() + ", velocity " + velocity
                + ", fire ticks " + player.getFireTicks() + ", at " + player.getLocation());
        CraftServer.print("  effects " + player.getActivePotionEffects());
        CraftServer.print("  star items applied " + LeaderboardsAPI.getPlayerStats(player.getUniqueId()).getStarItemsApplied());
    }

    private static void printSlots(Inventory inventory, int size) {
        for (int slot = 0; slot < size; slot++) {
            if (inventory.getItem(slot) != null) {
                CraftServer.print("  " + slot + ": " + inventory.getItem(slot));
            }
        }
    }
}
