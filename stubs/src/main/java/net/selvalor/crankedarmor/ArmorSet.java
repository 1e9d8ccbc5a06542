package net.selvalor.crankedarmor;

/**
 * Stand-in for a CrankedArmor armour set.
 */
public class ArmorSet {
}
