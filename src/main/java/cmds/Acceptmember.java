package cmds;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.KingdomHandler;
import me.christophe6.kingdom.MessageManager;
import me.christophe6.kingdom.ScoreBoardHandler;
import me.christophe6.kingdom.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Accepts an invite that Addmember stored in KingdomHandler's invites map, then writes the player
 * into the kingdom's member list in the config.
 */
@CommandInfo(description = "Accept an invite for a kingdom", usage = "accept", aliases = { "accept", "acceptmember"})
public class Acceptmember extends GameCommand {
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		
		// If person running the command is a player or a console
		if (!(sender instanceof Player)) {
			System.out.println("Only players can accept invites!");
			return;
		}
		
		Player player = (Player)sender;
		
		// Check if the player entered the right amount of arguments
		if (args.length == 1) {
			
			// Checks if the player isn't already a member of a kingdom
			if (!KingdomHandler.getInstance().hasKingdom(player)) {
			
				// Kingdom names are stored lowercase, so the argument is lowercased before the
				// lookup.
				if (KingdomHandler.getInstance().exists(args[0].toLowerCase())) {
				
					if (KingdomHandler.getInstance().invites.containsKey(player)) {
						
						// A player holds at most one pending invite, and the name is compared
						// ignoring case, so "Foo" matches an invite for "foo".
						if (KingdomHandler.getInstance().invites.get(player).equalsIgnoreCase(args[0])) {
							
							// If everything was filled in well
							// This changes the info in the config
							
							java.util.List<String> members = SettingsManager.getInstance().getConfig().getStringList("kingdoms." + args[0].toLowerCase() + ".members");
							// Members are stored as UUID strings, the same form Create, Leave and
							// Members use.
							members.add(player.getUniqueId().toString());
							SettingsManager.getInstance().getConfig().set("kingdoms." + args[0].toLowerCase() + ".members", members);
							// The member list is saved before any messages are sent.
							SettingsManager.getInstance().saveConfig();
							// The invite is used up, so a player who leaves needs a new one.
							KingdomHandler.getInstance().invites.remove(player);
							
							// The scoreboard is only set for players standing in the world named
							// by the "world" config key.
							if (player.getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))) {
								
								ScoreBoardHandler.getInstance().setScoreBoard(player);
								
							}
							
							for (Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))) {
								
								MessageManager.getInstance().info(p, player.getName() + ChatColor.YELLOW + " has joined the kingdom!");
								
							}
							
							MessageManager.getInstance().good(player, "You were added to the kingdom: " + args[0].toLowerCase() + ChatColor.GREEN + "!");
							
						} else {
							
							MessageManager.getInstance().severe(player, "You do not have an invite for that kingdom!");
							
						}
					
					} else {
						
						MessageManager.getInstance().severe(player, "You do not have an invite for that kingdom!");
						
					}
				
				} else {
					
					MessageManager.getInstance().severe(player, "Kingdom doesn't exists!");
					
				}
			
			} else {
				
				MessageManager.getInstance().severe(player, "You already are a member of a kingdom.");
				
			}
		// If the amount of arguments was incorrect
		} else {
			
			MessageManager.getInstance().severe(player, "Do /kingdom for help!");
			
		}
		
	}

}
