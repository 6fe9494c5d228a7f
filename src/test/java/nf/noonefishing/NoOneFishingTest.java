/*
 * Runs the plug-in end to end through the test Server. start writes an optional drops section,
 * clears the static economy and enables the plug-in. Each test then feeds Steve's lines through
 * run and checks his inventory, messages, balance or dropped items. Drops made by drop all weigh 2
 * to 3, are salmon of rarity rare, and carry one lore line of four placeholders, so the filled-in
 * lore can be matched exactly.
 */
package nf.noonefishing;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NoOneFishingTest {

    /**
     * JUnit makes a new folder for each test, so a config.yml written by one test never reaches
     * another.
     */
    @TempDir
    File plugins;
    Path config;
    Server server;
    NooneFishing pl;
    Player steve = new Player("Steve");
    Inventory own = steve.getInventory();

    /** Enables the plug-in on a new stand-in server; given drops make a config.yml over the defaults. */
    void start(boolean vault, String drops) throws Exception {
        config = new File(plugins, "NoOneFishing/config.yml").toPath();
        // With null drops no file is written and the plug-in creates its default config, which the
        // first test expects to exist.
        if (drops != null) {
            Files.createDirectories(config.getParent());
            Files.write(config, ("drops:\n" + drops).getBytes("UTF-8"));
        }
        // no economy is left from an earlier start
        Field econ = NooneFishing.class.getDeclaredField("econ");
        econ.setAccessible(true);
        // Setting with a null target works only because econ is static, which is also why it
        // outlives one test's plug-in.
        econ.set(null, null);
        // Built before load because its constructor makes itself Bukkit's server, which
        // Bukkit.createInventory in the tests also uses.
        server = new Server();
        if (vault) {
            // Vault and its Economy service are registered before load enables the plug-in;
            // without them fishsell answers msg.vault.
            server.enableVault();
        }
        pl = (NooneFishing) server.load(getClass().getClassLoader(), plugins);
    }

    /**
     * Gives one YAML flow line under drops: drop("river", "RIVER") names the drop '&briver', shown
     * in game as §briver, with biome list [RIVER].
     */
    static String drop(String key, String biome) {
        return "  " + key + ": {name: '&b" + key + "', lore: ['%weight%|%catcher_name%|%catch_time%|%rarity%'],"
                + " minimal-weight: 2, maximum-weight: 3, biome: [" + biome + "], material: salmon, rarity: rare}\n";
    }

    void run(String... lines) {
        for (String line : lines) {
            server.run(steve, line);
        }
    }

    boolean cancelled(Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    /**
     * Tags a plain cod with weight and rarity through setNBT, then prices it: price(2.5f, "rare")
     * is 2.5 × 20 × 2 = 100.
     */
    static double price(float weight, String rarity) {
        return FishingEvent.getPrice(FishingEvent.setNBT(new ItemStack(Material.COD), weight, rarity, "fish"));
    }

    @Test
    void enableWithoutVaultWritesConfigBuildsDropsInOrderAndFishsellRefuses() throws Exception {
        start(false, null);
        assertTrue(config.toFile().exists());
        // Default drops keep file order; index 3 is the Goldfish, which has a texture while the
        // first drop has none.
        assertEquals(4, pl.droplist.size());
        assertEquals("&6Goldfish", pl.droplist.get(3).itemname);
        assertNull(pl.droplist.get(0).texture);
        assertNotNull(pl.droplist.get(3).texture);
        // Without Vault the menu never opens and only the prefixed msg.vault line is sent.
        run("/fishsell");
        assertEquals(Arrays.asList(pl.gcprefix("msg.vault")), steve.messages);
        assertNull(steve.getOpenInventory());
    }

    @Test
    void caughtFishBecomesTheDropOfItsBiomeOtherCatchesStayPlain() throws Exception {
        start(true, drop("river", "RIVER") + drop("ocean", "OCEAN"));
        // The RIVER catch lands in slot 0 as the river drop; the PLAINS catch stays a plain cod in
        // slot 1.
        run("fish RIVER", "fish PLAINS");
        ItemStack fish = own.getItem(0);
        ItemMeta meta = fish.getItemMeta();
        float weight = meta.getPersistentDataContainer().get(new NamespacedKey(pl, "nf-fish-weight"), PersistentDataType.FLOAT);
        assertEquals(Material.SALMON, fish.getType());
        assertEquals("§briver", meta.getDisplayName());
        assertTrue(weight >= 2 && weight < 4);
        // The lore reads weight|catcher|time|rarity: the weight's first five characters (2.3456
        // matches as 2.345), then Steve, a 16-character time of digits, colons, dots and spaces,
        // then §9Rare.
        assertTrue(meta.getLore().get(0).matches(String.valueOf(weight).substring(0, 5).replace(".", "\\.")
                + "\\|Steve\\|[\\d:. ]{16}\\|§9Rare"));
        // Rare doubles weight × 20, so weight 2.5 sells for 100; the tolerance absorbs float
        // rounding.
        assertEquals(weight * 20 * 2, FishingEvent.getPrice(fish), 1e-3);
        // no drop fits PLAINS
        assertEquals(new ItemStack(Material.COD), own.getItem(1));
        // a state other than CAUGHT_FISH leaves the item alone; a catch loses its enchantments
        Item item = new Item(new ItemStack(Material.COD));
        FishHook hook = new FishHook(new Location(new Block(Biome.RIVER)));
        server.getPluginManager().callEvent(new PlayerFishEvent(steve, item, hook, PlayerFishEvent.State.FISHING));
        assertEquals(new ItemStack(Material.COD), item.getItemStack());
        item.getItemStack().addUnsafeEnchantment(Enchantment.LURE, 1);
        server.getPluginManager().callEvent(new PlayerFishEvent(steve, item, hook, PlayerFishEvent.State.CAUGHT_FISH));
        assertEquals(new HashMap<>(), item.getItemStack().getEnchantments());
    }

    @Test
    void priceIsWeightTimes20TimesRarityModifierElseZero() throws Exception {
        start(true, null);
        assertEquals(2.5 * 20 * 2, price(2.5f, "rare"));
        assertEquals(10 * 5, price(0, "legendary"));
        // An unknown rarity counts as factor 1, so weight 2 gives 2 × 20 = 40.
        assertEquals(2 * 20, price(2, "unknown"));
        // No item, an untagged cod, a named menu item and a null rarity all price at 0.
        assertEquals(0, FishingEvent.getPrice(null));
        assertEquals(0, FishingEvent.getPrice(new ItemStack(Material.COD)));
        ItemStack named = SellCMD.createGuiItem(Material.STONE, "stone", new ArrayList<>());
        assertEquals(0, FishingEvent.getPrice(named));
        assertEquals(0, price(2, null));
    }

    @Test
    void hexColoursOn116AndCodesAlways() {
        ChatColor blue = ChatColor.of("#00c8ff");
        // A #rrggbb code becomes ChatColor.of for the text after it, and &l becomes §l.
        assertEquals(blue + "a" + blue + "b§lc", NooneFishing.hex("#00c8ffa#00c8ffb&lc"));
    }

    @Test
    void fishsellSellsPricedItemsAndClosingGivesBackTheRest() throws Exception {
        start(true, null);
        run("fish RIVER", "fish OCEAN");
        double sum = FishingEvent.getPrice(own.getItem(0)) + FishingEvent.getPrice(own.getItem(1));
        own.setItem(2, new ItemStack(Material.STONE));
        own.setItem(3, new ItemStack(Material.FISHING_ROD));
        // Steve opens the menu, puts inventory slots 0 to 3 into menu slots 0 to 3, then clicks
        // slot 40, which sells the two priced fish; stone and rod stay in the menu.
        run("/fishsell", "put 0 0", "put 1 1", "put 2 2", "put 3 3", "click 40");
        assertEquals(sum, NooneFishing.getEconomy().getBalance(steve));
        // The sum is formatted with Locale.ROOT to two decimals, so 96.5 becomes 96.50, and
        // %count% is the 2 fish sold.
        String sold = pl.gcprefix("msg.sell").replace("%price%", String.format(Locale.ROOT, "%.2f", sum));
        assertEquals(Arrays.asList(sold.replace("%count%", "2")), steve.messages);
        // one slot is free for what the menu gives back, the rest is dropped
        for (int i = 1; i < 36; i++) {
            own.setItem(i, new ItemStack(Material.COD));
        }
        // Slot 0 is empty after the put and slots 1 to 35 hold cod, so the stone returns to slot 0
        // and the rod lands in Steve's world.
        run("close");
        assertEquals(new ItemStack(Material.STONE), own.getItem(0));
        assertEquals(Arrays.asList(new ItemStack(Material.FISHING_ROD)), steve.getWorld().dropped);
    }

    @Test
    void pricedFishCannotEnterCraftingInventory() throws Exception {
        start(true, null);
        run("fish RIVER");
        ItemStack fish = own.getItem(0);
        ItemStack stone = new ItemStack(Material.STONE);
        // A one-element array lets the holder lambda return the very inventory it is being created
        // for.
        Inventory[] crafting = new Inventory[1];
        crafting[0] = Bukkit.createInventory(() -> crafting[0], InventoryType.CRAFTING);
        Inventory chest = Bukkit.createInventory(steve, InventoryType.CHEST);
        // Only a priced fish into a crafting inventory is cancelled; a stone there or a fish into
        // a chest passes, for drags and moves alike.
        assertTrue(cancelled(new InventoryDragEvent(crafting[0], fish)));
        assertFalse(cancelled(new InventoryDragEvent(crafting[0], stone)));
        assertFalse(cancelled(new InventoryDragEvent(chest, fish)));
        assertTrue(cancelled(new InventoryMoveItemEvent(fish, crafting[0])));
        assertFalse(cancelled(new InventoryMoveItemEvent(stone, crafting[0])));
        assertFalse(cancelled(new InventoryMoveItemEvent(fish, chest)));
    }

    @Test
    void nfreloadNeedsPermissionAndRebuildsDropsForPlayersOnly() throws Exception {
        start(true, drop("river", "RIVER"));
        // The ocean drop is appended after start and the list cleared, so the checks below show
        // which reloads rebuild it and from what.
        Files.write(config, drop("ocean", "OCEAN").getBytes("UTF-8"), StandardOpenOption.APPEND);
        pl.droplist.clear();
        CommandSender console = new CommandSender("CONSOLE");
        server.getPluginCommand("nfreload").execute(console, "nfreload", new String[0]);
        // From the console the list stays empty and nothing is sent.
        assertEquals(0, pl.droplist.size() + console.messages.size());
        run("/nfreload");
        // Without op Steve gets msg.dhperm and the list holds one drop; after op the reload reads
        // the appended file, so an OCEAN catch becomes the ocean drop.
        assertEquals(1, pl.droplist.size());
        run("op", "/nfreload");
        assertEquals(Arrays.asList(pl.gcprefix("msg.dhperm"), pl.gcprefix("msg.reload")), steve.messages);
        run("fish OCEAN");
        assertEquals("§bocean", own.getItem(0).getItemMeta().getDisplayName());
    }

    @Test
    void nfhelpSendsTheHelpLines() throws Exception {
        start(false, null);
        run("/nfhelp");
        // The default help has four lines, with & codes turned into § colours.
        assertEquals(4, steve.messages.size());
        assertEquals("§b/fishsell §7- open the sell menu", steve.messages.get(1));
    }
}
