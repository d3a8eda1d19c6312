/*
 * Lets a kingdom owner give an online player a prefix, stored as the raw second argument at
 * kingdoms.<kingdom>.member.<uuid> and saved. When the target stands in the configured world,
 * their scoreboard is rebuilt so the prefix shows at once.
 */
package cmds;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.KingdomHandler;
import me.christophe6.kingdom.MessageManager;
import me.christophe6.kingdom.ScoreBoardHandler;
import me.christophe6.kingdom.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(description = "Set the prefix of a player in a kingdom", usage = "setprefix <player> <prefix>", aliases = { "setprefix", "sp" })
public class Setprefix extends GameCommand {
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		if(!(sender instanceof Player)){
			System.out.println("Only players can teleport!");
			return;
		}
		
		final Player player = (Player) sender;
		
		if(args.length == 2){
			// Both checks must pass, and either one failing gives the same permission message.
			if(KingdomHandler.getInstance().hasKingdom(player) && KingdomHandler.getInstance().isOwner(player)){
				if(Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getServer().getPlayer(args[0]))){
					// The prefix text is kept as typed, including any color codes, and a later
					// call for the same player overwrites it.
					SettingsManager.getInstance().getConfig().set("kingdoms."+KingdomHandler.getInstance().getKingdom(player)+".member."+Bukkit.getServer().getPlayer(args[0]).getUniqueId(), args[1]);
					SettingsManager.getInstance().saveConfig();
					
					if(Bukkit.getServer().getPlayer(args[0]).getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))){
						ScoreBoardHandler.getInstance().setScoreBoard(Bukkit.getServer().getPlayer(args[0]));
					}
					
					// Appending green after the prefix keeps the rest of the message green even if
					// the prefix changes color.
					MessageManager.getInstance().good(player, "You set the prefix to " + args[1]+ChatColor.GREEN+" for player "+args[0]+"!");
				}else{
					MessageManager.getInstance().severe(player, "That player doesn't exists or isn't online!");
				}
			}else{
				MessageManager.getInstance().severe(player, "You do not have permission!");
			}
		}else{
			MessageManager.getInstance().severe(player, "Do /kingdom for help!");
		}
	}
}
