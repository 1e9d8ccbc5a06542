package net.selvalor.crankedutils.utils;

/**
 * Stand-in for CrankedUtils' arrow, the one in StarItems' own prefix.
 */
public final class Arrow {

    private Arrow() {
    }

    public static String arrow() {
        return "\u27A5";
    }
}
