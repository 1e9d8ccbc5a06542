/*
 * Op alone decides permissions here, whereas in CraftBukkit non-ops still hold permissions that
 * default to true and ops lack those that default to false.
 */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftPlayerInventory;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * The server stand-in's player. Ops hold every permission, others none. What the player would see
 * or hear is printed, and the messages and sounds are kept. The action methods (click, use, attack,
 * fall) are what the game client would send; the console and the tests call them.
 */
public class CraftPlayer extends CraftLivingEntity implements Player {

    private final String name;
    private final CraftPlayerInventory inventory = new CraftPlayerInventory(this);
    private final List<String> messages = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private boolean op;
    private boolean online = true;
    private float walkSpeed = 0.2F;
    private ItemStack cursor;
    private Inventory openTop;

    public CraftPlayer(CraftWorld world, String name) {
        super(world, EntityType.PLAYER, world.getSpawnLocation(), UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
    }

    /**
     * A player joining again is a new object that carries what the earlier one had.
     */
    public void restoreFrom(CraftPlayer previous) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            inventory.setItem(slot, previous.inventory.getItem(slot));
        }
        effects.putAll(previous.effects);
        health = previous.health;
        op = previous.op;
        location = previous.location;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    public void click(Inventory clicked, int slot) {
        ItemStack current = clicked.getItem(slot);
        // Only a plain left click is modelled: pick up, place, merge into a similar stack, or swap
        // with the cursor. Shift, right and number-key clicks are not.
        InventoryAction action = cursor == null ? (current == null ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL)
                : current == null || current.isSimilar(cursor) ? InventoryAction.PLACE_ALL : InventoryAction.SWAP_WITH_CURSOR;
        InventoryClickEvent event = new InventoryClickEvent(getOpenInventory(), clicked, slot, action);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            CraftServer.print(name + "'s click was cancelled");
            return;
        }
        current = clicked.getItem(slot);
        if (clicked == inventory && !CraftPlayerInventory.fits(slot, cursor)) {
            return;
        }
        if (cursor != null && cursor.isSimilar(current)) {
            int moved = Math.min(cursor.getAmount(), current.getMaxStackSize() - current.getAmount());
            current.setAmount(current.getAmount() + moved);
            cursor.setAmount(cursor.getAmount() - moved);
            cursor = cursor.getAmount() > 0 ? cursor : null;
        } else {
            clicked.setItem(slot, cursor);
            cursor = current;
        }
    }

    /**
     * A right-click into the air with the held item.
     */
    public PlayerInteractEvent use() {
        ItemStack item = getItemInHand();
        PlayerInteractEvent event = new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, item);
        Bukkit.getPluginManager().callEvent(event);
        CraftServer.print(name + (event.isCancelled() ? "'s interaction was cancelled" : " used " + item));
        return event;
    }

    public EntityDamageByEntityEvent attack(Entity target, double damage) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(this, target, EntityDamageEvent.DamageCause.ENTITY_ATTACK, damage);
        Bukkit.getPluginManager().callEvent(event);
        String targetName = target instanceof Player ? ((Player) target).getName() : target.getType().name();
        if (event.isCancelled()) {
            CraftServer.print(name + "'s hit on " + targetName + " was cancelled");
            return event;
        }
        CraftServer.print(name + " hit " + targetName + " for " + String.format("%.4f", event.getFinalDamage()));
        ((LivingEntity) target).damage(event.getFinalDamage());
        return event;
    }

    public void fall(double damage) {
        EntityDamageEvent event = new EntityDamageEvent(this, EntityDamageEvent.DamageCause.FALL, damage);
        Bukkit.getPluginManager().callEvent(event);
        CraftServer.print(name + (event.isCancelled() ? "'s fall damage was cancelled" : " took " + event.getFinalDamage() + " fall damage"));
        if (!event.isCancelled()) {
            damage(event.getFinalDamage());
        }
    }

    /**
     * After the death event the drops are cleared and the player respawns at full health.
     */
    @Override
    protected void die() {
        // The player respawns at once, with the inventory cleared rather than dropped and no
        // PlayerRespawnEvent, where CraftBukkit drops the items and waits for the client to
        // respawn.
        Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(this));
        CraftServer.print(name + " died");
        inventory.clear();
        effects.clear();
        setFireTicks(0);
        health = getMaxHealth();
        location = world.getSpawnLocation();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        CraftServer.print(name + ": " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    @Override
    public ItemStack getItemOnCursor() {
        return cursor;
    }

    @Override
    public void setItemOnCursor(ItemStack item) {
        this.cursor = item;
    }

    /**
     * With no menu open the player's own inventory stands on top.
     */
    @Override
    public InventoryView getOpenInventory() {
        // CraftBukkit puts the 2x2 crafting grid on top instead.
        return new InventoryView(openTop == null ? inventory : openTop, this);
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openTop = inventory;
        CraftServer.print(name + " opened the menu \"" + inventory.getTitle() + "\"");
        // The open event fires after the menu is already set, and a cancellation is ignored,
        // whereas CraftBukkit fires it first and opens nothing if it is cancelled.
        Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(getOpenInventory()));
        return getOpenInventory();
    }

    @Override
    public void closeInventory() {
        if (openTop == null) {
            return;
        }
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(getOpenInventory()));
        CraftServer.print(name + " closed the menu \"" + openTop.getTitle() + "\"");
        openTop = null;
    }

    @Override
    public boolean isSleeping() {
        return false;
    }

    @Override
    public void updateInventory() {
        CraftServer.print(name + "'s inventory was sent to them again");
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
        CraftServer.print(name + " hears " + sound);
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        CraftServer.print(name + " sees the title \"" + title + "\" / \"" + subtitle + "\"");
    }

    @Override
    public float getWalkSpeed() {
        return walkSpeed;
    }

    @Override
    public void setWalkSpeed(float speed) {
        // The speed has no range check, where CraftBukkit throws for speeds outside -1 to 1.
        this.walkSpeed = speed;
    }

    @Override
    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }

    /**
     * The chat event, then the message to everyone unless a listener cancels it.
     */
    @Override
    public void chat(String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            // This runs on the calling thread and sends the original message, in a fixed format,
            // to every online player. It ignores any message, format or recipients a listener set
            // on the event.
            Bukkit.getOnlinePlayers().forEach(player -> player.sendMessage("<" + name + "> " + message));
        }
    }

    /**
     * A chat-component line is kept and printed as its text followed by the command a click runs.
     */
    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent... components) {
                String command = Arrays.stream(components).filter(component -> component.getClickEvent() != null)
                        .map(component -> " [click runs " + component.getClickEvent().getValue() + "]").findFirst().orElse("");
                CraftPlayer.this.sendMessage(TextComponent.toLegacyText(components) + command);
            }
        };
    }
}
