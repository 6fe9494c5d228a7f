// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Player extends CommandSender implements InventoryHolder {
    private final Inventory inventory = Bukkit.createInventory(this, InventoryType.PLAYER);
    private Inventory openInventory;

    public Player(String name) { super(name); }
    @Override public Inventory getInventory() { return inventory; }
    public Inventory getOpenInventory() { return openInventory; }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        if (inventory != null) {
            System.out.println(getName() + " opened " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
        }
    }
}
