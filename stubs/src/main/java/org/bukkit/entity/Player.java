/*
 * Stand-in for the Bukkit API and a Minecraft server (stubs/), not the real thing: written from
 * what the kingdom plug-in calls, with only those members.
 */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.scoreboard.Scoreboard;

/**
 * An online player. What it is sent is printed as "[NAME] text".
 */
public class Player extends OfflinePlayer implements CommandSender {

	private Location location;
	private Scoreboard scoreboard;

	public Player(String name, Location location) {
		super(Server.uuidOf(name), name);
		this.location = location;
	}

	public String getDisplayName() {
		return getName();
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Moves the player; a move into another world fires the world-change event.
	 */
	public boolean teleport(Location to) {
		boolean otherWorld = to.getWorld() != location.getWorld();
		location = to;
		if (otherWorld) {
			Bukkit.getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
		}
		return true;
	}

	/** An op holds every permission, anyone else none. */
	@Override
	public boolean hasPermission(String permission) {
		return Bukkit.getServer().isOp(this);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

}
