// Stand-in for Bukkit's PersistentDataContainer.
package org.bukkit.persistence;

import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values;

    public PersistentDataContainer(Map<NamespacedKey, Object> values) { this.values = values; }
    public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) { values.put(key, value); }
    /**
     * A value of another type throws ClassCastException here, not Bukkit's
     * IllegalArgumentException.
     */
    public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) { return type.type.cast(values.get(key)); }
    public boolean isEmpty() { return values.isEmpty(); }
    @Override public String toString() { return values.toString(); }
}
