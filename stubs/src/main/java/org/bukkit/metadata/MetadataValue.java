package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's MetadataValue.
 */
public interface MetadataValue {

    Object value();

    String asString();

    Plugin getOwningPlugin();
}
