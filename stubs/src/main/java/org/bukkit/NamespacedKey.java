// Stand-in for Bukkit's NamespacedKey.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey {
    private final String name;

    /**
     * No character check here; Bukkit rejects invalid namespaces and keys.
     */
    public NamespacedKey(JavaPlugin plugin, String key) { this(plugin.getName().toLowerCase(Locale.ROOT) + ":" + key); }
    private NamespacedKey(String name) { this.name = name; }
    public static NamespacedKey minecraft(String key) { return new NamespacedKey("minecraft:" + key); }

    @Override public boolean equals(Object other) { return other instanceof NamespacedKey && name.equals(other.toString()); }
    @Override public int hashCode() { return name.hashCode(); }
    @Override public String toString() { return name; }
}
