// Stand-in for InventoryGui's GuiElement.
package de.themoep.inventorygui;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class GuiElement {
    final char slotChar;
    InventoryGui gui;

    GuiElement(char slotChar) { this.slotChar = slotChar; }

    public abstract ItemStack getItem(Player who, int slot);

    /** true cancels the click */
    abstract boolean click(Player who, int slot, ItemStack cursor);

    public interface Action {
        boolean onClick(Click click);
    }

    public static class Click {
        private final InventoryGui gui;

        Click(InventoryGui gui) { this.gui = gui; }
        public InventoryGui getGui() { return gui; }
    }
}
