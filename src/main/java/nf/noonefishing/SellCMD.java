/*
 * Handles the sell command by opening a GUI for the player. The top four rows are storage slots
 * backed by a chest inventory, and the bottom row is filler panes around a sell button. Clicking
 * the button prices each stored stack with FishingEvent.getPrice, clears the priced ones, deposits
 * the total through Vault and reports the sum and count. createGuiItem also rebuilds the button
 * for the inventory close listener, which recognises the menu by it.
 */
package nf.noonefishing;

import de.themoep.inventorygui.DynamicGuiElement;
import de.themoep.inventorygui.GuiStorageElement;
import de.themoep.inventorygui.InventoryGui;
import de.themoep.inventorygui.StaticGuiElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SellCMD implements CommandExecutor, Listener {

    /**
     * Static but assigned by the constructor, so createGuiItem only works once a SellCMD exists.
     */
    private static NooneFishing pl;
    public SellCMD(NooneFishing plugin) { this.pl = plugin; }

    /**
     * Captured once when the command object is built in onEnable. An economy registered later is
     * not seen.
     */
    Economy econ = NooneFishing.getEconomy();

    /**
     * 's' marks the 36 storage positions, '#' marks filler panes, and 'h' places the sell button
     * at slot 40.
     */
    String[] guiSetup = {
            "sssssssss",
            "sssssssss",
            "sssssssss",
            "sssssssss",
            "####h####"
    };

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (econ == null) {
            sender.sendMessage(pl.gcprefix("msg.vault"));
            return true;
        } else {
            // Non-player senders get no response.
            if (!(sender instanceof Player)) {
                return true;
            }
            Player player = (Player) sender;
            InventoryGui gui = new InventoryGui(pl, player, pl.gc("sellmenu.title"), guiSetup);
            gui.addElement(new StaticGuiElement('#',
                    createGuiItem(Material.BLACK_STAINED_GLASS_PANE, " ", new ArrayList<>())));
            // A default CHEST inventory has 27 slots, and the sell loop below covers exactly
            // indexes 0 to 26.
            Inventory inv = Bukkit.createInventory(player, InventoryType.CHEST);
            gui.addElement(new DynamicGuiElement('s', (viewer) -> new GuiStorageElement('i', inv)));
            gui.addElement(new StaticGuiElement('h',
                    createGuiItem(Material.getMaterial(pl.gc("sellmenu.sellbtn.item").toUpperCase(Locale.ROOT)),
                            pl.gc("sellmenu.sellbtn.name"), pl.getConfig().getStringList("sellmenu.sellbtn.lore")),
                    1,
                    (click) -> {
                        // sell every fish in the storage slots and clear them
                        double sum = 0;
                        int count = 0;
                        for (int i = 0; i < 27; i++) {
                            // Only stacks with a positive price are sold. Anything else stays in
                            // the storage slots.
                            if (FishingEvent.getPrice(click.getGui().getElement('s').getItem(player, i)) > 0) {
                                sum = sum + (FishingEvent.getPrice(click.getGui().getElement('s' ).getItem(player, i)));
                                count = count + 1;
                                // Clears the slot in the backing inventory and redraws the GUI so
                                // the player sees it empty.
                                inv.setItem(i, new ItemStack(Material.AIR));
                                click.getGui().draw(player, true);
                            }
                        }
                        // The deposit runs even when the sum is 0, but the message only appears
                        // when something was sold. For example, fish worth 75 and 20 report
                        // "95.00" and a count of 2.
                        if(econ.depositPlayer(player, sum).transactionSuccess()) {
                            if (count > 0) {
                                player.sendMessage(pl.gcprefix("msg.sell")
                                        .replace("%price%", String.format(Locale.ROOT, "%.2f", sum))
                                        .replace("%count%", String.valueOf(count)));
                            }
                        }
                        return true;
                    }));
            gui.show(player);
            return true;
        }
    }

    /**
     * Lore lines are colourised in place, which changes the caller's list, while the name is used
     * as given. CloseInventory's equality check depends on this method building the button
     * identically each time.
     */
    public static ItemStack createGuiItem(final Material material, String name, List<String> lore) {
        final ItemStack item = new ItemStack(material, 1);
        final ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        if (!lore.isEmpty()) {
            for (int i = 0; i < lore.size(); ++i) {
                lore.set(i, pl.hexcolor(lore.get(i)));
            }
            meta.setLore(lore);
        }
        item.setItemMeta(meta);
        return item;
    }
}
