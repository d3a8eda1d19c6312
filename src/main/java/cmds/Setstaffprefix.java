/*
 * Stores a staff prefix for an online player at staffprefix.member.<uuid> in the shared config and
 * saves it. The console may run it with no permission check, while a player needs
 * kingdom.setstaffprefix. Unlike the kingdom setters, no scoreboard is rebuilt here.
 */
package cmds;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.MessageManager;
import me.christophe6.kingdom.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(description = "Set the prefix of a player with rank", usage = "setstaffprefix <player> <prefix>", aliases = { "setstaffprefix", "ssp" })
public class Setstaffprefix extends GameCommand {
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		if(!(sender instanceof Player)){
			if(args.length == 2){
				// Checking for null first keeps getUniqueId from being called on a player who
				// isn't online.
				if(Bukkit.getServer().getPlayer(args[0]) == null){
					System.out.println("That player doesn't exists or isn't online!");
					return;
				}
				SettingsManager.getInstance().getConfig().set("staffprefix.member."+Bukkit.getServer().getPlayer(args[0]).getUniqueId().toString(), args[1]);
				SettingsManager.getInstance().saveConfig();
				System.out.println("You set the prefix to " + args[1]+ChatColor.GREEN+"!");
			}else{
				System.out.println("Read our manual online or ingame.");
			}
			// Console handling ends here in every case, so the cast below only ever sees players.
			return;
		}
		
		final Player player = (Player) sender;
		
		if(args.length == 2){
			// The argument count is checked before permission, so a player with neither the
			// permission nor the right count gets the help message.
			if(player.hasPermission("kingdom.setstaffprefix")){
				if(Bukkit.getServer().getPlayer(args[0]) == null){
					MessageManager.getInstance().severe(player, "That player doesn't exists or isn't online!");
					return;
				}
				SettingsManager.getInstance().getConfig().set("staffprefix.member."+Bukkit.getServer().getPlayer(args[0]).getUniqueId().toString(), args[1]);
				SettingsManager.getInstance().saveConfig();
				MessageManager.getInstance().good(player, "You set the prefix to " + args[1]+ChatColor.GREEN+"!");
			}else{
				MessageManager.getInstance().severe(player, "You do not have permission!");
			}
		}else{
			MessageManager.getInstance().severe(player, "Do /kingdom for help!");
		}
	}
}
