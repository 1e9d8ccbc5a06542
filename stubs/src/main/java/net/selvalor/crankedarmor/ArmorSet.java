package net.selvalor.crankedarmor;

/**
 * Stand-in for a CrankedArmor armour set.
 */
public class ArmorSet {

    private final String id;

    public ArmorSet(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }
}
