/*
 * Transfers ownership of the sender's kingdom to another online member. It first checks the
 * argument count, that the sender has a kingdom and owns it, and that the target is online and in
 * the same kingdom. It then announces the change to every member, writes the target's UUID as the
 * owner and saves the config. Last, it rebuilds every member's scoreboard.
 */
package cmds;

import me.christophe6.kingdom.CommandInfo;
import me.christophe6.kingdom.GameCommand;
import me.christophe6.kingdom.KingdomHandler;
import me.christophe6.kingdom.MessageManager;
import me.christophe6.kingdom.ScoreBoardHandler;
import me.christophe6.kingdom.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Hands the sender's kingdom to an online member, stored by UUID under kingdoms.<kingdom>.owner.
 */
@CommandInfo(description = "Set the owner of a kingdom", usage = "setowner <player>", aliases = { "setowner", "so" })
public class Setowner extends GameCommand {
	@Override
	public void onCommand(CommandSender sender, String[] args) {
		if(!(sender instanceof Player)){
			System.out.println("Only players can set the owner of a kingdom!");
			return;
		}
		
		final Player player = (Player) sender;
		
		if(args.length == 1){
			if(!KingdomHandler.getInstance().hasKingdom(player)){
				MessageManager.getInstance().severe(player, "You do not have a kingdom!");
				return;
			}
			
			if(KingdomHandler.getInstance().isOwner(player)){
				// getPlayer yields null when no online player matches the name, and the online
				// list holds no null, so unknown or offline names fall to the error branch.
				if(Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getServer().getPlayer(args[0]))){
					// The new owner must already be a member, as isOwner requires.
					if(!KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player)).contains(Bukkit.getServer().getPlayer(args[0]))){
						MessageManager.getInstance().severe(player, "That player isn't a member of your kingdom!");
						return;
					}
					// Members are told before the config changes, and the kingdom name is still
					// read through the sender.
					for(Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))){
						MessageManager.getInstance().info(p, Bukkit.getServer().getPlayer(args[0]).getName()+" is the new owner of your kingdom!");
					}
					
					SettingsManager.getInstance().getConfig().set("kingdoms."+KingdomHandler.getInstance().getKingdom(player)+".owner", Bukkit.getServer().getPlayer(args[0]).getUniqueId().toString());
					SettingsManager.getInstance().saveConfig();
					
					// Unlike the other setters, every member's scoreboard is rebuilt here, with no
					// check on the configured world.
					for(Player p : KingdomHandler.getInstance().getPlayers(KingdomHandler.getInstance().getKingdom(player))){
						ScoreBoardHandler.getInstance().setScoreBoard(p);
					}
					
					// Only the former owner gets this confirmation, and the new owner learns of it
					// from the broadcast above.
					MessageManager.getInstance().good(player, "You are no longer the owner of your kingdom!");
					return;
				}else{
					MessageManager.getInstance().severe(player, "That player doesn't exists or isn't online!");
					return;
				}
			}else{
				MessageManager.getInstance().severe(player, "You aren't the owner of that kingdom!");
				return;
			}
		}else{
			MessageManager.getInstance().severe(player, "Do /kingdom for help!");
			return;
		}
	}
}
