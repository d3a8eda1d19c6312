/*
 * Stand-in for a Minecraft server's console (stubs/), not the real thing. Run in a folder of
 * your choice as: java -jar bukkit-stand-in.jar PLUGIN.jar
 * It loads the plug-in from the jar, keeps its data under ./plugins/NAME/, then reads lines:
 *   join NAME WORLD · quit NAME · op NAME · tp NAME WORLD X Y Z · where NAME · board NAME
 *   NAME: /LABEL ARGS (NAME runs a command) · NAME: TEXT (NAME chats)
 *   stop, or the end of input · any other line is a console command, such as: kingdom list
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

public class Main {

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("usage: java -jar bukkit-stand-in.jar PLUGIN.jar");
			System.exit(2);
		}
		Server server = new Server(new File("."));
		server.loadPlugin(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Main.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && handle(server, line)) {
		}
		server.disable();
	}

	/**
	 * Runs one typed line; false when it is stop.
	 */
	public static boolean handle(Server server, String line) {
		String[] words = line.trim().split(" +");
		try {
			if (line.isBlank()) {
				return true;
			} else if (words[0].equals("stop") && words.length == 1) {
				return false;
			} else if (words[0].equals("join") && words.length == 3) {
				if (server.join(words[1], words[2]) == null) {
					System.out.println(words[1] + " is online already");
				}
			} else if (words[0].equals("op") && words.length == 2) {
				server.setOp(words[1]);
			} else if (words[0].endsWith(":") && words[0].length() > 1) {
				Player player = online(server, words[0].substring(0, words[0].length() - 1));
				String text = line.trim().substring(words[0].length()).trim();
				if (text.startsWith("/")) {
					server.dispatchCommand(player, text.substring(1));
				} else {
					server.chat(player, text);
				}
			} else if (words[0].equals("quit") && words.length == 2) {
				server.quit(online(server, words[1]).getName());
			} else if (words[0].equals("tp") && words.length == 6) {
				online(server, words[1]).teleport(new Location(server.loadWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
						Double.parseDouble(words[5])));
			} else if (words[0].equals("where") && words.length == 2) {
				Location location = online(server, words[1]).getLocation();
				System.out.println(words[1] + " is in " + location.getWorld().getName() + " at " + location.getX() + ", " + location.getY() + ", " + location.getZ());
			} else if (words[0].equals("board") && words.length == 2) {
				Objective sidebar = online(server, words[1]).getScoreboard().getObjective(DisplaySlot.SIDEBAR);
				if (sidebar == null) {
					System.out.println(words[1] + " has no sidebar");
					return true;
				}
				System.out.println(sidebar.getDisplayName());
				List<Score> scores = new ArrayList<Score>(sidebar.getScores());
				scores.sort(Comparator.comparingInt(Score::getScore).reversed());
				for (Score score : scores) {
					System.out.println("  " + score.getEntry() + " (" + score.getScore() + ")");
				}
			} else {
				server.dispatchCommand(server.getConsoleSender(), line.trim().replaceFirst("^/", ""));
			}
		} catch (RuntimeException e) {
			System.out.println("An internal error occurred: " + e);
		}
		return true;
	}

	private static Player online(Server server, String name) {
		Player player = server.getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

}
