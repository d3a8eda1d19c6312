/*
 * Answers kingdom questions about players by reading the plugin config through SettingsManager on
 * every call; nothing is cached apart from the invites map. Kingdom names are listed under
 * "kingdomlist", and each kingdom keeps member UUID strings under kingdoms.<name>.members, along
 * with an owner UUID, an optional color label and per-member prefixes under
 * kingdoms.<name>.member.<uuid>. Membership lookups scan kingdomlist in order, so a kingdom
 * missing from that list is invisible to them. Color labels are the sixteen ChatColor color names,
 * and WHITE is the fallback.
 */
package me.christophe6.kingdom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class KingdomHandler {

	private KingdomHandler() {}
	
	public Map<Player, String> invites = new HashMap<Player, String>();
	
	/**
	 * Created eagerly when the class loads; the private constructor keeps this the only instance.
	 */
	static KingdomHandler instance = new KingdomHandler(); 
	
	public static KingdomHandler getInstance() {
		return instance;
	}
	
	/**
	 * Keeps only the world name and floored block coordinates, so x=10.7, y=64, z=-3.2 in world
	 * "w" becomes "w,10,64,-4"; fractions, yaw and pitch are dropped.
	 */
	public String serializeLoc(Location l) {
		return l.getWorld().getName() + "," + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ();
	}
	
	/**
	 * Reverses serializeLoc by splitting on commas, which puts the Location at the block corner;
	 * getWorld yields null if no loaded world has that name.
	 */
	public Location deserializeLoc(String s) {
		String[] st = s.split(",");
		return new Location(Bukkit.getServer().getWorld(st[0]), Double.parseDouble(st[1]), Double.parseDouble(st[2]), Double.parseDouble(st[3]));
	}
	
	/**
	 * Returns the first kingdom in kingdomlist order whose members list holds the player's UUID
	 * string, or null if none does.
	 */
	public String getKingdom(Player player) {
		List<String> kingdomlist = SettingsManager.getInstance().getConfig().getStringList("kingdomlist");
		for(String kingdom : kingdomlist) {
			if(SettingsManager.getInstance().getConfig().getStringList("kingdoms."+kingdom+".members").contains(player.getUniqueId().toString())) return kingdom;
		}
		return null;
	}
	
	/**
	 * Same lookup by UUID, so it also works for players who are offline.
	 */
	public String getKingdom(OfflinePlayer player) {
		List<String> kingdomlist = SettingsManager.getInstance().getConfig().getStringList("kingdomlist");
		for(String kingdom : kingdomlist) {
			if(SettingsManager.getInstance().getConfig().getStringList("kingdoms."+kingdom+".members").contains(player.getUniqueId().toString())) return kingdom;
		}
		return null;
	}
	
	/**
	 * Returns online members only: null means the kingdom is not in kingdomlist, while an empty
	 * list means none of its members are online.
	 */
	public List<Player> getPlayers(String kingdom){
		if(exists(kingdom)) {
			List<String> members = SettingsManager.getInstance().getConfig().getStringList("kingdoms."+kingdom+".members");
			List<Player> players = new ArrayList<Player>();
			for(Player player : Bukkit.getServer().getOnlinePlayers()) {
				if(members.contains(player.getUniqueId().toString())) players.add(player);
			}
			return players;
		}
		return null;
	}
	
	/**
	 * Same scan as getKingdom, reduced to whether any kingdom matched.
	 */
	public Boolean hasKingdom(Player player) {
		List<String> kingdomlist = SettingsManager.getInstance().getConfig().getStringList("kingdomlist");
		for(String kingdom : kingdomlist) {
			if(SettingsManager.getInstance().getConfig().getStringList("kingdoms."+kingdom+".members").contains(player.getUniqueId().toString())) return true;
		}
		return false;
	}
	
	public Boolean hasKingdom(OfflinePlayer player) {
		List<String> kingdomlist = SettingsManager.getInstance().getConfig().getStringList("kingdomlist");
		for(String kingdom : kingdomlist) {
			if(SettingsManager.getInstance().getConfig().getStringList("kingdoms."+kingdom+".members").contains(player.getUniqueId().toString())) return true;
		}
		return false;
	}
	
	/**
	 * Exact, case-sensitive match against kingdomlist.
	 */
	public Boolean exists(String kingdom) {
		if(SettingsManager.getInstance().getConfig().getStringList("kingdomlist").contains(kingdom)) return true;
		return false;
	}
	
	/**
	 * True only when the player is both a member and the stored owner of the same kingdom.
	 */
	public Boolean isOwner(Player player) {
		List<String> kingdomlist = SettingsManager.getInstance().getConfig().getStringList("kingdomlist");
		for(String kingdom : kingdomlist) {
			if(SettingsManager.getInstance().getConfig().getStringList("kingdoms."+kingdom+".members").contains(player.getUniqueId().toString()) && SettingsManager.getInstance().getConfig().getString("kingdoms."+kingdom+".owner").equals(player.getUniqueId().toString())) return true;
		}
		return false;
	}
	
	/**
	 * A per-member prefix in the player's kingdom wins. Otherwise a member with no entry gets
	 * "Citizen" and a player outside any kingdom gets "Wanderer", unless the config sets other
	 * defaults.
	 */
	public String getPrefix(Player player) {
		if(hasKingdom(player) && SettingsManager.getInstance().getConfig().getString("kingdoms."+getInstance().getKingdom(player)+".member."+player.getUniqueId())!=null) {
			return SettingsManager.getInstance().getConfig().getString("kingdoms."+getInstance().getKingdom(player)+".member."+player.getUniqueId());
		}
		else {
			// addDefault makes the getString calls below return the fallback even if the key was
			// never written, and the config is saved after each default is added.
			if(SettingsManager.getInstance().getConfig().getString("default_prefix")==null) {
				SettingsManager.getInstance().getConfig().addDefault("default_prefix", "Wanderer");
				SettingsManager.getInstance().saveConfig();
			}
			if(SettingsManager.getInstance().getConfig().getString("default_kingdom_prefix")==null) {
				SettingsManager.getInstance().getConfig().addDefault("default_kingdom_prefix", "Citizen");
				SettingsManager.getInstance().saveConfig();
			}
			if(hasKingdom(player)) return SettingsManager.getInstance().getConfig().getString("default_kingdom_prefix");
			else return SettingsManager.getInstance().getConfig().getString("default_prefix");
		}
	}
	
	/**
	 * Offline counterpart of the Player version, with the same lookup and defaults.
	 */
	public String getPrefix(OfflinePlayer player) {
		if(hasKingdom(player) && SettingsManager.getInstance().getConfig().getString("kingdoms."+getInstance().getKingdom(player)+".member."+player.getUniqueId())!=null) {
			return SettingsManager.getInstance().getConfig().getString("kingdoms."+getInstance().getKingdom(player)+".member."+player.getUniqueId());
		}
		else {
			if(SettingsManager.getInstance().getConfig().getString("default_prefix")==null) {
				SettingsManager.getInstance().getConfig().addDefault("default_prefix", "Wanderer");
				SettingsManager.getInstance().saveConfig();
			}
			if(SettingsManager.getInstance().getConfig().getString("default_kingdom_prefix")==null) {
				SettingsManager.getInstance().getConfig().addDefault("default_kingdom_prefix", "Citizen");
				SettingsManager.getInstance().saveConfig();
			}
			if(hasKingdom(player)) return SettingsManager.getInstance().getConfig().getString("default_kingdom_prefix");
			else return SettingsManager.getInstance().getConfig().getString("default_prefix");
		}
	}
	
	public String getStaffPrefix(Player player) {
		// Returns an empty string rather than null when no staff prefix is stored, so ChatListener
		// can translate it without a check.
		if(SettingsManager.getInstance().getConfig().getString("staffprefix.member."+player.getUniqueId().toString())!=null) return SettingsManager.getInstance().getConfig().getString("staffprefix.member."+player.getUniqueId().toString());
		else return "";
	}
	
	public ChatColor getKingdomColor(String kingdom) {
		String colorlabel;
		// The label must match exactly in upper case, so a stored "red" falls through to WHITE
		// here, while getColor(String) gives RED. A missing kingdom or missing color also gives
		// WHITE.
		if(exists(kingdom) && SettingsManager.getInstance().getConfig().getString("kingdoms."+kingdom+".color") !=null) {
			colorlabel = SettingsManager.getInstance().getConfig().getString("kingdoms."+kingdom+".color");
			if(colorlabel.equals("AQUA")) return ChatColor.AQUA;
			if(colorlabel.equals("BLACK")) return ChatColor.BLACK;
			if(colorlabel.equals("BLUE")) return ChatColor.BLUE;
			if(colorlabel.equals("DARK_AQUA")) return ChatColor.DARK_AQUA;
			if(colorlabel.equals("DARK_BLUE")) return ChatColor.DARK_BLUE;
			if(colorlabel.equals("DARK_GRAY")) return ChatColor.DARK_GRAY;
			if(colorlabel.equals("DARK_GREEN")) return ChatColor.DARK_GREEN;
			if(colorlabel.equals("DARK_PURPLE")) return ChatColor.DARK_PURPLE;
			if(colorlabel.equals("DARK_RED")) return ChatColor.DARK_RED;
			if(colorlabel.equals("GOLD")) return ChatColor.GOLD;
			if(colorlabel.equals("GRAY")) return ChatColor.GRAY;
			if(colorlabel.equals("GREEN")) return ChatColor.GREEN;
			if(colorlabel.equals("LIGHT_PURPLE")) return ChatColor.LIGHT_PURPLE;
			if(colorlabel.equals("RED")) return ChatColor.RED;
			if(colorlabel.equals("YELLOW")) return ChatColor.YELLOW;
			if(colorlabel.equals("WHITE")) return ChatColor.WHITE;
		}
		return ChatColor.WHITE;
	}
	
	/**
	 * Upper-cases first, as isColor does, so "red" maps to RED. A null label throws.
	 */
	public ChatColor getColor(String colorlabel) {
		colorlabel=colorlabel.toUpperCase();
		if(colorlabel.equals("AQUA")) return ChatColor.AQUA;
		if(colorlabel.equals("BLACK")) return ChatColor.BLACK;
		if(colorlabel.equals("BLUE")) return ChatColor.BLUE;
		if(colorlabel.equals("DARK_AQUA")) return ChatColor.DARK_AQUA;
		if(colorlabel.equals("DARK_BLUE")) return ChatColor.DARK_BLUE;
		if(colorlabel.equals("DARK_GRAY")) return ChatColor.DARK_GRAY;
		if(colorlabel.equals("DARK_GREEN")) return ChatColor.DARK_GREEN;
		if(colorlabel.equals("DARK_PURPLE")) return ChatColor.DARK_PURPLE;
		if(colorlabel.equals("DARK_RED")) return ChatColor.DARK_RED;
		if(colorlabel.equals("GOLD")) return ChatColor.GOLD;
		if(colorlabel.equals("GRAY")) return ChatColor.GRAY;
		if(colorlabel.equals("GREEN")) return ChatColor.GREEN;
		if(colorlabel.equals("LIGHT_PURPLE")) return ChatColor.LIGHT_PURPLE;
		if(colorlabel.equals("RED")) return ChatColor.RED;
		if(colorlabel.equals("YELLOW")) return ChatColor.YELLOW;
		if(colorlabel.equals("WHITE")) return ChatColor.WHITE;
		// Unknown labels such as "PINK" also land on WHITE; isColor is what tells them apart from
		// a real WHITE.
		return ChatColor.WHITE;
	}
	
	/**
	 * Accepts, ignoring case, exactly the sixteen names that getColor(String) maps; a null
	 * argument throws.
	 */
	public boolean isColor(String color) {
		color=color.toUpperCase();
		if(color.equals("AQUA")) return true;
		if(color.equals("BLACK")) return true;
		if(color.equals("BLUE")) return true;
		if(color.equals("DARK_AQUA")) return true;
		if(color.equals("DARK_BLUE")) return true;
		if(color.equals("DARK_GRAY")) return true;
		if(color.equals("DARK_GREEN")) return true;
		if(color.equals("DARK_PURPLE")) return true;
		if(color.equals("DARK_RED")) return true;
		if(color.equals("GOLD")) return true;
		if(color.equals("GRAY")) return true;
		if(color.equals("GREEN")) return true;
		if(color.equals("LIGHT_PURPLE")) return true;
		if(color.equals("RED")) return true;
		if(color.equals("YELLOW")) return true;
		if(color.equals("WHITE")) return true;
		return false;
	}
	
	public String getOwner(String kingdom) {
		if(!exists(kingdom)) return null;
		// The stored owner must be a valid UUID string or fromString throws; getName can be null
		// for a player the server has never seen.
		OfflinePlayer p = Bukkit.getServer().getOfflinePlayer(UUID.fromString(SettingsManager.getInstance().getConfig().getString("kingdoms."+kingdom+".owner")));
		return p.getName();
	}
	
	public ChatColor getColor(Player player) {
		// A per-player color under players.color.<uuid> wins over default_chatcolor; both go
		// through getColor(String), so case is ignored and unknown names give WHITE.
		if(SettingsManager.getInstance().getConfig().getString("players.color."+player.getUniqueId())!=null) return getColor(SettingsManager.getInstance().getConfig().getString("players.color."+player.getUniqueId()));
		else {
			return getColor(SettingsManager.getInstance().getConfig().getString("default_chatcolor"));
		}
		
	}
	
}
