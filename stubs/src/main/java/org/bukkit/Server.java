// Stand-in for the Bukkit server: loads one plug-in jar, enables it and runs Steve's console lines.
package org.bukkit;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.*;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, Command> commands = new HashMap<>();

    /**
     * Makes itself Bukkit's static server, so the newest one built wins; Bukkit itself refuses a
     * second setServer.
     */
    public Server() { Bukkit.server = this; }

    public PluginManager getPluginManager() { return pluginManager; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public Command getPluginCommand(String name) { return commands.get(name); }

    public void enableVault() {
        JavaPlugin vault = new JavaPlugin();
        vault.init(this, new PluginDescriptionFile(Collections.singletonMap("name", "Vault")), null);
        pluginManager.enablePlugin(vault);
        servicesManager.register(Economy.class, new Economy());
    }

    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
        // Creates the main class through its no-argument constructor, with none of Bukkit's
        // dependency checks or load order.
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        for (String name : description.getCommands().keySet()) {
            // Each plugin.yml command gets a bare Command, so no permission, alias or usage from
            // plugin.yml applies, unlike Bukkit.
            commands.put(name, new Command());
        }
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    /** Runs one console line as the player: a /command or a verb that the README lists. */
    public void run(Player player, String line) {
        String[] words = line.split(" ");
        Inventory own = player.getInventory();
        Inventory open = player.getOpenInventory();
        switch (words[0]) {
            case "op":
            case "deop":
                player.setOp(words[0].equals("op"));
                break;
            case "fish":
                // the server fires the event, then the caught item flies to the player
                Item caught = new Item(new ItemStack(Material.COD));
                FishHook hook = new FishHook(new Location(new Block(Biome.valueOf(words[1]))));
                pluginManager.callEvent(new PlayerFishEvent(player, caught, hook, PlayerFishEvent.State.CAUGHT_FISH));
                // The catch goes straight into the inventory even when the event is cancelled;
                // Bukkit's server launches it as an item entity instead.
                own.addItem(caught.getItemStack());
                break;
            case "inv":
                for (int slot = 0; slot < own.getSize(); slot++) {
                    ItemStack item = own.getItem(slot);
                    if (item != null) {
                        ItemMeta meta = item.getItemMeta();
                        System.out.println(slot + " " + item.getType() + " x" + item.getAmount() + " " + meta.getDisplayName() + " "
                                + meta.getLore() + " " + item.getEnchantments() + " " + meta.getPersistentDataContainer());
                    }
                }
                break;
            case "put":
            case "click":
                // an item that the click does not cancel lands in the clicked slot
                ItemStack cursor = words[0].equals("put") ? own.getItem(Integer.parseInt(words[1])) : null;
                int slot = Integer.parseInt(words[words.length - 1]);
                InventoryClickEvent click = new InventoryClickEvent(player, open, slot, cursor);
                pluginManager.callEvent(click);
                if (cursor != null && !click.isCancelled()) {
                    own.setItem(Integer.parseInt(words[1]), null);
                    open.setItem(slot, cursor);
                }
                break;
            case "close":
                pluginManager.callEvent(new InventoryCloseEvent(player, open));
                player.openInventory(null);
                break;
            case "drag":
                Inventory crafting = Bukkit.createInventory(player, InventoryType.CRAFTING);
                InventoryDragEvent drag = new InventoryDragEvent(crafting, own.getItem(Integer.parseInt(words[1])));
                pluginManager.callEvent(drag);
                System.out.println(drag.isCancelled() ? "drag cancelled" : "drag allowed");
                break;
            case "balance":
                RegisteredServiceProvider<Economy> economy = servicesManager.getRegistration(Economy.class);
                System.out.println(economy == null ? "no economy" : "balance: " + economy.getProvider().getBalance(player));
                break;
            default:
                Command command = words[0].startsWith("/") ? commands.get(words[0].substring(1)) : null;
                if (command == null) {
                    System.out.println("Unknown command: " + line);
                } else {
                    command.execute(player, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
                }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        // Vault is on unless the first argument is --no-vault; the last argument is the plug-in
        // jar.
        if (!args[0].equals("--no-vault")) {
            server.enableVault();
        }
        URL jar = new File(args[args.length - 1]).toURI().toURL();
        JavaPlugin plugin = server.load(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()), new File("plugins"));
        Player steve = new Player("Steve");
        steve.getInventory().addItem(new ItemStack(Material.FISHING_ROD));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.run(steve, line.trim());
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        plugin.setEnabled(false);
        System.exit(0); // bStats keeps a thread
    }
}
