package me.christophe6.kingdom;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Singleton. Sends replies in one colour each: errors red, successes green, notices yellow.
 */
public class MessageManager {

	private MessageManager() {}
	
	static MessageManager instance = new MessageManager();
	
	public static MessageManager getInstance() {
		return instance;
	}
	
	public void severe(Player player, String message) {
		player.sendMessage(ChatColor.RED + message);
	}
	
	public void good(Player player, String message) {
		player.sendMessage(ChatColor.GREEN + message);
	}
	
	public void info(Player player, String message) {
		player.sendMessage(ChatColor.YELLOW + message);
	}
	
}
