/*
 * Declares one abstract onCommand that subclasses implement to act on a sender and its argument
 * array.
 */
package me.christophe6.kingdom;

import org.bukkit.command.CommandSender;

public abstract class GameCommand {
	
	public abstract void onCommand(CommandSender sender, String[] args);

}
