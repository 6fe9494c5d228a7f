// Stand-in for InventoryGui.
package de.themoep.inventorygui;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.java.JavaPlugin;

public class InventoryGui implements Listener {
    private final JavaPlugin plugin;
    private final InventoryHolder owner;
    private final String title;
    private final String[] setup;
    private final Map<Character, GuiElement> elements = new HashMap<>();
    private Inventory inventory;

    public InventoryGui(JavaPlugin plugin, InventoryHolder owner, String title, String[] setup) {
        this.plugin = plugin;
        this.owner = owner;
        this.title = title;
        this.setup = setup;
    }

    public void addElement(GuiElement element) {
        element.gui = this;
        elements.put(element.slotChar, element);
    }

    public GuiElement getElement(char slotChar) { return elements.get(slotChar); }
    char charAt(int slot) { return setup[slot / 9].charAt(slot % 9); }

    /** Opens the menu; as the library does, it then listens for clicks. */
    public void show(Player player) {
        inventory = Bukkit.createInventory(owner, setup.length * 9, title);
        draw(player, true);
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        player.openInventory(inventory);
    }

    /**
     * updateDynamic is ignored; the library uses it to refresh dynamic elements.
     */
    public void draw(Player who, boolean updateDynamic) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            GuiElement element = getElement(charAt(slot));
            inventory.setItem(slot, element == null ? null : element.getItem(who, slot));
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (event.getInventory() != inventory) {
            return;
        }
        GuiElement element = getElement(charAt(event.getSlot()));
        event.setCancelled(element == null || element.click(event.getWhoClicked(), event.getSlot(), event.getCursor()));
    }
}
