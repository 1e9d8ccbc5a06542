/*
 * Kinds of gear a star item attaches to; StarItem uses them to word its attach instructions.
 */
package net.selvalor.staritems.struct;

public enum ArmorType {
    HELMET,
    CHESTPLATE,
    LEGGINGS,
    BOOTS,
    SWORD,
    AXE,
    BOW,
    WEAPON;
}
