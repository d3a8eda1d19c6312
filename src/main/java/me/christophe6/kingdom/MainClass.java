/*
 * Starts the plugin: loads settings, registers three listeners and the kingdom command, writes
 * default config values, then gives players already online in the configured world a scoreboard.
 */
package me.christophe6.kingdom;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin {
	
	SettingsManager settings = SettingsManager.getInstance();
	
	@Override
	public void onEnable() {
		// Runs first, so the config is loaded before the listeners, the command or the defaults
		// below read it.
		settings.setup(this);
		Bukkit.getServer().getPluginManager().registerEvents(new ChatListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new JoinListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new WorldChangeListener(), this);
		getCommand("kingdom").setExecutor(new CommandManager());
		//Default config setup
		settings.getConfig().addDefault("default_prefix", "Wanderer");
		settings.getConfig().addDefault("kingdom_msg", "&c[&r*kingdom*&c]&r &c[&r*prefix*&c]&r &c[&r*playerdisplayname*&c]&r&0>&r *message*");
		settings.getConfig().addDefault("no_kingdom_msg", "&c[&r*prefix*&c]&r &c[&r*playerdisplayname*&c]&r&0>&r *message*");
		settings.getConfig().addDefault("default_chatcolor", "WHITE");
		settings.getConfig().addDefault("specific_player_chatcolor", true);
		settings.getConfig().addDefault("players.color", null);
		settings.saveConfig();
		settings.getConfig().addDefault("default_prefix", "Wanderer");
		
		settings.getConfig().getBoolean("mysql.enabled");
		// Covers players already online at enable time; if no world is set, equalsIgnoreCase(null)
		// is false and nobody gets a scoreboard.
		for(Player player : Bukkit.getServer().getOnlinePlayers()) {
			if(player.getLocation().getWorld().getName().equalsIgnoreCase(settings.getConfig().getString("world"))) {
				ScoreBoardHandler.getInstance().setScoreBoard(player);
			}
		}
		
	}
	@Override
	public void onDisable() {
		
	}
	

}
