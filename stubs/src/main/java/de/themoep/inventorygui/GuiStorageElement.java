// Stand-in for InventoryGui's GuiStorageElement.
package de.themoep.inventorygui;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GuiStorageElement extends GuiElement {
    private final Inventory storage;

    public GuiStorageElement(char slotChar, Inventory storage) {
        super(slotChar);
        this.storage = storage;
    }

    private int index(int slot) {
        int index = 0;
        for (int before = 0; before < slot; before++) {
            if (gui.charAt(before) == gui.charAt(slot)) {
                index++;
            }
        }
        return index;
    }

    @Override
    public ItemStack getItem(Player who, int slot) {
        int index = index(slot);
        return index < storage.getSize() ? storage.getItem(index) : null;
    }

    @Override
    boolean click(Player who, int slot, ItemStack cursor) {
        int index = index(slot);
        // Only placing into an empty slot passes; the library also allows taking items out.
        if (cursor == null || index >= storage.getSize() || storage.getItem(index) != null) {
            return true;
        }
        storage.setItem(index, cursor);
        return false;
    }
}
