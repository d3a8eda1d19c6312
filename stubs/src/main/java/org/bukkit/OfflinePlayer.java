/*
 * Stand-in for the Bukkit API and a Minecraft server (stubs/), not the real thing: written from
 * what the kingdom plug-in calls, with only those members.
 */
package org.bukkit;

import java.util.UUID;

/**
 * A player known by UUID; the name is null for one this server has never seen.
 */
public class OfflinePlayer {

	private final UUID uuid;
	private final String name;

	public OfflinePlayer(UUID uuid, String name) {
		this.uuid = uuid;
		this.name = name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public String getName() {
		return name;
	}

}
