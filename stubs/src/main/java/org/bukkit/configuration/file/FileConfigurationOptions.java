/*
 * Stand-in for the Bukkit API and a Minecraft server (stubs/), not the real thing: written from
 * what the kingdom plug-in calls, with only those members.
 */
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	private boolean copyDefaults;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	/** When on, save writes every default that has no value of its own. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

}
