/*
 * Handles a reload command sent by players. With the nf.reload permission it rereads the plugin
 * config and sends the reload message, otherwise it sends the no-permission message. It then
 * empties the plugin's shared droplist and refills it with one Fish per key under drops, built
 * from that key's settings.
 */
package nf.noonefishing;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class reloadCMD implements CommandExecutor {
	/**
	 * Plugin instance that supplies the config, the prefixed messages and the droplist this
	 * command rebuilds.
	 */
	private NooneFishing pl;
	public reloadCMD(NooneFishing plugin) {
		this.pl=plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Senders that are not players, such as the console, get no message and no rebuild, yet
		// the command still returns true.
		if(sender instanceof Player) {
			if(sender.hasPermission("nf.reload")) {
				pl.reloadConfig();
				sender.sendMessage(pl.gcprefix("msg.reload"));
			}else {
				sender.sendMessage(pl.gcprefix("msg.dhperm"));
			}
			// Clearing first stops entries whose keys were removed from the config from staying in
			// the list.
			pl.droplist.clear();
			ConfigurationSection sec = pl.getConfig().getConfigurationSection("drops");
			// getKeys(false) returns only direct children, so drops.cod is visited but
			// drops.cod.name is not.
			for(String key : sec.getKeys(false)) {
				// When no texture is set, Fish gets null in that slot; otherwise the next branch
				// passes the texture string.
				if(pl.getConfig().getString("drops."+key+".texture")==null) {
					pl.droplist.add(new Fish(pl.getConfig().getString("drops."+key+".name"),pl.getConfig().getStringList("drops."+key+".lore"),
							pl.getConfig().getDouble("drops."+key+".minimal-weight"),pl.getConfig().getDouble("drops."+key+".maximum-weight"),
							pl.getConfig().getStringList("drops."+key+".biome"),pl.getConfig().getString("drops."+key+".material"),
							pl.getConfig().getString("drops."+key+".rarity"),pl.getConfig().getBoolean("drops."+key+".glow"),
							null,pl.getConfig().getBoolean("drops."+key+".shiny"),pl.getConfig().getBoolean("drops."+key+".hideenchants"),
							pl.getConfig().getStringList("drops."+key+".enchants")));
				}else {
					pl.droplist.add(new Fish(pl.getConfig().getString("drops."+key+".name"),pl.getConfig().getStringList("drops."+key+".lore"),
							pl.getConfig().getDouble("drops."+key+".minimal-weight"),pl.getConfig().getDouble("drops."+key+".maximum-weight"),
							pl.getConfig().getStringList("drops."+key+".biome"),pl.getConfig().getString("drops."+key+".material"),
							pl.getConfig().getString("drops."+key+".rarity"),pl.getConfig().getBoolean("drops."+key+".glow"),
							pl.getConfig().getString("drops."+key+".texture"),pl.getConfig().getBoolean("drops."+key+".shiny"),pl.getConfig().getBoolean("drops."+key+".hideenchants"),
							pl.getConfig().getStringList("drops."+key+".enchants")));
				}
			}
			
		}
		// Returning true keeps Bukkit from showing the command's usage text.
		return true;
	}
}
