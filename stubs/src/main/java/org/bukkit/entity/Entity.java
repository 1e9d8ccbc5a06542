package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

/**
 * Stand-in for Bukkit's Entity interface, metadata included.
 */
public interface Entity {

    UUID getUniqueId();

    EntityType getType();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    Vector getVelocity();

    void setVelocity(Vector velocity);

    int getFireTicks();

    void setFireTicks(int ticks);

    List<Entity> getNearbyEntities(double x, double y, double z);

    void remove();

    void setMetadata(String key, MetadataValue value);

    List<MetadataValue> getMetadata(String key);

    boolean hasMetadata(String key);
}
