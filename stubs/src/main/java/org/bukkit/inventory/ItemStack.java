// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }
    public Map<Enchantment, Integer> getEnchantments() { return Collections.unmodifiableMap(new LinkedHashMap<>(enchantments)); }
    public void removeEnchantment(Enchantment enchantment) { enchantments.remove(enchantment); }
    public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
    public boolean hasItemMeta() { return meta != null; }
    /**
     * Gives an empty meta even for AIR, where Bukkit gives null.
     */
    public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }

    /**
     * Always true here; Bukkit returns false when the meta does not fit the item's type.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    private List<Object> state() { return Arrays.asList(type, amount, durability, meta, enchantments); }
    @Override public boolean equals(Object other) { return other instanceof ItemStack && state().equals(((ItemStack) other).state()); }
    @Override public int hashCode() { return state().hashCode(); }
}
