// Stand-in for Bukkit's Item.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item {
    private ItemStack itemStack;

    public Item(ItemStack itemStack) { this.itemStack = itemStack; }
    public ItemStack getItemStack() { return itemStack; }
    public void setItemStack(ItemStack itemStack) { this.itemStack = itemStack; }
    /**
     * Glowing is ignored here, unlike Bukkit.
     */
    public void setGlowing(boolean glowing) { }
}
