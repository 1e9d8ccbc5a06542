/*
 * Velocity is stored but never applied, so an entity stays wherever it is put.
 */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

/**
 * The server stand-in's entity: a position in the world, velocity, fire ticks and metadata. It
 * does not move by itself.
 */
public class CraftEntity implements Entity {

    protected final CraftWorld world;
    private final EntityType type;
    private final UUID uniqueId;
    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();
    protected Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private int fireTicks;

    public CraftEntity(CraftWorld world, EntityType type, Location location, UUID uniqueId) {
        this.world = world;
        this.type = type;
        this.location = location.clone();
        this.uniqueId = uniqueId;
    }

    /**
     * One server tick: fire burns down.
     */
    public void tick() {
        if (fireTicks > 0) {
            fireTicks--;
        }
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    @Override
    public Vector getVelocity() {
        // The stored vector itself is returned, where CraftBukkit builds a new one, so changing
        // the result changes this entity's velocity.
        return velocity;
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    @Override
    public int getFireTicks() {
        return fireTicks;
    }

    @Override
    public void setFireTicks(int ticks) {
        this.fireTicks = ticks;
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        // Centre positions are compared, not bounding boxes as in CraftBukkit.
        return world.getEntities().stream().filter(other -> other != this
                && Math.abs(other.getLocation().getX() - location.getX()) <= x
                && Math.abs(other.getLocation().getY() - location.getY()) <= y
                && Math.abs(other.getLocation().getZ() - location.getZ()) <= z).collect(Collectors.toList());
    }

    @Override
    public void remove() {
        world.removeEntity(this);
    }

    @Override
    public void setMetadata(String key, MetadataValue value) {
        List<MetadataValue> values = metadata.computeIfAbsent(key, name -> new ArrayList<>());
        values.removeIf(old -> old.getOwningPlugin() == value.getOwningPlugin());
        values.add(value);
    }

    @Override
    public List<MetadataValue> getMetadata(String key) {
        return new ArrayList<>(metadata.getOrDefault(key, new ArrayList<>()));
    }

    @Override
    public boolean hasMetadata(String key) {
        return !metadata.getOrDefault(key, new ArrayList<>()).isEmpty();
    }

    @Override
    public String toString() {
        return type + " at " + location;
    }
}
