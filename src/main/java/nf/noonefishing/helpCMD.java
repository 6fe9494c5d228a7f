package nf.noonefishing;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor for the help command; it sends each line of msg.help from the config.
 */
public class helpCMD implements CommandExecutor {
	private NooneFishing pl;
	public helpCMD(NooneFishing plugin) {
		this.pl=plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// A missing msg.help sends nothing; returning true keeps Bukkit from echoing the command's
		// usage line.
		for(String line : pl.getConfig().getStringList("msg.help")) {
			sender.sendMessage(pl.hexcolor(line));
		}
		return true;
	}
}
