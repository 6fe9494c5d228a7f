/*
 * Turns vanilla fishing catches into configured fish. Each fish event picks a random entry from
 * the plugin's droplist whose biome list matches the hook's biome (or "ALL") and whose rarity
 * passes a percentage roll from config. On a caught fish it rebuilds the caught item: material or
 * skull texture, enchantments, random weight, lore with placeholders filled in, and persistent
 * data. setNBT stores weight, rarity and name under plugin-namespaced keys. getPrice reads them
 * back to value a stack, and the sell menu and the inventory listener rely on that price.
 */
package nf.noonefishing;

import dev.dbassett.skullcreator.SkullCreator;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class FishingEvent implements Listener {

    /**
     * Static but assigned by the constructor, so the static getPrice and createGuiItem paths only
     * work after a FishingEvent has been built, which onEnable does.
     */
    private static NooneFishing pl;
    public FishingEvent(NooneFishing plugin) { this.pl = plugin; }

    @EventHandler
    public void FishEvent(PlayerFishEvent event) {
        // Types listed here keep their enchantment glint visible unless the drop sets
        // hideenchants.
        List<String> tool = pl.getConfig().getStringList("toollist");
        int FishID = 10000;
        boolean found = false;
        // The biome's enum name, compared against upper-cased config entries.
        String biome = event.getHook().getLocation().getBlock().getBiome().toString();
        // pick a random drop that fits the hook's biome and passes its rarity roll
        for (int j = 0; j < 100; j++) {
            for(int g = 0; g < pl.droplist.size(); g++) {
                // RandomWeight(size - 1, 0) returns a value in [0, size), and the int cast floors
                // it. With 5 drops, for example, it gives an index from 0 to 4.
                FishID = (int)FishingEvent.RandomWeight(pl.droplist.size() - 1, 0);
                List<String> BiomeList = pl.droplist.get(FishID).biome;
                for (int i = 0; i < BiomeList.size(); i++) {
                    if (!BiomeList.get(i).toUpperCase(Locale.ROOT).equals(biome) && !BiomeList.get(i).toUpperCase(Locale.ROOT).equals("ALL")) {
                        continue;
                    }
                    // Each matching biome entry gets its own chance roll, using the config chance
                    // for that drop's rarity.
                    if(checkChance(pl.droplist.get(FishID).rarity, FishID)) {
                        found = true;
                        // Pushing j and g to their limits and then breaking leaves all three loops
                        // at once, with FishID holding the chosen index.
                        j = 100;
                        g = pl.droplist.size();
                        break;
                    }
                }
            }
        }
        // Selection runs on every fish event, but the item is only rewritten when a fish is
        // actually caught and a drop was picked.
        if (event.getState() == PlayerFishEvent.State.CAUGHT_FISH && found) {
            // Relies on the caught entity in the CAUGHT_FISH state being an item entity.
            Item item = (Item)event.getCaught();
            ItemStack itemStack = item.getItemStack();
            // Strips any enchantments from the vanilla catch before the drop's own are applied.
            if(!itemStack.getEnchantments().isEmpty())
                itemStack.getEnchantments().keySet().forEach(itemStack::removeEnchantment);
            // Shiny drops get Unbreaking 1 while the stack is a wooden pickaxe. The final material
            // is set further down.
            if(pl.droplist.get(FishID).shiny) {
                itemStack.setType(Material.WOODEN_PICKAXE);
                itemStack.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
            }
            if(!pl.droplist.get(FishID).enchants.isEmpty()) {
                itemStack.setType(Material.WOODEN_PICKAXE);
                for(int i = 0; i < pl.droplist.get(FishID).enchants.size(); i++) {
                    // Each entry has the form "name:level". For example, "sharpness:5" becomes the
                    // key minecraft:sharpness at level 5. A non-numeric level throws in
                    // Integer.valueOf.
                    String[] enchant = pl.droplist.get(FishID).enchants.get(i).split(":");
                    itemStack.addUnsafeEnchantment(Enchantment.getByKey(NamespacedKey.minecraft(enchant[0].toLowerCase(Locale.ROOT))), Integer.valueOf(enchant[1]));
                }
            }
            // A texture replaces the stack with a player head built from base64 data. Otherwise
            // the configured material name is upper-cased and applied.
            if(pl.droplist.get(FishID).texture != null)
                itemStack = SkullCreator.itemFromBase64(pl.droplist.get(FishID).texture);
            else
                itemStack.setType(Material.getMaterial(pl.droplist.get(FishID).material.toUpperCase(Locale.ROOT)));
            // Damage above 1 is re-rolled to a value from 1 to 100, because RandomWeight(100, 1)
            // lies in [1, 101) before the short cast.
            if(itemStack.getDurability() > 1)
                itemStack.setDurability((short)FishingEvent.RandomWeight(100, 1));
            // The weight is uniform in [min, max + 1). For example, min 1 and max 3 give a value
            // from 1 up to just under 4.
            Float weight = (float) FishingEvent.RandomWeight(pl.droplist.get(FishID).maxweight, pl.droplist.get(FishID).minweight);
            // The persistent data must be written before getItemMeta on the next line. The meta
            // fetched there carries the keys, and setItemMeta later writes them back instead of
            // wiping them.
            setNBT(itemStack, weight, pl.droplist.get(FishID).rarity.toLowerCase(Locale.ROOT), pl.droplist.get(FishID).itemname);
            ItemMeta meta = itemStack.getItemMeta();
            meta.setDisplayName(pl.hexcolor(pl.droplist.get(FishID).itemname));
            // Copied so that placeholder replacement does not change the drop's stored lore.
            List<String>lore = new ArrayList<>(pl.droplist.get(FishID).itemlore);
            Date date = new Date(System.currentTimeMillis());
            Format formatter = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault());
            // A rarity name outside the six known ones leaves the label empty.
            String rarity = "";
            if(pl.droplist.get(FishID).rarity.toLowerCase(Locale.ROOT).equals("common"))
                rarity = pl.gc("rarity.common");
            else if(pl.droplist.get(FishID).rarity.toLowerCase(Locale.ROOT).equals("uncommon"))
                rarity = pl.gc("rarity.uncommon");
            else if(pl.droplist.get(FishID).rarity.toLowerCase(Locale.ROOT).equals("rare"))
                rarity = pl.gc("rarity.rare");
            else if(pl.droplist.get(FishID).rarity.toLowerCase(Locale.ROOT).equals("mythical"))
                rarity = pl.gc("rarity.mythical");
            else if(pl.droplist.get(FishID).rarity.toLowerCase(Locale.ROOT).equals("legendary"))
                rarity = pl.gc("rarity.legendary");
            else if(pl.droplist.get(FishID).rarity.toLowerCase(Locale.ROOT).equals("divine"))
                rarity = pl.gc("rarity.divine");
            for(int j = 0; j < lore.size(); j++) {
                lore.set(j, pl.hexcolor(lore.get(j)
                                .replace("%weight%", (weight + "0000").substring(0, 5))
                                .replace("%catcher_name%", event.getPlayer().getName())
                                .replace("%catch_time%", formatter.format(date))
                                .replace("%rarity%", rarity)
                        ));
            }
            // Glow is set on the item entity in the world, not on the stack.
            if(pl.droplist.get(FishID).glow)
                item.setGlowing(true);
            // Enchantments are hidden for every type missing from toollist, and always when the
            // drop has hideenchants.
            if(!tool.contains(itemStack.getType().toString()) || pl.droplist.get(FishID).hideenchants)
                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            // Called with max 0 and min 1337228, the formula gives Math.random() * (-1337227) +
            // 1337228, so after the int cast the value lies between 1 and 1337228.
            meta.setCustomModelData((int) FishingEvent.RandomWeight(0, 1337228));
            meta.setLore(lore);
            itemStack.setItemMeta(meta);
            item.setItemStack(itemStack);
            // Re-attaches the hook to the rewritten item entity.
            event.getHook().setHookedEntity(item);
        }
    }
    /**
     * Returns an integer from 0 to 99.
     */
    public static int Random() {
        return (int)(Math.random() * 100);
    }
    /**
     * Uniform in [min, max + 1). The + 1 lets an int cast of the result reach max itself.
     */
    public static double RandomWeight(double max, double min) {
        return Math.random() * ((max - min) + 1) + min;
    }
    /**
     * The roll succeeds when the config value chance.<rarity> is greater than a 0 to 99 roll. A
     * value of 30 gives about a 30% chance, 100 or more always passes, and a missing key reads as
     * 0 and never passes.
     */
    public boolean checkChance(String rarity, int FishID)
    {
        if (!pl.droplist.get(FishID).rarity.equals(rarity)) {
            return false;
        }
        if(pl.getConfig().getInt("chance." + rarity) > FishingEvent.Random()) {
            return true;
        }
        return false;
    }
    public static ItemStack setNBT(final ItemStack fish, Float weight, String rarity, String name) {
        // The keys are namespaced by the plugin registered as "NoOneFishing", and getPrice builds
        // the same keys to read the values back.
        NamespacedKey nbtweight = new NamespacedKey(Bukkit.getPluginManager().getPlugin("NoOneFishing"), "nf-fish-weight");
        NamespacedKey nbtrarity = new NamespacedKey(Bukkit.getPluginManager().getPlugin("NoOneFishing"), "nf-fish-rarity");
        NamespacedKey nbtname = new NamespacedKey(Bukkit.getPluginManager().getPlugin("NoOneFishing"), "nf-fish-name");
        ItemMeta itemMeta = fish.getItemMeta();
        itemMeta.getPersistentDataContainer().set(nbtweight, PersistentDataType.FLOAT, weight);
        itemMeta.getPersistentDataContainer().set(nbtrarity, PersistentDataType.STRING, rarity);
        itemMeta.getPersistentDataContainer().set(nbtname, PersistentDataType.STRING, name);
        // getItemMeta hands out a copy, so the changes only reach the stack through setItemMeta.
        fish.setItemMeta(itemMeta);
        return fish;
    }
    /**
     * The price is weight * 100 / 5 * the rarity multiplier. For example, weight 2.5 with a
     * multiplier of 1.5 gives 2.5 * 20 * 1.5 = 75. A weight of zero or less pays 10 * the
     * multiplier, and an unknown rarity keeps the multiplier at 1.
     */
    public static double getPrice(final ItemStack fish) {
        double price = 0;
        try {
            NamespacedKey nbtweight = new NamespacedKey(Bukkit.getPluginManager().getPlugin("NoOneFishing"), "nf-fish-weight");
            NamespacedKey nbtrarity = new NamespacedKey(Bukkit.getPluginManager().getPlugin("NoOneFishing"), "nf-fish-rarity");
            if(fish == null || !fish.hasItemMeta())
                return price;
            ItemMeta itemMeta = fish.getItemMeta();
            PersistentDataContainer container = itemMeta.getPersistentDataContainer();
            // A container holding other data but not these keys yields a null rarity or weight.
            // The dereference then throws, and the catch below returns 0.
            if(!container.isEmpty()) {
                Float weight = container.get(nbtweight, PersistentDataType.FLOAT);
                String rarity = container.get(nbtrarity, PersistentDataType.STRING);
                float raritymod = 1;
                if(rarity.toLowerCase(Locale.ROOT).equals("common"))
                    raritymod = (float) pl.getConfig().getDouble("raritymod.common");
                else if(rarity.toLowerCase(Locale.ROOT).equals("uncommon"))
                    raritymod = (float) pl.getConfig().getDouble("raritymod.uncommon");
                else if(rarity.toLowerCase(Locale.ROOT).equals("rare"))
                    raritymod = (float) pl.getConfig().getDouble("raritymod.rare");
                else if(rarity.toLowerCase(Locale.ROOT).equals("mythical"))
                    raritymod = (float) pl.getConfig().getDouble("raritymod.mythical");
                else if(rarity.toLowerCase(Locale.ROOT).equals("legendary"))
                    raritymod = (float) pl.getConfig().getDouble("raritymod.legendary");
                else if(rarity.toLowerCase(Locale.ROOT).equals("divine"))
                    raritymod = (float) pl.getConfig().getDouble("raritymod.divine");
                if(weight > 0)
                    price = (weight * 100 / 5 * raritymod);
                else
                    price = 10 * raritymod;
            } else
                return 0;
        }catch(Exception e){
            // Any failure, including a missing plugin or missing keys, prices the stack at 0, so
            // callers treat it as not a fish.
            return 0;
        }
        return price;
    }
}
