/*
 * Stand-in for the Bukkit API and a Minecraft server (stubs/), not the real thing: written from
 * what the kingdom plug-in calls, with only those members.
 */
package org.bukkit.command;

/**
 * A command declared in a plug-in's plugin.yml.
 */
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

}
