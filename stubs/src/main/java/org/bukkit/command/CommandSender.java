/*
 * Stand-in for the Bukkit API and a Minecraft server (stubs/), not the real thing: written from
 * what the kingdom plug-in calls, with only those members.
 */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String permission);

	String getName();

}
