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
 * Registers a new kingdom in "kingdomlist" and stores the creator as its owner and first member.
 */
@CommandInfo(description = "Create a kingdom", usage = "create <kingdom>", aliases = { "create", "cr"})
public class Create extends GameCommand {
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		
		// If person running the command is a player or a console
		if (!(sender instanceof Player)) {
			System.out.println("Only players can create kingdoms!");
			return;
		}
		
		Player player = (Player)sender;
		
		// Check if the player entered the right amount of arguments
		if (args.length == 1) {
			
			// A player can belong to only one kingdom, so owners and members can't create another.
			if (!KingdomHandler.getInstance().hasKingdom(player)) {
				
				// Kingdom names are used as config keys, so they can't contain the path separator
				if (args[0].indexOf('.') >= 0) {
					
					MessageManager.getInstance().severe(player, "A kingdom name can't contain a dot!");
					return;
					
				}
				
				// The names of all existing kingdoms
				java.util.List<String> kingdomlist = SettingsManager.getInstance().getConfig().getStringList("kingdomlist");
				
				// Checks if the kingdom already exists
				if (kingdomlist.contains(args[0].toLowerCase())) {
					
					MessageManager.getInstance().severe(player, "A kingdom with that name already exists!");
					return;
					
				}
				
				// Names are stored lowercase so "Foo" and "foo" count as the same kingdom; the
				// check above uses the same lowercased form.
				kingdomlist.add(args[0].toLowerCase());
				SettingsManager.getInstance().getConfig().set("kingdomlist", kingdomlist);
				// The name list is saved here; owner and members are written by the second save
				// below.
				SettingsManager.getInstance().saveConfig();
				
				// Sets the owner of the kingdom in the kingdom config
				SettingsManager.getInstance().getConfig().set("kingdoms." + args[0].toLowerCase() + ".owner", player.getUniqueId().toString());
				
				// Sets the members of the kingdom in the kingdom config
				java.util.List<String> members = SettingsManager.getInstance().getConfig().getStringList("kingdoms." + args[0].toLowerCase() + ".members");
				// The owner is also listed as a member, so member-based lookups include them.
				members.add(player.getUniqueId().toString());
				SettingsManager.getInstance().getConfig().set("kingdoms." + args[0].toLowerCase() + ".members", members);
				SettingsManager.getInstance().saveConfig();
				
				// The scoreboard is only set when the creator is in the world named by the "world"
				// config key.
				if (player.getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))) {
					
					ScoreBoardHandler.getInstance().setScoreBoard(player);
					
				}
				
				MessageManager.getInstance().good(player, "You made a new kingdom called: " + args[0].toLowerCase() + ChatColor.GREEN + "!");
				
			} else {
				
				MessageManager.getInstance().severe(player, "You already have a kingdom!");
				
			}
			
		} else {
			
			MessageManager.getInstance().severe(player, "Do /kingdom for help!");
			
		}
		
	}

}
