// Stand-in for Bukkit's PersistentDataType.
package org.bukkit.persistence;

public final class PersistentDataType<Z> {
    public static final PersistentDataType<Float> FLOAT = new PersistentDataType<>(Float.class);
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);

    final Class<Z> type;

    private PersistentDataType(Class<Z> type) { this.type = type; }
}
