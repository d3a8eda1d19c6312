/*
 * Lets a kingdom owner invite an online player. The invite is recorded in the kingdom handler's
 * shared invites map, keyed by the invited Player, with the owner's kingdom name as the value. The
 * accept command later compares that stored name with the name the invitee types. Nothing is
 * written to the config here, so the invite is not saved with the config.
 */
package cmds;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.KingdomHandler;
import me.christophe6.kingdom.MessageManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(description = "Add a member to your kingdom", usage = "addmember <player>", aliases = { "addmember",
		"am" })
public class Addmember extends GameCommand {

	@Override
	public void onCommand(CommandSender sender, String[] args) {
		
		// If person running the command is a player or a console
		if (!(sender instanceof Player)) {
			System.out.println("Only players can add members to kingdoms!");
			return;
		}
		
		Player player = (Player)sender;
		
		if (args.length == 1) {
		
			// Both checks are needed: only a player who belongs to a kingdom and is its owner may
			// invite.
			if (KingdomHandler.getInstance().hasKingdom(player) && KingdomHandler.getInstance().isOwner(player)) {
				
				// getPlayer returns null when no online player has that name, and the online
				// collection holds no null, so this one test rejects both offline and unknown
				// names.
				if (Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getServer().getPlayer(args[0]))) {
					
					KingdomHandler.getInstance().invites.put(Bukkit.getServer().getPlayer(args[0]), KingdomHandler.getInstance().getKingdom(player));
					
					MessageManager.getInstance().info(Bukkit.getServer().getPlayer(args[0]), "You got an invite for the kingdom: " + KingdomHandler.getInstance().getKingdom(player) + ChatColor.YELLOW + "! Do /kingdom accept <kingdom> to accept the invite!");
					
					MessageManager.getInstance().good(player, "You sent an invite to " + args[0] + ChatColor.YELLOW + "!");
					
				} else {
				
					MessageManager.getInstance().severe(player, "That player doesn't exists or isn't online!");
					
				}
			
			} else {
				
				MessageManager.getInstance().severe(player, "You don't have enough permissions!");
			
			}
		
		} else {
			
			MessageManager.getInstance().severe(player, "Do /kingdom for help!");
			
		}
		
	}

}
