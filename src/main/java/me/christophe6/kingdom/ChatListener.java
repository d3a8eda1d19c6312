/*
 * Rewrites the chat format for players standing in the world named by the "world" setting, and
 * leaves chat elsewhere untouched. It picks the "kingdom_msg" or "no_kingdom_msg" template by
 * whether KingdomHandler finds the player in a kingdom. It fills the template's *token*
 * placeholders from KingdomHandler and the config, turns '&' codes into colors and puts any staff
 * prefix in front. The result becomes the event's format string, which the server later runs
 * through String.format.
 */
package me.christophe6.kingdom;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	/**
	 * HIGHEST runs after every lower priority, so this format replaces one set by handlers at
	 * lower priorities.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String message = "";
		// With no world configured the event keeps its default format, as it does for players
		// outside that world.
		if(SettingsManager.getInstance().getConfig().getString("world") == null) return; 
		if(e.getPlayer().getLocation().getWorld().getName().equalsIgnoreCase(SettingsManager.getInstance().getConfig().getString("world"))){
			if(KingdomHandler.getInstance().hasKingdom(p)) {
				message = SettingsManager.getInstance().getConfig().getString("kingdom_msg");
				if(message.contains("*player*")) {
					message = message.replace("*player*", p.getName());
				}
				if(message.contains("*playerdisplayname*")) {
					message = message.replace("*playerdisplayname*", p.getDisplayName());
				}
				if(message.contains("*kingdom*")) {
					// The kingdom name is wrapped in its color and a RESET so the color stops
					// there: a kingdom "North" stored as BLUE becomes §9North§r.
					message = message.replace("*kingdom*", KingdomHandler.getInstance().getKingdomColor(KingdomHandler.getInstance().getKingdom(p)) +KingdomHandler.getInstance().getKingdom(p)+ ChatColor.RESET);
				}
				// the chat text ends up in the format string, so '%' has to be escaped
				if(message.contains("*message*")) {
					if(SettingsManager.getInstance().getConfig().getBoolean("specific_player_chatcolor")) {
						message = message.replace("*message*", KingdomHandler.getInstance().getColor(p)+(e.getMessage().replace("%", "%%")));
					}
					else {
						message = message.replace("*message*", e.getMessage().replace("%", "%%"));
					}
				}
				if(message.contains("*prefix*")) {
					message = message.replace("*prefix*", KingdomHandler.getInstance().getPrefix(p));
				}
				// This runs after every substitution, so '&' codes in the substituted values, the
				// chat text included, become colors too.
				message = ChatColor.translateAlternateColorCodes('&', message);
				//Staff Prefix
				String staffprefix = ChatColor.translateAlternateColorCodes('&', KingdomHandler.getInstance().getStaffPrefix(p));
				// A staff prefix made only of color codes counts as empty, so no leading space is
				// added for it.
				if(ChatColor.stripColor(staffprefix).equals("")) {
					e.setFormat(message);
				}
				else {
					e.setFormat(staffprefix+" "+message);
				}
			}
			else {
				// Same steps as the kingdom branch, but no *kingdom* token is replaced, so one
				// left in this template stays as literal text.
				message = SettingsManager.getInstance().getConfig().getString("no_kingdom_msg");
				if(message.contains("*player*")) {
					message = message.replace("*player*", p.getName());
				}
				if(message.contains("*playerdisplayname*")) {
					message = message.replace("*playerdisplayname*", p.getDisplayName());
				}
				if(message.contains("*message*")) {
					if(SettingsManager.getInstance().getConfig().getBoolean("specific_player_chatcolor")) {
						message = message.replace("*message*", KingdomHandler.getInstance().getColor(p)+(e.getMessage().replace("%", "%%")));
					}
					else {
						message = message.replace("*message*", e.getMessage().replace("%", "%%"));
					}
				}
				if(message.contains("*prefix*")) {
					message = message.replace("*prefix*", KingdomHandler.getInstance().getPrefix(p));
				}
				message = ChatColor.translateAlternateColorCodes('&', message);
				//Staff Prefix
				String staffprefix = ChatColor.translateAlternateColorCodes('&', KingdomHandler.getInstance().getStaffPrefix(p));
				if(ChatColor.stripColor(staffprefix).equals("")) {
					e.setFormat(message);
				}
				else {
					e.setFormat(staffprefix+" "+message);
				}
			}
		}
	}
	
	
}
