/*
 * Defines the Golden Eye Bandage helmet, whose active effect is a small heal. When another player
 * hits the wearer, a 2% roll and a cooldown decide whether the damage handler heals the wearer by
 * 4 health.
 */
package net.selvalor.staritems.staritems;

import java.util.Arrays;
import java.util.List;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.CooldownUtils;
import net.selvalor.staritems.cooldowns.EyeBandageHealCooldown;
import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class GoldenEyeBandage extends StarItem {

    @Override
    public String getName() {
        return "Golden Eye Bandage";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.GOLD_PLATE;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.GOLD_PLATE;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&6&lGolden Eye Bandage";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fWhat is preventing your eye from healing?",
                "&fThis will speed up it's process.",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList(
                "15% Chance to negate enemy holy white scrolls",
                "Chance to heal +4HP when hit"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        if (attacker instanceof Player) {
            // The roll comes before the cancellation and cooldown checks, so only about 2% of hits
            // from players reach those checks.
            if (Math.random() > 0.02) {
                return;
            }

            if (event.isCancelled()) {
                return;
            }

            if (CooldownUtils.isCooldownActive(victim, "eyebandagehealcooldown")) {
                return;
            }

            // The 20 cooldown is registered only after a successful roll and before the heal. 4.0
            // health is two hearts, matching the +4HP in the message.
            CooldownUtils.registerCooldown(victim, new EyeBandageHealCooldown("eyebandagehealcooldown", 20));
            // Healing goes through the damage handler under a label instead of setting health
            // directly, unlike the full heal in Galactic Visor.
            super.getDamageHandler().healEntity(victim, 4.0D, "Golden Eye Bandage");
            victim.sendMessage(CC.translate("&6&lEye Bandage &8➥ &eYou have been healed by your eye bandage &7(&a+4HP&7)"));
        }
    }
}
