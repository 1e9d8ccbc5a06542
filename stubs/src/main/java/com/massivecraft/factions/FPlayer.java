package com.massivecraft.factions;

import com.massivecraft.factions.perms.Relation;

/**
 * Stand-in for FactionsUUID's FPlayer: the tag of the faction a player belongs to, if any.
 * Members of one faction relate as members; everyone else is neutral.
 */
public class FPlayer {

    private String factionTag;

    public void setFactionTag(String factionTag) {
        this.factionTag = factionTag;
    }

    public Relation getRelationTo(FPlayer other) {
        // FactionsUUID also reports ally, truce and enemy.
        return factionTag != null && factionTag.equals(other.factionTag) ? Relation.MEMBER : Relation.NEUTRAL;
    }
}
