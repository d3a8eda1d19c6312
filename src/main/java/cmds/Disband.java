/*
 * Lets a kingdom owner delete their kingdom, taking no arguments. It messages and collects the
 * players that getPlayers returns for the kingdom, then removes the name from kingdomlist and the
 * whole kingdoms.<name> section from the config. After saving, it refreshes each collected
 * player's scoreboard.
 */
package cmds;

import java.util.ArrayList;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.KingdomHandler;
import me.christophe6.kingdom.MessageManager;
import me.christophe6.kingdom.ScoreBoardHandler;
import me.christophe6.kingdom.SettingsManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(description = "Disband a kingdom", usage = "disband", aliases = "disband")
public class Disband extends GameCommand {
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		
		// If person running the command is a player or a console
		if (!(sender instanceof Player)) {
			System.out.println("Only players can teleport!");
			return;
		}
		
		Player player = (Player)sender;
		
		// Membership and ownership are checked before the argument count, so a non-owner gets the
		// permission message even when the arguments are wrong.
		if (!KingdomHandler.getInstance().hasKingdom(player)) {
		
			MessageManager.getInstance().severe(player, "You do not have permission!");
		
			return;
		}
		
		if (!KingdomHandler.getInstance().isOwner(player)) {
			
			MessageManager.getInstance().severe(player, "You do not have permission!");
			
			return;
		}
		
		// Check if the player entered the right amount of arguments
		if (args.length == 0) {
		
			// The players are gathered while the kingdom still exists in the config, so their
			// scoreboards can still be refreshed after its entries are gone.
			java.util.List<Player> kingdomplayers = new ArrayList<Player>();
			
			for (Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))) {
				
				MessageManager.getInstance().info(p, "Your kingdom is disbanded!");
				kingdomplayers.add(p);
				
			}
		
			java.util.List<String> kingdomlist = SettingsManager.getInstance().getConfig().getStringList("kingdomlist");
			
			kingdomlist.remove(KingdomHandler.getInstance().getKingdom(player));
			
			// Setting the section path to null removes owner, members and home together.
			SettingsManager.getInstance().getConfig().set("kingdoms." + KingdomHandler.getInstance().getKingdom(player), null);
			
			SettingsManager.getInstance().getConfig().set("kingdomlist", kingdomlist);
			SettingsManager.getInstance().saveConfig();
			
			// Unlike create and accept, scoreboards are refreshed here without checking the
			// configured world.
			for (Player p : kingdomplayers) {
			
				ScoreBoardHandler.getInstance().setScoreBoard(p);
			
			}
			
			MessageManager.getInstance().good(player, "You have disbanded your kingdom!");
			
			kingdomplayers.clear();
		
		} else {
			
			MessageManager.getInstance().severe(player, "Do /kingdom for help!");
			
		}
		
	}

}
