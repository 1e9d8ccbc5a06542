package net.selvalor.crankedutils.utils;

import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.perms.Relation;

import org.bukkit.entity.Player;

/**
 * Stand-in for CrankedUtils' faction helper, asking Factions for the relation.
 */
public final class FactionUtils {

    private FactionUtils() {
    }

    public static boolean inSameFaction(Player player, Player other) {
        return FPlayers.getInstance().getByPlayer(player).getRelationTo(FPlayers.getInstance().getByPlayer(other)) == Relation.MEMBER;
    }
}
