package cmds;

import java.util.UUID;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.KingdomHandler;
import me.christophe6.kingdom.MessageManager;
import me.christophe6.kingdom.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Lists the members of the caller's kingdom with their prefix and name.
 */
@CommandInfo(description = "Get a list of members in a kingdom", usage = "members", aliases = { "members", "mem" })
public class Members extends GameCommand {
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		
		// If person running the command is a player or a console
		if (!(sender instanceof Player)) {
			System.out.println("Only players that are a member of a kingdom can view this list.");
			return;
		}
		
		Player player = (Player) sender;
		
		// Checks if the player is a member of the kingdom
		if (!KingdomHandler.getInstance().hasKingdom(player)) {
				
			MessageManager.getInstance().severe(player, "You do not have a kingdom!");
				
			return;
				
		}
		
		// Number that counts the amount of members of the kingdom
		int count = 0;
			
		MessageManager.getInstance().good(player, "A list of members:");
			
		for (String member : SettingsManager.getInstance().getConfig().getStringList("kingdoms." + KingdomHandler.getInstance().getKingdom(player) + ".members")) {
				
			// Entries must be valid UUID strings; UUID.fromString throws IllegalArgumentException
			// on a malformed one.
			UUID uuid = UUID.fromString(member);
			// Looks players up by UUID so offline members are listed too; getName can be null for
			// a player this server has never seen.
			OfflinePlayer op = Bukkit.getServer().getOfflinePlayer(uuid);
			
			// Increase count by 1 for every element in the list
			count++;
				
			// The prefix may use '&' color codes, which are translated before sending.
			MessageManager.getInstance().good(player, ChatColor.AQUA  + String.valueOf(count) + ". " + ChatColor.GREEN + ChatColor.translateAlternateColorCodes('&', KingdomHandler.getInstance().getPrefix(op)) + ChatColor.GREEN + ": " + op.getName());
				
		}
		
	}

}
