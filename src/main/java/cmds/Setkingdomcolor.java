/*
 * Lets a kingdom owner pick their kingdom's display color from a fixed list of sixteen chat color
 * names. The single argument is upper-cased and compared against the list. A match is written to
 * kingdoms.<kingdom>.color in the shared config and saved, then the scoreboards of members in the
 * configured world are rebuilt and the owner is told. Non-owners, wrong argument counts and
 * unknown names each get an error message instead.
 */
package cmds;

import java.util.ArrayList;
import java.util.List;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.KingdomHandler;
import me.christophe6.kingdom.MessageManager;
import me.christophe6.kingdom.ScoreBoardHandler;
import me.christophe6.kingdom.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(description = "Set the color of a kingdom", usage = "setkingdomcolor <color>", aliases = { "setkingdomcolor", "skc" })
public class Setkingdomcolor extends GameCommand {
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		if(!(sender instanceof Player)){
			System.out.println("Only players can set the color of a kingdom!");
			return;
		}
		
		final Player player = (Player) sender;
		
		if(KingdomHandler.getInstance().isOwner(player)){
			if(args.length == 1){
				// Entries are the names of ChatColor constants and are stored exactly as written,
				// so the saved value is always upper case.
				List<String> colorlist = new ArrayList<String>();
				colorlist.add("AQUA");
				colorlist.add("BLACK");
				colorlist.add("BLUE");
				colorlist.add("DARK_AQUA");
				colorlist.add("DARK_BLUE");
				colorlist.add("DARK_GRAY");
				colorlist.add("DARK_GREEN");
				colorlist.add("DARK_PURPLE");
				colorlist.add("DARK_RED");
				colorlist.add("GOLD");
				colorlist.add("GRAY");
				colorlist.add("GREEN");
				colorlist.add("LIGHT_PURPLE");
				colorlist.add("RED");
				colorlist.add("YELLOW");
				colorlist.add("WHITE");
				
				// Counts mismatches. Reaching the list size means the input matched no entry.
				int count = 0;
				
				for(String color : colorlist){
					// Upper-casing the input makes the match case-insensitive, so "dark_red"
					// selects DARK_RED.
					if(args[0].toUpperCase().equals(color)){
						SettingsManager.getInstance().getConfig().set("kingdoms."+KingdomHandler.getInstance().getKingdom(player)+".color", color.toUpperCase());
						SettingsManager.getInstance().saveConfig();
					
						for(Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))){
							// Only members standing in the world named by the "world" setting get
							// a rebuilt scoreboard, and the name test ignores case.
							if(p.getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))){
								ScoreBoardHandler.getInstance().setScoreBoard(p);
							}
						}
					
						MessageManager.getInstance().good(player, "The color was set to: "+KingdomHandler.getInstance().getKingdomColor(KingdomHandler.getInstance().getKingdom(player))+color.toUpperCase() + ChatColor.GREEN + "!");
						return;
					}else{
						count++;
						
						// none of the colors matched
						if(count == colorlist.size()){
							// With sixteen entries, an input such as "pink" misses every one,
							// count reaches 16 on the last pass, and the full list is sent back.
							String colorstring = "";
							
							for(String validcolor : colorlist){
								 colorstring = colorstring + validcolor + ", ";
							}
							
							MessageManager.getInstance().severe(player, "That color isn't valid! Valid colors are: "+colorstring+ChatColor.RED+"!");
							return;
						}
					}
				}
			}else{
				MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
				return;
			}
		}else{
			MessageManager.getInstance().severe(player, "You do not have enough permissions!");
			return;
		}
	}
}
