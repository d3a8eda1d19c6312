package cmds;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.MessageManager;
import me.christophe6.kingdom.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Lists every kingdom name in "kingdomlist"; works from the console too.
 */
@CommandInfo(description = "Get a list of kingdoms", usage = "list", aliases = { "list", "ls" })
public class List extends GameCommand {
	
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		
		// If person running the command is a player or a console
		if (!(sender instanceof Player)) {
			
			System.out.println("A list of kingdoms:");
			
			// Numbering starts at 1; an empty list prints only the header.
			int count = 0;
			
			for (String kingdom : SettingsManager.getInstance().getConfig().getStringList("kingdomlist")) {
				
				count++;
				
				System.out.println(count + ". " + kingdom);
				
			}
			
			return;
			
		}
		
		Player player = (Player)sender;
		
		// Number that counts the kingdoms
		int count = 0;
		
		MessageManager.getInstance().good(player, "A list of kingdoms:");
			
		// Entries come in config order, which is creation order because Create appends.
		for (String kingdom : SettingsManager.getInstance().getConfig().getStringList("kingdomlist")) {
				
			// Increase count by 1 for every element in the list
			count++;
				
			MessageManager.getInstance().good(player, ChatColor.AQUA + String.valueOf(count) + ". " + ChatColor.GREEN + kingdom);
				
		}
		
	}

}
