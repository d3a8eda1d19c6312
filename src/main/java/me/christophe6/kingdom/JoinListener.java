package me.christophe6.kingdom;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

	/**
	 * A player joining in the configured world gets the kingdom sidebar.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		if(e.getPlayer().getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))) {
			ScoreBoardHandler.getInstance().setScoreBoard(e.getPlayer());
		}
	}
	
}
