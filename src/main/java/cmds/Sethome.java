/*
 * Lets a kingdom owner save their current location as the kingdom's home. The location is turned
 * into a string with serializeLoc and stored under kingdoms.<name>.home, where the home command
 * reads it back with deserializeLoc.
 */
package cmds;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.KingdomHandler;
import me.christophe6.kingdom.MessageManager;
import me.christophe6.kingdom.SettingsManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(description = "Set the home of a kingdom", usage = "sethome", aliases = { "sethome", "sh" })
public class Sethome extends GameCommand {
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		
		// If person running the command is a player or a console
		if (!(sender instanceof Player)) {
			System.out.println("Only players can set homes!");
			return;
		}
		
		Player player = (Player)sender;
		
		if (args.length == 0) {
			
			if (KingdomHandler.getInstance().hasKingdom(player)) {
				
				// Members who are not the owner can't move the home.
				if (KingdomHandler.getInstance().isOwner(player)) {
					
					// Setting the key again replaces any earlier home, so the kingdom keeps one
					// home and the next home command teleports here.
					SettingsManager.getInstance().getConfig().set("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".home", KingdomHandler.getInstance().serializeLoc(player.getLocation()));
					SettingsManager.getInstance().saveConfig();
					
					MessageManager.getInstance().good(player, "You have set the home of the kingdom " + KingdomHandler.getInstance().getKingdom(player) + "!");
					
				} else {
					
					MessageManager.getInstance().severe(player, "You don't have enough permissions!");
					
				}
			
			} else {
				
				MessageManager.getInstance().severe(player, "You don't have a kingdom!");
				
			}
			
		} else {
			
			MessageManager.getInstance().severe(player, "Do /kingdom for help!");
			
		}
		
	}

}
