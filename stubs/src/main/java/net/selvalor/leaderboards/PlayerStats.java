package net.selvalor.leaderboards;

/**
 * Stand-in for a player's Leaderboards stats: the star items they applied.
 */
public class PlayerStats {

    private int starItemsApplied;

    public void incrementStarItemsApplied() {
        starItemsApplied++;
    }

    public int getStarItemsApplied() {
        return starItemsApplied;
    }
}
