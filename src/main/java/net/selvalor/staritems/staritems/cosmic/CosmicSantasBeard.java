/*
 * Defines a snow helmet star item whose effects run only from player-versus-player damage hooks.
 * When its wearer hits a player, wins a random roll and the present cooldown is inactive, one
 * present is picked: a flag in a per-player list or a speed effect. All flags are cleared 100
 * ticks later by removeFromAll. The lists are shared between the two hooks, so a decrease flag set
 * in onOutgoingDamage is read by onIncomingDamage, which also grants absorption when the wearer is
 * hit and the pie cooldown is inactive.
 */
package net.selvalor.staritems.staritems.cosmic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.selvalor.crankedmasks.CrankedMasksAPI;
import net.selvalor.crankedutils.utils.Arrow;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.CooldownUtils;
import net.selvalor.crankedutils.utils.PotionEffectUtils;
import net.selvalor.staritems.cooldowns.SantasPieAbility;
import net.selvalor.staritems.cooldowns.SantasPresentAbility;
import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffectType;

public class CosmicSantasBeard extends StarItem {

    @Override
    public String getName() {
        return "Santas Beard";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.SNOW;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.SNOW;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&c&lSantas Beard";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fThe long and fluffy beard",
                "&floved by all at Christmas",
                ""
        );
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList(
                "Bypass Abyss slowness",
                "Santas Present Ability",
                " &7&o(Chance to gain positive effects)",
                "Santas Pie Eater Ability",
                " &7&o(Chance to gain +6 absorption hearts)"
        );
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    @Override
    public void onEquip(Player player) {

    }

    @Override
    public void onUnequip(Player player) {

    }

    /**
     * Only hits from players count, so mobs never trigger the damage reduction or the absorption.
     */
    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        if (attacker instanceof Player) {
            // The incoming-damage present is applied when its holder is hit.
            if (damageDecrease.contains(victim)) {
                super.getDamageHandler().reduceDamage(5D, event, "santas_beard_reduc");
            }
            // There is no random roll here: any player hit while the pie cooldown is inactive
            // grants absorption and restarts the cooldown, so the cooldown alone limits how often
            // this fires.
            if (CooldownUtils.isCooldownActive(victim, "santas_beard_pie_eater_ability")) {
                return;
            }
            CooldownUtils.registerCooldown(victim, new SantasPieAbility());
            PotionEffectUtils.addExtraPotionEffect(victim,
                    PotionEffectType.ABSORPTION,
                    3,
                    "santas_beard_pie_eater_ability",
                    5
            );
            victim.sendMessage(
                    CC.translate(
                            "&c&lSantas Beard &8" + Arrow.arrow() +
                                    " &7You ate ALOT of pies, lots of fat, lots of &eabsorption"
                    )
            );
        }
    }

    /**
     * Present flags keyed by the Player object; a player in damageIncrease deals more damage in
     * onOutgoingDamage and one in damageDecrease takes less in onIncomingDamage, until
     * removeFromAll drops them.
     */
    private List<Player> damageIncrease = new ArrayList<>();
    private List<Player> damageDecrease = new ArrayList<>();
    private List<Player> rageDamage = new ArrayList<>();

    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        // Non-player victims neither receive the bonus nor roll for a present.
        if (!(victim instanceof Player)) {
            return;
        }

        // A cancelled hit gets no bonus and cannot grant a present.
        if (event.isCancelled()) {
            return;
        }

        // This modifier is applied before the roll below, so a present granted on this hit only
        // affects later hits.
        if (damageIncrease.contains(attacker)) {
            super.getDamageHandler().increaseDamage(5D, event, "santas_beard_inc");
        }

        // Base chance 0.5; the santa mask doubles it to 1.0, and because nextDouble() stays below
        // 1.0 the roll below then never fails. Without the mask, a roll of 0.7 exceeds 0.5 and
        // ends the hook.
        double chance = .5;
        if (CrankedMasksAPI.hasMaskEquipped(attacker, "santa")) {
            chance *= 2;
        }
        if (ThreadLocalRandom.current().nextDouble() > chance) {
            return;
        }
        // The cooldown is checked only after a winning roll, so losing rolls never touch it.
        if (CooldownUtils.isCooldownActive(attacker, "santas_beard_present_ability")) {
            return;
        }
        CooldownUtils.registerCooldown(attacker, new SantasPresentAbility());
        int num = ThreadLocalRandom.current().nextInt(1, 4);
        switch (num) {
            case 1:
                damageIncrease.add(attacker);
                attacker.sendMessage(
                        CC.translate(
                                "&c&lSantas Beard &8" + Arrow.arrow() +
                                        " &7Santa dropped a present giving you &c+5% outgoing damage"
                        )
                );
                break;
            case 2:
                damageDecrease.add(attacker);
                attacker.sendMessage(
                        CC.translate(
                                "&c&lSantas Beard &8" + Arrow.arrow() +
                                        " &7Santa dropped a present giving you &b-5% incoming damage"
                        )
                );
                break;
            case 3:
                // This present is a timed potion effect rather than a list flag, so removeFromAll
                // has nothing of its own to clear for it.
                PotionEffectUtils.addPotionEffect(attacker, PotionEffectType.SPEED, 5, "santas_beard_speed", 5);
                attacker.sendMessage(
                        CC.translate(
                                "&c&lSantas Beard &8" + Arrow.arrow() +
                                        " &7Santa dropped a present giving you &aSpeed V"
                        )
                );
                break;
            case 4:
                rageDamage.add(attacker);
                attacker.sendMessage(
                        CC.translate(
                                "&c&lSantas Beard &8" + Arrow.arrow() +
                                        " &7Santa dropped a present giving you &4+10% Rage Damage"
                        )
                );
                break;
        }
        // Scheduled whichever present was picked: 100 server ticks later every flag for this
        // attacker is cleared, and the lambda keeps the Player reference until then.
        getStarItemsPlugin().getServer().getScheduler().runTaskLater(getStarItemsPlugin(), () ->
                this.removeFromAll(attacker), 100L);
    }

    /**
     * List.remove drops one matching entry per list and does nothing where the player is absent.
     */
    private void removeFromAll(Player player) {
        rageDamage.remove(player);
        damageDecrease.remove(player);
        damageIncrease.remove(player);
    }
}
