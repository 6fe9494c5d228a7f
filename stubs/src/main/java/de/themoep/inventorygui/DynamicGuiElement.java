// Stand-in for InventoryGui's DynamicGuiElement.
package de.themoep.inventorygui;

import java.util.function.Function;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DynamicGuiElement extends GuiElement {
    private final Function<Player, GuiElement> query;

    public DynamicGuiElement(char slotChar, Function<Player, GuiElement> query) {
        super(slotChar);
        this.query = query;
    }

    /**
     * Runs the query on every call; the library caches each viewer's element until an update.
     */
    private GuiElement build(Player who) {
        GuiElement element = query.apply(who);
        element.gui = gui;
        return element;
    }

    @Override public ItemStack getItem(Player who, int slot) { return build(who).getItem(who, slot); }
    @Override boolean click(Player who, int slot, ItemStack cursor) { return build(who).click(who, slot, cursor); }
}
