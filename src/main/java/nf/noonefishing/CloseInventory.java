/*
 * Listens to inventory events so that items carrying a positive fish price cannot be moved or
 * dragged into crafting-type inventories. When a 45-slot inventory closes and slot 40 holds the
 * configured sell button, it hands the items in slots 0 to 26 back to the closing player. The
 * button check rebuilds the item with SellCMD.createGuiItem from the same config keys, so both
 * classes must keep building it the same way.
 */
package nf.noonefishing;

import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class CloseInventory implements Listener {

    private NooneFishing pl;
    public CloseInventory(NooneFishing plugin) { this.pl = plugin; }

    @EventHandler
    public void moveItem(InventoryMoveItemEvent e){
        // Only moves whose destination holder's inventory is of type CRAFTING are checked; every
        // other transfer passes untouched.
        if(e.getDestination().getHolder().getInventory().getType() != InventoryType.CRAFTING)
            return;
        // A price above zero means the stack carries this plugin's persistent fish data; plain
        // items price at 0 and are allowed.
        if (FishingEvent.getPrice(e.getItem()) > 0)
            e.setCancelled(true);
    }
    @EventHandler
    public void dragItem(InventoryDragEvent e){
        if(e.getInventory().getType() != InventoryType.CRAFTING)
            return;
        // The cursor stack is the item being dragged.
        if (FishingEvent.getPrice(e.getCursor()) > 0)
            e.setCancelled(true);
    }

    @EventHandler
    public void closeInv(InventoryCloseEvent e) {
        if (e.getInventory() == null)
            return;
        // the sell menu has four storage rows plus a button row
        if (e.getInventory().getSize() != 45)
            return;
        // Slot 40 is the 'h' in the bottom row of the sell layout: row 4 times 9 columns plus
        // column 4 gives 40. A different item there means this is not the sell menu.
        if (!SellCMD.createGuiItem(Material.getMaterial(pl.gc("sellmenu.sellbtn.item").toUpperCase(Locale.ROOT)), pl.gc("sellmenu.sellbtn.name"), pl.getConfig().getStringList("sellmenu.sellbtn.lore")).equals(e.getInventory().getItem(40))) {
            return;
        }
        // give the unsold items back to the player
        ItemStack[] content = e.getInventory().getContents();
        for (int i = 0; i < 27; i++) {
            if (content[i] == null || content[i] == new ItemStack(Material.AIR))
                continue;
            // addItem returns the stacks that did not fit, and each one is dropped at the player's
            // location so it is not lost.
            for (ItemStack left : e.getPlayer().getInventory().addItem(content[i]).values())
                e.getPlayer().getWorld().dropItem(e.getPlayer().getLocation(), left);
        }
    }
}
