/*
 * Stand-in for the Bukkit API and a Minecraft server (stubs/), not the real thing: written from
 * what the kingdom plug-in calls, with only those members. It loads one plug-in through its
 * plugin.yml, holds the worlds and the online players, and hands commands and events to the
 * plug-in. The names of players seen, the worlds and the ops are kept in server.yml in its folder.
 */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File folder;
	private final File stateFile;
	private final YamlConfiguration state;
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	/** Online players by lower-cased name, in the order they joined. */
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/** Plug-in commands by lower-cased name and alias. */
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	/**
	 * Starts in the given folder with the world "world" and every world loaded there before.
	 */
	public Server(File folder) {
		this.folder = folder;
		stateFile = new File(folder, "server.yml");
		state = YamlConfiguration.loadConfiguration(stateFile);
		Bukkit.setServer(this);
		loadWorld("world");
		for (String name : state.getStringList("worlds")) {
			loadWorld(name);
		}
	}

	/** Offline-mode UUIDs come from the name, so a player keeps theirs across restarts. */
	public static UUID uuidOf(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Reads plugin.yml through the loader, makes the main class, registers its commands and
	 * aliases, gives it plugins/NAME/ as data folder and enables it.
	 */
	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IllegalArgumentException("the plug-in has no plugin.yml");
			}
			description = new Yaml().load(in);
		}
		String name = String.valueOf(description.get("name"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader).getDeclaredConstructor().newInstance();
		Object declared = description.get("commands");
		if (declared instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) declared).entrySet()) {
				PluginCommand command = new PluginCommand(entry.getKey().toString());
				commands.put(command.getName().toLowerCase(), command);
				Object aliases = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("aliases") : null;
				for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null ? List.of() : List.of(aliases)) {
					commands.put(alias.toString().toLowerCase(), command);
				}
			}
		}
		plugin.init(name, new File(new File(folder, "plugins"), name));
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void disable() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	/**
	 * The online player with that name ignoring case, else the first whose name starts with it,
	 * else null.
	 */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) {
			return exact;
		}
		for (Player player : players.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	public OfflinePlayer getOfflinePlayer(UUID uuid) {
		for (Player player : players.values()) {
			if (player.getUniqueId().equals(uuid)) {
				return player;
			}
		}
		return new OfflinePlayer(uuid, state.getString("players." + uuid));
	}

	/** A loaded world, or null. */
	public World getWorld(String name) {
		return worlds.get(name);
	}

	public World loadWorld(String name) {
		if (!worlds.containsKey(name)) {
			worlds.put(name, new World(name));
			List<String> known = state.getStringList("worlds");
			if (!known.contains(name)) {
				known.add(name);
				state.set("worlds", known);
				saveState();
			}
		}
		return worlds.get(name);
	}

	public boolean isOp(OfflinePlayer player) {
		return state.getStringList("ops").contains(player.getUniqueId().toString());
	}

	public void setOp(String name) {
		List<String> ops = state.getStringList("ops");
		if (!ops.contains(uuidOf(name).toString())) {
			ops.add(uuidOf(name).toString());
			state.set("ops", ops);
			saveState();
		}
	}

	/**
	 * Puts the player online at 0,64,0 of the world, with the main scoreboard, and fires the join
	 * event. Null when that name is online already.
	 */
	public Player join(String name, String world) {
		if (players.containsKey(name.toLowerCase())) {
			return null;
		}
		Player player = new Player(name, new Location(loadWorld(world), 0, 64, 0));
		player.setScoreboard(scoreboardManager.getMainScoreboard());
		players.put(name.toLowerCase(), player);
		state.set("players." + player.getUniqueId(), name);
		saveState();
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(String name) {
		players.remove(name.toLowerCase());
	}

	/**
	 * Runs "label args..." as the sender with the command registered under that name or alias.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * Passes the chat line through the listeners, then sends the formatted line to everyone online
	 * and the console.
	 */
	public void chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		pluginManager.callEvent(event);
		String line = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
		for (Player online : players.values()) {
			online.sendMessage(line);
		}
		console.sendMessage(line);
	}

	private void saveState() {
		try {
			state.save(stateFile);
		} catch (IOException e) {
			System.out.println("Could not save " + stateFile + ": " + e.getMessage());
		}
	}

}
