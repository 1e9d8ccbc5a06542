package com.massivecraft.factions.perms;

/**
 * Stand-in for FactionsUUID's Relation, from the closest down.
 */
public enum Relation {
    /**
     * FactionsUUID adds ALLY and ENEMY.
     */
    MEMBER(4),
    TRUCE(2),
    NEUTRAL(1);

    private final int value;

    Relation(int value) {
        this.value = value;
    }

    public boolean isAtLeast(Relation relation) {
        return value >= relation.value;
    }
}
