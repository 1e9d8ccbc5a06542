/*
 * Grants random, short-lived buffs in player-versus-player combat. Outgoing hits on players may
 * roll a present, gated by a chance check and a cooldown. A present either adds the attacker to
 * one of this instance's lists or applies speed, and a delayed task clears the lists 100 ticks
 * later. Incoming hits from players read damageDecrease for a 5 reduction and grant absorption
 * when the pie cooldown has expired, so the two hooks share state only through these lists.
 */
package net.selvalor.staritems.staritems;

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

public class SantasBeard extends StarItem {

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
        return Arrays.asList("&fThe long and fluffy beard", "&floved by all at Christmas", "");
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList("Bypass Abyss slowness", "Santas Present Ability", " &7&o(Chance to gain positive effects)", "Santas Pie Eater Ability", " &7&o(Chance to gain +6 absorption hearts)");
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

    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        if(!(attacker instanceof Player))
            return;

        // This reduction is checked before the pie cooldown, so a victim holding the present keeps
        // it even while the pie is on cooldown.
        if (damageDecrease.contains(victim))
            super.getDamageHandler().reduceDamage(5, event, "santas_beard_reduc");

        // There is no random roll here: once the cooldown has expired, the next hit from a player
        // always triggers the pie.
        if(CooldownUtils.isCooldownActive(victim, "santas_beard_pie_eater_ability"))
            return;

        // Registering the cooldown makes later hits return at the check above until CooldownUtils
        // reports that it has expired.
        CooldownUtils.registerCooldown(victim, new SantasPieAbility());
        PotionEffectUtils.addExtraPotionEffect(victim, PotionEffectType.ABSORPTION, 3, "santas_beard_pie_eater_ability", 5);
        victim.sendMessage(CC.translate("&c&lSantas Beard &8" + Arrow.arrow() + " &7You ate ALOT of pies, lots of fat, lots of &eabsorption"));
    }

    /**
     * These membership lists are filled by onOutgoingDamage and read by both damage hooks. Entries
     * are removed only by removeFromAll, which the delayed task calls. The lists belong to the
     * instance, so every wearer served by this object shares them.
     */
    private List<Player> damageIncrease = new ArrayList<>();
    private List<Player> damageDecrease = new ArrayList<>();
    private List<Player> rageDamage = new ArrayList<>();

    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        if(!(victim instanceof Player))
            return;

        // A cancelled hit gets neither the stored bonus nor a chance at a new present.
        if(event.isCancelled())
            return;

        // The outgoing buff is applied before the roll, so a present won on this hit only affects
        // later hits.
        if (damageIncrease.contains(attacker))
            super.getDamageHandler().increaseDamage(5, event, "santas_beard_inc");

        // The base chance of 0.5 lets about half of hits through. With the "santa" mask it becomes
        // 1.0, and because nextDouble() always returns less than 1.0, every hit then passes the
        // check.
        double chance = 0.5;
        if (CrankedMasksAPI.hasMaskEquipped(attacker, "santa")) {
            chance *= 2;
        }
        if(ThreadLocalRandom.current().nextDouble() > chance){
            return;
        }

        // The cooldown is checked only after a successful roll, so failed rolls never start it.
        if(CooldownUtils.isCooldownActive(attacker, "santas_beard_present_ability"))
            return;

        CooldownUtils.registerCooldown(attacker, new SantasPresentAbility());

        // nextInt(1, 4) excludes its upper bound, so num is 1, 2 or 3, which selects the outgoing
        // bonus, the incoming reduction or speed.
        int num = ThreadLocalRandom.current().nextInt(1,4);

        switch (num){
            case 1:
                damageIncrease.add(attacker);
                attacker.sendMessage(CC.translate("&c&lSantas Beard &8" + Arrow.arrow() + " &7Santa dropped a present giving you &c+5% outgoing damage"));
                break;
            case 2:
                damageDecrease.add(attacker);
                attacker.sendMessage(CC.translate("&c&lSantas Beard &8" + Arrow.arrow() + " &7Santa dropped a present giving you &b-5% incoming damage"));
                break;
            case 3:
                PotionEffectUtils.addPotionEffect(attacker, PotionEffectType.SPEED, 5, "santas_beard_speed", 5);
                attacker.sendMessage(CC.translate("&c&lSantas Beard &8" + Arrow.arrow() + " &7Santa dropped a present giving you &aSpeed V"));
                break;
            case 4:
                rageDamage.add(attacker);
                attacker.sendMessage(CC.translate("&c&lSantas Beard &8" + Arrow.arrow() + " &7Santa dropped a present giving you &4+10% Rage Damage"));
                break;
        }

        // Present effects expire after 100 ticks (5 seconds)
        getStarItemsPlugin().getServer().getScheduler().runTaskLater(getStarItemsPlugin(), () -> {
            // Clears the attacker from every list whichever present was rolled. The speed effect
            // is not kept in a list and is left to PotionEffectUtils.
            removeFromAll(attacker);
        }, 100);


    }

    /**
     * List.remove(Object) drops the first matching entry and does nothing when the player is
     * absent, so calling it on a list the player never joined has no effect.
     */
    private void removeFromAll(Player player){
        rageDamage.remove(player);
        damageDecrease.remove(player);
        damageIncrease.remove(player);

    }

}
