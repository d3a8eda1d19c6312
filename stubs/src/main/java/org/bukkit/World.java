/*
 * Stand-in for the Bukkit API and a Minecraft server (stubs/), not the real thing: written from
 * what the kingdom plug-in calls, with only those members.
 */
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
