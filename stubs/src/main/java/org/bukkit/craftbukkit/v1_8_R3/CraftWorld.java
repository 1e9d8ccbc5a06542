/*
 * There are no chunks or terrain generation: a block that was never set is stone at y 64 and air
 * everywhere else.
 */
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftTNTPrimed;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The server stand-in's world: a flat stone floor at y 64 with air above, the blocks set on it,
 * its entities and its PvP flag.
 */
public class CraftWorld implements World {

    public static final int FLOOR = 64;

    private final String name;
    private final Map<String, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private boolean pvp = true;

    public CraftWorld(String name) {
        this.name = name;
    }

    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            ((CraftEntity) entity).tick();
        }
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(x + "," + y + "," + z, y == FLOOR ? Material.STONE : Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        if (getType(x, y, z) != type) {
            blocks.put(x + "," + y + "," + z, type);
            CraftServer.print("block " + x + " " + y + " " + z + " is now " + type);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new CraftBlock(this, x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public Location getSpawnLocation() {
        return new Location(this, 0.5, FLOOR + 1, 0.5);
    }

    @Override
    public boolean getPVP() {
        return pvp;
    }

    @Override
    public void setPVP(boolean pvp) {
        this.pvp = pvp;
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    @Override
    public List<Player> getPlayers() {
        return entities.stream().filter(entity -> entity instanceof Player).map(entity -> (Player) entity).collect(Collectors.toList());
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        // Every type but primed TNT becomes a living entity here, even types that are not living
        // in CraftBukkit.
        CraftEntity entity = type == EntityType.PRIMED_TNT ? new CraftTNTPrimed(this, location)
                : new CraftLivingEntity(this, type, location, UUID.randomUUID());
        entities.add(entity);
        CraftServer.print(type + " spawned at " + location);
        return entity;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // The item lands exactly at the location, without the small random offset that
        // CraftBukkit's dropItemNaturally adds.
        CraftItem entity = new CraftItem(this, location, item);
        entities.add(entity);
        CraftServer.print(item + " dropped at " + location);
        return entity;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // The sound is only printed and no player's sound list records it, whereas CraftBukkit
        // sends world sounds to the players nearby.
        CraftServer.print("sound " + sound + " at " + location);
    }
}
