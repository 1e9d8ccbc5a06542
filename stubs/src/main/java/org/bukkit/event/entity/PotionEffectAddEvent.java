package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.potion.PotionEffect;

/**
 * Stand-in for the server fork's PotionEffectAddEvent, fired before an effect is added to a living
 * entity; cancelling it keeps the effect off.
 */
public class PotionEffectAddEvent extends EntityEvent implements Cancellable {

    private final PotionEffect effect;
    private boolean cancelled;

    public PotionEffectAddEvent(LivingEntity entity, PotionEffect effect) {
        super(entity);
        this.effect = effect;
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) entity;
    }

    public PotionEffect getEffect() {
        return effect;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
