// Stand-in for SkullCreator.
package dev.dbassett.skullcreator;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SkullCreator {
    public static ItemStack itemFromBase64(String base64) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        ItemMeta meta = head.getItemMeta();
        // Keeps the text; the library applies it as the head's skin.
        meta.texture = base64;
        head.setItemMeta(meta);
        return head;
    }
}
