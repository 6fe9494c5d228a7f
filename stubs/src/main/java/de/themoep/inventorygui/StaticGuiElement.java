// Stand-in for InventoryGui's StaticGuiElement.
package de.themoep.inventorygui;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StaticGuiElement extends GuiElement {
    private final ItemStack item;
    private final Action action;

    public StaticGuiElement(char slotChar, ItemStack item) { this(slotChar, item, item.getAmount(), null); }

    public StaticGuiElement(char slotChar, ItemStack item, int amount, Action action) {
        super(slotChar);
        this.item = item;
        this.action = action;
        item.setAmount(amount);
    }

    @Override public ItemStack getItem(Player who, int slot) { return item; }

    @Override
    boolean click(Player who, int slot, ItemStack cursor) {
        // Ignores the action's result and always cancels; in the library false lets the click
        // through.
        if (action != null) {
            action.onClick(new Click(gui));
        }
        return true;
    }
}
