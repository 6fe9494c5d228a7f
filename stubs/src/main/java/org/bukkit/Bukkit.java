// Stand-in for Bukkit's static entry point.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static Server server;

    /**
     * Fixed text; Bukkit reports the running server's version.
     */
    public static String getVersion() { return "git-Stand-in (MC: 1.16.5)"; }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static Inventory createInventory(InventoryHolder owner, InventoryType type) {
        return new Inventory(owner, type, type.getDefaultSize(), type.name());
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, InventoryType.CHEST, size, title);
    }
}
