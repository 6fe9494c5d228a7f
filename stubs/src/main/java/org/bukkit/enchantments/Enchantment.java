// Stand-in for Bukkit's Enchantment.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class Enchantment {
    /**
     * Only these three exist; getByKey gives null for other vanilla keys, which Bukkit resolves.
     */
    private static final Map<NamespacedKey, Enchantment> BY_KEY = new HashMap<>();
    public static final Enchantment DURABILITY = new Enchantment("unbreaking");
    public static final Enchantment LUCK = new Enchantment("luck_of_the_sea");
    public static final Enchantment LURE = new Enchantment("lure");

    private final NamespacedKey key;

    private Enchantment(String key) {
        this.key = NamespacedKey.minecraft(key);
        BY_KEY.put(this.key, this);
    }

    public static Enchantment getByKey(NamespacedKey key) { return BY_KEY.get(key); }
    @Override public String toString() { return key.toString(); }
}
