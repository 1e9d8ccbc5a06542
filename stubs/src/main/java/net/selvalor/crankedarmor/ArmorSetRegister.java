package net.selvalor.crankedarmor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for CrankedArmor's armour set register.
 */
public class ArmorSetRegister {

    private final Map<String, ArmorSet> armorSets = new LinkedHashMap<>();

    public ArmorSetRegister(String... ids) {
        for (String id : ids) {
            armorSets.put(id, new ArmorSet());
        }
    }

    /**
     * null for an id that is not registered.
     */
    public ArmorSet getArmorSetFromID(String id) {
        return armorSets.get(id);
    }
}
