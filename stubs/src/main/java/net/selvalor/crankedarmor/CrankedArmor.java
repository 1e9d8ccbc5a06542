package net.selvalor.crankedarmor;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the CrankedArmor plug-in: its instance and the register of the armour sets
 * StarItems names.
 */
public class CrankedArmor extends JavaPlugin {

    private static CrankedArmor instance;

    private final ArmorSetRegister armorSetRegister = new ArmorSetRegister("draco", "nightmare");

    @Override
    public void onEnable() {
        instance = this;
    }

    public static CrankedArmor getInstance() {
        return instance;
    }

    public ArmorSetRegister getArmorSetRegister() {
        return armorSetRegister;
    }
}
