package me.christophe6.kingdom;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Main;

/**
 * Starts the stand-in server in a new folder with the plug-in loaded through its plugin.yml, and
 * types lines into its console as a user does.
 */
public abstract class ServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Server server;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		server.loadPlugin(getClass().getClassLoader());
	}

	/** Stops the server and starts it again in the same folder. */
	protected void restart() throws Exception {
		server.disable();
		start();
	}

	/** Returns all that the lines printed. */
	protected String run(String... lines) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			for (String line : lines) {
				Main.handle(server, line);
			}
		} finally {
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	/** alice owns north and bob is its member, both in the configured world kd. */
	protected String found() {
		return run("kingdom setworld kd", "join alice kd", "join bob kd", "alice: /kd create North", "alice: /kd am bob", "bob: /kd accept north");
	}

}
