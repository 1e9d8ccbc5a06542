package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for Bukkit's LivingEntity, with the health members of Damageable.
 */
public interface LivingEntity extends Entity {

    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    void damage(double amount);

    Location getEyeLocation();

    /**
     * Fires PotionEffectAddEvent first; false when a listener cancels it.
     */
    boolean addPotionEffect(PotionEffect effect);

    boolean hasPotionEffect(PotionEffectType type);

    void removePotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();
}
