/*
 * Lets a kingdom owner remove an online member. It first checks the argument count, the sender's
 * membership and ownership, that the target is no owner, and that the target's UUID is in the
 * owner's member list. It then announces the removal, writes the shortened list back to
 * kingdoms.<name>.members and saves. Finally it refreshes the removed player's scoreboard if they
 * are in the configured world and messages both players.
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

@CommandInfo(description = "Remove a member from your kingdom", usage = "removemember <player>", aliases = { "removemember", "rm" })
public class Removemember extends GameCommand {

	@Override
	public void onCommand(CommandSender sender, String[] args) {
		
		// If person running the command is a player or a console
		if (!(sender instanceof Player)) {
			System.out.println("Only players can remove members from kingdoms!");
			return;
		}
		
		Player player = (Player)sender;
		
		if (args.length == 1) {
		
			if (KingdomHandler.getInstance().hasKingdom(player)) {
				
				if (KingdomHandler.getInstance().isOwner(player)) {
					
					// The online test comes first so that && skips isOwner when getPlayer returned
					// null. This stops the owner from removing himself or any other kingdom owner.
					if (Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getServer().getPlayer(args[0]))&& KingdomHandler.getInstance().isOwner(Bukkit.getServer().getPlayer(args[0]))) {
						
						MessageManager.getInstance().severe(player, "You can't leave because you are the owner! You have to disband the kingdom or you have to make another player the owner!");
						
						return;
						
					}
					
					// The list is read once, then both checked and edited, and that same list is
					// written back below.
					java.util.List<String> members = SettingsManager.getInstance().getConfig().getStringList("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".members");
					
					if (Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getServer().getPlayer(args[0]))) {
						
						// Only the owner's own member list is searched, so a player in another
						// kingdom, or in none, is refused here.
						if (!members.contains(Bukkit.getServer().getPlayer(args[0]).getUniqueId().toString())) {
							
							MessageManager.getInstance().severe(player, "That player isn't a member of your kingdom!");
							
							return;
							
						}
				
						// The announcement is sent before the list is saved, so it reaches the
						// kingdom as it was before the removal.
						for (Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))) {

							MessageManager.getInstance().info(p, args[0] + ChatColor.YELLOW + " has been removed from this kingdom!");

						}
						
						members.remove(Bukkit.getServer().getPlayer(args[0]).getUniqueId().toString());
						SettingsManager.getInstance().getConfig().set("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".members", members);
						SettingsManager.getInstance().saveConfig();
						
						// As in the accept command, the scoreboard is refreshed only when the
						// removed player is in the world named by the world config key.
						if (Bukkit.getServer().getPlayer(args[0]).getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))) {
							
							ScoreBoardHandler.getInstance().setScoreBoard(Bukkit.getServer().getPlayer(args[0]));
							
						}
						
						MessageManager.getInstance().info(Bukkit.getServer().getPlayer(args[0]), "You were removed from your kingdom by " + player.getName() + ChatColor.YELLOW + ".");
						
						MessageManager.getInstance().good(player, "You've removed a player from the kingdom!");
				
					}
				
				} else {
					
					MessageManager.getInstance().severe(player, "You don't have enough permissions!");
					
				}
			
			} else {
				
				MessageManager.getInstance().severe(player, "You aren't a member of a kingdom.");
				
			}
		
		} else {
			
			MessageManager.getInstance().severe(player, "Do /kingdom help for help!");
			
		}

	}

}
