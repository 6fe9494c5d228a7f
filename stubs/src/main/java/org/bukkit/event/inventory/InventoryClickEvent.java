// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final Inventory inventory;
    private final int slot;
    private final ItemStack cursor;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot, ItemStack cursor) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
        this.cursor = cursor;
    }

    public Player getWhoClicked() { return whoClicked; }
    public Inventory getInventory() { return inventory; }
    public int getSlot() { return slot; }
    public ItemStack getCursor() { return cursor; }
}
