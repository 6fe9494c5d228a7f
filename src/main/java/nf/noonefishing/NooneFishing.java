/*
 * Plugin entry point. onEnable hooks the Vault economy, writes the default config only when none
 * exists, registers the fishing and inventory listeners and the three commands, then builds
 * droplist with one Fish per key under "drops". FishingEvent picks its catches from that list. The
 * class also supplies the colour helpers gc, gcprefix and hex, which read config text and turn &
 * codes and #RRGGBB codes into chat colours. The static getEconomy is read by SellCMD when it is
 * constructed.
 */
package nf.noonefishing;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bstats.bukkit.Metrics;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class NooneFishing extends JavaPlugin {

    /**
     * Package-visible and filled once in onEnable. FishingEvent indexes into it by position.
     */
    List<Fish> droplist = new ArrayList<>();
    Logger log = Logger.getLogger("Minecraft");
    /**
     * Static so that getEconomy works without an instance. It stays null until setupEconomy finds
     * a provider.
     */
    private static Economy econ = null;

    @Override
    public void onEnable() {
        // Has to run before SellCMD is constructed below, because SellCMD copies getEconomy in a
        // field initialiser.
        setupEconomy();
        File config = new File(this.getDataFolder() + File.separator + "config.yml");
        if (!config.exists()) {
            // Defaults are copied only when config.yml is absent, so an existing file is never
            // overwritten.
            this.getConfig().options().copyDefaults(true);
            saveDefaultConfig();
        }
        getServer().getPluginManager().registerEvents(new FishingEvent(this), this);
        getServer().getPluginManager().registerEvents(new CloseInventory(this), this);
        getServer().getPluginCommand("fishsell").setExecutor(new SellCMD(this));
        getServer().getPluginCommand("nfreload").setExecutor(new reloadCMD(this));
        getServer().getPluginCommand("nfhelp").setExecutor(new helpCMD(this));
        // The config must contain a "drops" section. Each child key there becomes one droplist
        // entry.
        ConfigurationSection sec = this.getConfig().getConfigurationSection("drops");
        for (String key : sec.getKeys(false)) {

            // The branches differ only in the texture argument. FishingEvent checks that field for
            // null to choose between a skull and a plain material.
            if (this.getConfig().getString("drops." + key + ".texture") == null) {
                droplist.add(new Fish(
                        this.getConfig().getString("drops." + key + ".name"),
                        this.getConfig().getStringList("drops." + key + ".lore"),
                        this.getConfig().getDouble("drops." + key + ".minimal-weight"),
                        this.getConfig().getDouble("drops." + key + ".maximum-weight"),
                        this.getConfig().getStringList("drops." + key + ".biome"),
                        this.getConfig().getString("drops." + key + ".material"),
                        this.getConfig().getString("drops." + key + ".rarity"),
                        this.getConfig().getBoolean("drops." + key + ".glow"),
                        null,
                        this.getConfig().getBoolean("drops." + key + ".shiny"),
                        this.getConfig().getBoolean("drops." + key + ".hideenchants"),
                        this.getConfig().getStringList("drops." + key + ".enchants")
                ));
            } else {
                droplist.add(new Fish(
                        this.getConfig().getString("drops." + key + ".name"),
                        this.getConfig().getStringList("drops." + key + ".lore"),
                        this.getConfig().getDouble("drops." + key + ".minimal-weight"),
                        this.getConfig().getDouble("drops." + key + ".maximum-weight"),
                        this.getConfig().getStringList("drops." + key + ".biome"),
                        this.getConfig().getString("drops." + key + ".material"),
                        this.getConfig().getString("drops." + key + ".rarity"),
                        this.getConfig().getBoolean("drops." + key + ".glow"),
                        this.getConfig().getString("drops." + key + ".texture"),
                        this.getConfig().getBoolean("drops." + key + ".shiny"),
                        this.getConfig().getBoolean("drops." + key + ".hideenchants"),
                        this.getConfig().getStringList("drops." + key + ".enchants")
                ));
            }
        }
        // Runs after droplist is filled so that the logged fish count is correct.
        msg();
        int pluginId = 0; // bStats plugin id
        new Metrics(this, pluginId);
    }

    private static final Pattern HEX_PATTERN = Pattern.compile("#([A-Fa-f0-9]){6}");

    @Override
    public void onDisable() {
    }

    private void msg() {
        log.info("");
        log.info("§3░█▄─░█ █▀▀█ ░█▀▀▀█ █▀▀▄ █▀▀ ░█▀▀▀ ─▀─ █▀▀ █──█ ─▀─ █▀▀▄ █▀▀▀ ");
        log.info("§3░█░█░█ █──█ ░█──░█ █──█ █▀▀ ░█▀▀▀ ▀█▀ ▀▀█ █▀▀█ ▀█▀ █──█ █─▀█ ");
        log.info("§3░█──▀█ ▀▀▀▀ ░█▄▄▄█ ▀──▀ ▀▀▀ ░█─── ▀▀▀ ▀▀▀ ▀──▀ ▀▀▀ ▀──▀ ▀▀▀▀");
        log.info("§7Version: §3" + this.getDescription().getVersion());
        log.info("§7Developer: §3" + this.getDescription().getAuthors()
                .toString()
                .replace("[", "")
                .replace("]", ""));
        log.info("§7Fish count: §3" + droplist.size());
        // Calls setupEconomy a second time and logs "+" or "-" for the boolean result.
        log.info("§7Vault hooked: §3" + String.valueOf(setupEconomy()).replace("true", "+").replace("false", "-"));
        log.info("");
    }
    protected String hexcolor (String string) {
        return hex(string);
    }
    /**
     * Prepends the translated "prefix" entry. The path must exist, or getString returns null and
     * replace throws.
     */
    protected String gcprefix(String path) {
        return gc("prefix") + hex(getConfig().getString(path).replace("&", "§"));
    }
    protected String gc(String path) {
        // Converts & to § before hex runs.
        return hex(getConfig().getString(path).replace("&", "§"));
    }
    /**
     * On server versions whose string contains "1.16" or "1.17", each #RRGGBB is replaced with the
     * matching chat colour. For example, "#ff0000Hi" becomes that red code followed by "Hi". &
     * codes are translated on every version.
     */
    public static String hex(String msg) {
        // hex colours are only supported on 1.16 and 1.17
        if (Bukkit.getVersion().contains("1.16") || Bukkit.getVersion().contains("1.17")) {
            Matcher match = HEX_PATTERN.matcher(msg);
            while (match.find()) {
                String color = msg.substring(match.start(), match.end());
                // replace swaps every occurrence of this code, and the string changes length, so
                // the matcher is rebuilt on the new string.
                msg = msg.replace(color, ChatColor.of(color) + "");
                match = HEX_PATTERN.matcher(msg);
            }
        }
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
    /**
     * Returns false when Vault is not installed or no Economy service is registered.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
    public static Economy getEconomy() {
        return econ;
    }
}
