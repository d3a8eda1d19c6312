/*
 * Routes /kingdom arguments to subcommands. The constructor builds a fixed list of subcommand
 * objects once. onCommand scans that list in order and compares the first argument, ignoring case,
 * with each class's CommandInfo aliases. A match runs that subcommand with the remaining
 * arguments. No arguments, or no match, falls through to KingdomCommand with the full array.
 */
package me.christophe6.kingdom;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import cmds.Acceptmember;
import cmds.Addmember;
import cmds.Create;
import cmds.Disband;
import cmds.Home;
import cmds.Leave;
import cmds.List;
import cmds.Members;
import cmds.Removemember;
import cmds.Setchatcolor;
import cmds.Sethome;
import cmds.Setkingdomcolor;
import cmds.Setowner;
import cmds.Setprefix;
import cmds.Setstaffprefix;
import cmds.Setworld;

/**
 * The /kingdom executor. A first argument that is one of a cmds class's aliases runs that class
 * with the arguments after it; everything else (help, no argument, an unknown word) goes to
 * KingdomCommand.
 */
public class CommandManager implements CommandExecutor {

	/**
	 * List order decides ties: when two classes share an alias, the one added earlier always wins.
	 */
	private ArrayList<GameCommand> commands = new ArrayList<GameCommand>();
	
	private KingdomCommand kingdomCommand = new KingdomCommand();
	
	public CommandManager() {
		commands.add(new Acceptmember());
		commands.add(new Addmember());
		commands.add(new Create());
		commands.add(new Disband());
		commands.add(new Home());
		commands.add(new Leave());
		commands.add(new List());
		commands.add(new Members());
		commands.add(new Removemember());
		commands.add(new Setchatcolor());
		commands.add(new Sethome());
		commands.add(new Setkingdomcolor());
		commands.add(new Setowner());
		commands.add(new Setprefix());
		commands.add(new Setstaffprefix());
		commands.add(new Setworld());
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length != 0) {
			for (GameCommand gc : commands) {
				// getAnnotation returns null for a class without CommandInfo, so every class added
				// in the constructor must carry it.
				for (String alias : gc.getClass().getAnnotation(CommandInfo.class).aliases()) {
					if (alias.equalsIgnoreCase(args[0])) {
						// The alias is dropped, so "/kd am carol" passes {"carol"}. A lone alias
						// passes an empty array.
						gc.onCommand(sender, Arrays.copyOfRange(args, 1, args.length));
						// Returns true whatever the subcommand did.
						return true;
					}
				}
			}
		}
		// Gets the untouched array, unmatched first word included.
		return kingdomCommand.onCommand(sender, cmd, label, args);
	}

}
