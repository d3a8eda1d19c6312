package me.christophe6.kingdom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Singleton. Builds the kingdom sidebar from the config as it is now.
 */
public class ScoreBoardHandler {

	private ScoreBoardHandler() {}
	
	static ScoreBoardHandler instance = new ScoreBoardHandler();
	
	public static ScoreBoardHandler getInstance() {
		return instance;
	}
	
	/**
	 * Gives the player a new scoreboard whose sidebar shows their kingdom in its color (or that
	 * they have none), its owner, and their prefix.
	 */
	public void setScoreBoard(Player player) {
		Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
		Objective objective = board.registerNewObjective("kingdom", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName(ChatColor.GOLD + "Kingdom");
		if(KingdomHandler.getInstance().hasKingdom(player)) {
			String kingdom = KingdomHandler.getInstance().getKingdom(player);
			objective.getScore(KingdomHandler.getInstance().getKingdomColor(kingdom) + kingdom).setScore(3);
			objective.getScore(ChatColor.YELLOW + "Owner: " + ChatColor.WHITE + KingdomHandler.getInstance().getOwner(kingdom)).setScore(2);
		}
		else {
			objective.getScore(ChatColor.RED + "No kingdom").setScore(3);
		}
		objective.getScore(ChatColor.YELLOW + "Prefix: " + ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', KingdomHandler.getInstance().getPrefix(player))).setScore(1);
		player.setScoreboard(board);
	}
	
}
