/*
 * Defines a helmet star item that scales damage between players in both directions. Hits taken
 * from players are cut by 5.5 and hits dealt to players are raised by 4, each through the shared
 * damage handler under the label "Olympus". The remaining getters return fixed identity, material,
 * display and ability text.
 */
package net.selvalor.staritems.staritems;

import java.util.Arrays;
import java.util.List;

import net.selvalor.staritems.struct.ArmorType;
import net.selvalor.staritems.struct.StarItem;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Olympus extends StarItem {

    @Override
    public String getName() {
        return "Olympus";
    }

    @Override
    public Material getHeldMaterial() {
        return Material.BEACON;
    }

    @Override
    public Material getVisualMaterial() {
        return Material.BEACON;
    }

    @Override
    public short getData() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return "&3&lO&b&ll&3&ly&b&lm&3&lp&b&lu&3&ls";
    }

    @Override
    public List<String> getLore() {
        return Arrays.asList(
                "&fThe gates of olympus await you...", "");
    }

    @Override
    public List<String> getAbilities() {
        return Arrays.asList("-5.5% Incoming Damage", "+4% Outgoing Damage", "Immune to titan pet", "66% Holy White Scroll Negation");
    }

    @Override
    public ArmorType getArmorType() {
        return ArmorType.HELMET;
    }

    /**
     * Damage from attackers that are not players keeps its full value; only hits from players are
     * reduced.
     */
    @Override
    public void onIncomingDamage(Player victim, Entity attacker, EntityDamageByEntityEvent event) {
        if(!(attacker instanceof Player))
            return;

        super.getDamageHandler().reduceDamage(5.5, event, "Olympus");
    }

    /**
     * Mirrors the incoming check: the 4 bonus is added only when the victim is a player.
     */
    @Override
    public void onOutgoingDamage(Player attacker, Entity victim, EntityDamageByEntityEvent event) {
        if(!(victim instanceof Player))
            return;

        super.getDamageHandler().increaseDamage(4, event, "Olympus");
    }
}
