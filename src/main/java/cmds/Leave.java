/*
 * Removes a player who is not the owner from their kingdom. It announces the departure to the
 * players that getPlayers returns, deletes the player's UUID string from kingdoms.<name>.members
 * and saves the config. It then refreshes the player's scoreboard.
 */
package cmds;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.KingdomHandler;
import me.christophe6.kingdom.MessageManager;
import me.christophe6.kingdom.ScoreBoardHandler;
import me.christophe6.kingdom.SettingsManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(description = "Leave a kingdom", usage = "leave", aliases = "leave")
public class Leave extends GameCommand {
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		
		// If person running the command is a player or a console
		if (!(sender instanceof Player)) {
			System.out.println("Only players can leave kingdoms!");
			return;
		}
		
		Player player = (Player)sender;
		
		if (args.length == 0) {
			
			if (KingdomHandler.getInstance().hasKingdom(player)) {
				
				// The owner is refused here; only the disband command removes a kingdom together
				// with its owner.
				if (!KingdomHandler.getInstance().isOwner(player)) {
				
					// The announcement goes out before the member list changes, while the player
					// still belongs to the kingdom.
					for (Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))) {

						MessageManager.getInstance().info(p, player.getName() + " has left your kingdom!");

					}

					java.util.List<String> members = SettingsManager.getInstance().getConfig().getStringList("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".members");
					
					// Members are stored as UUID strings, the same way the create and accept
					// commands add them. remove drops the first matching entry and does nothing
					// when none matches.
					members.remove(player.getUniqueId().toString());
					SettingsManager.getInstance().getConfig().set("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".members", members);
					SettingsManager.getInstance().saveConfig();
					
					// The scoreboard is refreshed in any world here, unlike create and accept,
					// which refresh it only in the configured world.
					ScoreBoardHandler.getInstance().setScoreBoard(player);
					
					MessageManager.getInstance().good(player, "You left your kingdom!");
					
				} else {
					
					MessageManager.getInstance().severe(player, "You can't leave because you are the owner! You have to disband the kingdom or you have to make another player the owner!");
					
				}
			
			} else {
				
				MessageManager.getInstance().severe(player, "You do not have a kingdom!");
				
			}
		
		} else {
			
			MessageManager.getInstance().severe(player, "Do /kingdom for help!");
			
		}

	}

}
