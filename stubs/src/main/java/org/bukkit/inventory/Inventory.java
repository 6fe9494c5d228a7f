// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryHolder holder;
    private final InventoryType type;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryHolder getHolder() { return holder; }
    public InventoryType getType() { return type; }
    public String getTitle() { return title; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public ItemStack[] getContents() { return items.clone(); }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item;
    }

    /**
     * Unlike Bukkit, this never merges into matching stacks: the whole stack goes to the first
     * empty slot or comes back.
     */
    public Map<Integer, ItemStack> addItem(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                items[slot] = item;
                return new HashMap<>();
            }
        }
        return Collections.singletonMap(0, item);
    }
}
