package com.massivecraft.factions.perms;

/**
 * Stand-in for FactionsUUID's Relation, from the closest down.
 */
public enum Relation {
    MEMBER(4),
    ALLY(3),
    TRUCE(2),
    NEUTRAL(1),
    ENEMY(0);

    private final int value;

    Relation(int value) {
        this.value = value;
    }

    public boolean isAtLeast(Relation relation) {
        return value >= relation.value;
    }
}
