package me.christophe6.kingdom;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class WorldChangeListener implements Listener {

	/**
	 * Entering the configured world shows the kingdom sidebar; any other world gets the server's
	 * main scoreboard back.
	 */
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e) {
		if(e.getPlayer().getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))) {
			ScoreBoardHandler.getInstance().setScoreBoard(e.getPlayer());
		}
		else {
			e.getPlayer().setScoreboard(Bukkit.getServer().getScoreboardManager().getMainScoreboard());
		}
	}
	
}
