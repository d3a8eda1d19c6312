/*
 * Stores a chat color name for an online player under players.color.<uuid> in the config. The
 * console path and the player path make the same checks and the same write. The console needs no
 * permission and gets its replies on standard output.
 */
package cmds;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.KingdomHandler;
import me.christophe6.kingdom.MessageManager;
import me.christophe6.kingdom.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(description = "Set the chatcolor of a player", usage = "setchatcolor <player> <color>", aliases = { "setchatcolor", "scc" })
public class Setchatcolor extends GameCommand {
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		
		if (!(sender instanceof Player)) {
			
			if (args.length == 2) {
				
				// The color is validated in upper case, but args[1] is stored as typed. For
				// "setchatcolor <player> red", isColor sees "RED" and the config gets "red".
				if (!KingdomHandler.getInstance().isColor(args[1].toUpperCase())) {
					
					System.out.println("That isn't a valid color!");
					
					return;
					
				}
				
				// The color is checked before the player, so a bad color is reported even when the
				// player is also offline.
				if (Bukkit.getServer().getPlayer(args[0]) == null) {
					
					System.out.println("That player doesn't exists or isn't online!");
					
					return;
					
				}
				
				SettingsManager.getInstance().getConfig().set("players.color." + Bukkit.getServer().getPlayer(args[0]).getUniqueId().toString(), args[1]);
				SettingsManager.getInstance().saveConfig();
				
				System.out.println("You set the color to " + args[1] + ChatColor.GREEN + "!");
				
			} else {
				
				System.out.println("Read our manual online or ingame.");
				
			}
			
			return;
			
		}
		
		Player player = (Player)sender;
		
		// Checks if the player entered the right amount of arguments to use the command
		if (args.length == 2) {
			
			// Checks if the player has the right permissions to do the command
			if (!player.hasPermission("kingdom.setchatcolor")) {
				
				MessageManager.getInstance().severe(player, "You do not have permission!");
				
				return;
				
			}
			
			if (!KingdomHandler.getInstance().isColor(args[1].toUpperCase())) {
				
				MessageManager.getInstance().severe(player, "That isn't a valid color!");
				
				return;
				
			}
			
			if (Bukkit.getServer().getPlayer(args[0]) == null) {
				
				MessageManager.getInstance().severe(player, "That player doesn't exists or isn't online!");
				
				return;
				
			}
			
			// A later call for the same player overwrites the stored color.
			SettingsManager.getInstance().getConfig().set("players.color." + Bukkit.getServer().getPlayer(args[0]).getUniqueId().toString(), args[1]);
			SettingsManager.getInstance().saveConfig();
			
			MessageManager.getInstance().good(player, "You set the color to " + args[1] + ChatColor.GREEN + "!");
			
		} else {
			
			MessageManager.getInstance().severe(player, "Do /kingdom for help!");
			
		}
			
	}

}
