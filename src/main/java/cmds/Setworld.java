/*
 * Sets which world the plugin works in by writing the world name to the "world" key and saving it.
 * Afterwards it rebuilds the scoreboard of every online player now in that world. The console runs
 * it freely, while players need kingdom.setworld, which is checked before the argument count.
 */
package cmds;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.MessageManager;
import me.christophe6.kingdom.ScoreBoardHandler;
import me.christophe6.kingdom.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(description = "Set the world where the plugin is used in.", usage = "setworld <world>", aliases = { "setworld", "sw" })
public class Setworld extends GameCommand {
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		if(!(sender instanceof Player)){
			if(args.length == 1){
				// The name is stored as given, and the match against player worlds below ignores
				// case.
				SettingsManager.getInstance().getConfig().set("world", args[0]);
				SettingsManager.getInstance().saveConfig();
				
				for(Player p : Bukkit.getServer().getOnlinePlayers()){
					// The key is read back after the save, so this compares against the new name.
					// Players in other worlds are not rebuilt here.
					if(p.getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))){
						ScoreBoardHandler.getInstance().setScoreBoard(p);
					}
				}
				
				System.out.println("You set the world to " + args[0]+ChatColor.GREEN+"!");
			}else{
				System.out.println("Do /kingdom for help!");
			}
			return;
		}
		
		final Player player = (Player) sender;
		
		if(player.hasPermission("kingdom.setworld")){
			if(args.length == 1){
				SettingsManager.getInstance().getConfig().set("world", args[0]);
				SettingsManager.getInstance().saveConfig();
				
				for(Player p : Bukkit.getServer().getOnlinePlayers()){
					if(p.getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))){
						ScoreBoardHandler.getInstance().setScoreBoard(p);
					}
				}
				
				MessageManager.getInstance().good(player, "You set the world to " + args[0]+ChatColor.GREEN+"!");
			}else{
				MessageManager.getInstance().severe(player, "Do /kingdom for help!");
			}
		}else{
			MessageManager.getInstance().severe(player, "You do not have permission!");
		}
	}
}
