/*
 * Reads the sidebar through the console's board command. It prints the title, then each score line
 * indented with its score in brackets, or says the player has no sidebar. Checks the lines
 * ScoreBoardHandler builds and when the listeners and subcommands hand them out.
 */
package me.christophe6.kingdom;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreBoardTest extends ServerTest {

	@Test
	public void theSidebarShowsKingdomInItsColourOwnerAndPrefix() {
		found();
		run("alice: /kd skc gold", "alice: /kd sp bob &6Knight");
		// The kingdom line takes the GOLD code. The prefix &6Knight appears translated, after the
		// white §f.
		assertEquals("§6Kingdom\n  §6north (3)\n  §eOwner: §falice (2)\n  §ePrefix: §f§6Knight (1)\n", run("board bob"));
	}

	@Test
	public void eachChangeToTheKingdomRefreshesTheSidebar() {
		run("kingdom setworld kd", "join alice kd", "join bob kd");
		// Before any colour is set, the kingdom line is white.
		assertThat(run("alice: /kd create north", "board alice"), containsString("  §fnorth (3)\n"));
		assertThat(run("alice: /kd am bob", "bob: /kd accept north", "board bob"), containsString("  §eOwner: §falice (2)\n"));
		// Without a kingdom the prefix line falls back to Wanderer.
		assertThat(run("alice: /kd rm bob", "board bob"), containsString("  §cNo kingdom (3)\n  §ePrefix: §fWanderer (1)\n"));
		assertThat(run("alice: /kd am bob", "bob: /kd accept north", "alice: /kd so bob", "board alice"), containsString("  §eOwner: §fbob (2)\n"));
		assertThat(run("alice: /kd leave", "board alice"), containsString("  §cNo kingdom (3)\n"));
		assertThat(run("bob: /kd disband", "board bob"), containsString("  §cNo kingdom (3)\n"));
	}

	@Test
	public void enableGivesTheSidebarToPlayersAlreadyInTheWorld() throws Exception {
		found();
		// Players join before the plug-in loads, so no join event reaches it. alice's sidebar must
		// come from enabling.
		server.disable();
		server = new org.bukkit.Server(folder.getRoot());
		run("join alice kd", "join bob world");
		server.loadPlugin(getClass().getClassLoader());
		// A member without a set prefix shows Citizen, while a player without a kingdom shows
		// Wanderer.
		assertEquals("§6Kingdom\n  §fnorth (3)\n  §eOwner: §falice (2)\n  §ePrefix: §fCitizen (1)\nbob has no sidebar\n", run("board alice", "board bob"));
	}

	@Test
	public void joiningTheWorldGivesTheSidebarAndOtherWorldsDoNot() {
		run("kingdom setworld kd", "join alice kd", "join carol world");
		assertEquals("§6Kingdom\n  §cNo kingdom (3)\n  §ePrefix: §fWanderer (1)\ncarol has no sidebar\n", run("board alice", "board carol"));
	}

	@Test
	public void changingWorldGivesTheSidebarOnEnteringAndTheMainScoreboardOnLeaving() {
		run("kingdom setworld kd", "join alice world", "tp alice kd 0 64 0");
		assertThat(run("board alice"), containsString("§cNo kingdom (3)"));
		// Leaving kd restores the main scoreboard, which board reports as no sidebar.
		assertEquals("alice has no sidebar\n", run("tp alice world 0 64 0", "board alice"));
	}

}
