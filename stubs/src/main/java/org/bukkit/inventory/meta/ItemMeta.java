// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Set<ItemFlag> flags = new HashSet<>();
    private Integer customModelData;
    private Map<NamespacedKey, Object> data = new HashMap<>();
    /** A player head's skin, which a server keeps in SkullMeta. */
    public String texture;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
    public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(Arrays.asList(itemFlags)); }
    public void setCustomModelData(Integer data) { customModelData = data; }
    public PersistentDataContainer getPersistentDataContainer() { return new PersistentDataContainer(data); }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.flags = new HashSet<>(flags);
            copy.data = new HashMap<>(data);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private List<Object> state() { return Arrays.asList(displayName, lore, flags, customModelData, data, texture); }
    @Override public boolean equals(Object other) { return other instanceof ItemMeta && state().equals(((ItemMeta) other).state()); }
    @Override public int hashCode() { return state().hashCode(); }
}
