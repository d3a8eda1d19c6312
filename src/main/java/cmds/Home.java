/*
 * Teleports a kingdom member to the home location that the sethome command stored as a string
 * under kingdoms.<name>.home. The string is turned back into a location with deserializeLoc.
 */
package cmds;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.KingdomHandler;
import me.christophe6.kingdom.MessageManager;
import me.christophe6.kingdom.SettingsManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(description = "Teleport to the home of your kingdom", usage = "home", aliases = "home")
public class Home extends GameCommand {
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		
		// If person running the command is a player or a console
		if (!(sender instanceof Player)) {
			System.out.println("Only players can teleport!");
			return;
		}
		
		Player player = (Player)sender;
		
		// Check if the player entered the right amount of arguments
		if (args.length == 0) {
			
			if (KingdomHandler.getInstance().hasKingdom(player)) {
				
				// A null string means no home was ever set for this kingdom, so the player gets a
				// message instead of a teleport.
				if (SettingsManager.getInstance().getConfig().getString("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".home") != null) {
				
					// The home string is read from the config a second time with the same key that
					// was checked just above.
					player.teleport(KingdomHandler.getInstance().deserializeLoc(SettingsManager.getInstance().getConfig().getString("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".home")));
					
					MessageManager.getInstance().good(player, "You've been teleported to your kingdom!");
				
				} else {
					
					MessageManager.getInstance().severe(player, "There wasn't set any home for your kingdom!");
					
				}
			
			} else {
				
				MessageManager.getInstance().severe(player, "You aren't a member of a kingdom!");
			
			}
		
		} else {
		
			MessageManager.getInstance().severe(player, "Do /kingdom for help!");
		
		}
		
	}

}
