package me.christophe6.kingdom;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Singleton holding config.yml from the plug-in's data folder, where all kingdom data lives.
 */
public class SettingsManager {

	private SettingsManager() {}
	
	static SettingsManager instance = new SettingsManager();
	
	public static SettingsManager getInstance() {
		return instance;
	}
	
	FileConfiguration config;
	File cfile;
	
	/**
	 * Loads config.yml; with copy-defaults on, every default added later is written by saveConfig.
	 */
	public void setup(Plugin p) {
		cfile = new File(p.getDataFolder(), "config.yml");
		config = YamlConfiguration.loadConfiguration(cfile);
		config.options().copyDefaults(true);
	}
	
	public FileConfiguration getConfig() {
		return config;
	}
	
	public void saveConfig() {
		try {
			config.save(cfile);
		} catch (IOException e) {
			System.out.println("Could not save config.yml: " + e.getMessage());
		}
	}
	
}
