package net.selvalor.crankedutils.utils;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Stand-in for CrankedUtils' damage handler. Each change is a percentage of the event's damage as
 * it stands, so changes compound: +5% then -10% of 4.0 gives 4.0 * 1.05 * 0.9. The source names
 * the change and has no effect on it.
 */
public class DamageHandler {

    public void increaseDamage(double percentage, EntityDamageByEntityEvent event, String source) {
        event.setDamage(event.getDamage() * (1 + percentage / 100));
    }

    public void reduceDamage(double percentage, EntityDamageByEntityEvent event, String source) {
        event.setDamage(event.getDamage() * (1 - percentage / 100));
    }

    public void healEntity(LivingEntity entity, double amount, String source) {
        entity.setHealth(Math.min(entity.getMaxHealth(), entity.getHealth() + amount));
    }
}
