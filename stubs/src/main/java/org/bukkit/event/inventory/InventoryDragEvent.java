// Stand-in for Bukkit's InventoryDragEvent.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryDragEvent extends Event {
    private final Inventory inventory;
    private final ItemStack cursor;

    public InventoryDragEvent(Inventory inventory, ItemStack cursor) {
        this.inventory = inventory;
        this.cursor = cursor;
    }

    public Inventory getInventory() { return inventory; }
    public ItemStack getCursor() { return cursor; }
}
