// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Player extends CommandSender implements InventoryHolder {
    private final Inventory inventory = Bukkit.createInventory(this, InventoryType.PLAYER);
    private Inventory openInventory;
    private final World world = new World();

    public Player(String name) { super(name); }
    @Override public Inventory getInventory() { return inventory; }
    public Inventory getOpenInventory() { return openInventory; }
    public World getWorld() { return world; }
    /**
     * Each call gives a new plains-biome location, not where the player is.
     */
    public Location getLocation() { return new Location(new Block(Biome.PLAINS)); }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        if (inventory != null) {
            System.out.println(getName() + " opened " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
        }
    }
}
