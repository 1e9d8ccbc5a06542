/*
 * Maximum health is 20 for every type, and a death fires no EntityDeathEvent and drops nothing.
 */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.PotionEffectAddEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The server stand-in's living entity: health (20 at most) and potion effects, which expire with
 * ticks. Health that reaches 0 kills it.
 */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {

    protected final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    protected double health = 20;

    public CraftLivingEntity(CraftWorld world, EntityType type, Location location, UUID uniqueId) {
        super(world, type, location, uniqueId);
    }

    @Override
    public void tick() {
        super.tick();
        for (PotionEffect effect : new ArrayList<>(effects.values())) {
            if (effect.getDuration() == Integer.MAX_VALUE) {
                continue;
            }
            if (effect.getDuration() <= 1) {
                effects.remove(effect.getType());
            } else {
                effects.put(effect.getType(), new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier()));
            }
        }
    }

    /**
     * A mob that dies is gone from the world.
     */
    protected void die() {
        remove();
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // Health out of range is clamped here, where CraftBukkit's setHealth throws
        // IllegalArgumentException.
        this.health = Math.max(0, Math.min(getMaxHealth(), health));
        if (this.health <= 0) {
            die();
        }
    }

    @Override
    public double getMaxHealth() {
        return 20;
    }

    @Override
    public void damage(double amount) {
        setHealth(health - amount);
    }

    @Override
    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    /**
     * Replaces an effect of the same type, unless a listener cancels the add event.
     */
    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        PotionEffectAddEvent event = new PotionEffectAddEvent(this, effect);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        // An existing effect of the same type is replaced even without force, where CraftBukkit's
        // one-argument add keeps the old effect and returns false.
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }
}
