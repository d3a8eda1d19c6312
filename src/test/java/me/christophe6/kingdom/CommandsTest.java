/*
 * Drives each /kingdom subcommand through the console and compares everything printed. Lines a
 * player receives carry their name in brackets, and console lines carry none. The code after the
 * section sign shows the MessageManager level: c for an error, a for a success, e for a notice.
 * Most tests start from found(), where an owner and a member share north in the configured world
 * kd.
 */
package me.christophe6.kingdom;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;

import org.junit.Test;

public class CommandsTest extends ServerTest {

	/**
	 * The owner gets this reply both from leave and from removemember naming themself.
	 */
	private static final String OWNER_CANT_LEAVE = "§cYou can't leave because you are the owner! You have to disband the kingdom or you have to make another player the owner!\n";

	@Test
	public void enableWritesTheDefaultsAndRegistersKingdomAndKd() throws Exception {
		// The folder name comes from plugin.yml's name, through Server.loadPlugin's plugins/NAME.
		String config = Files.readString(folder.getRoot().toPath().resolve("plugins/Kingdom/config.yml"));
		assertThat(config, containsString("default_prefix: Wanderer\nkingdom_msg: '&c[&r*kingdom*&c]&r"));
		assertThat(config, containsString("no_kingdom_msg: '&c[&r*prefix*&c]&r &c[&r*playerdisplayname*&c]&r&0>&r *message*'\n"
				+ "default_chatcolor: WHITE\nspecific_player_chatcolor: true\n"));
		// The join prints nothing. The two argument-less player commands and the console's bare
		// "kingdom" each print the hint, the console copy untagged. The unknown word "nonsense"
		// adds no line.
		assertEquals("[alice] §cUse /kd help for some help!\n[alice] §cUse /kd help for some help!\nUse /kd help for some help!\n",
				run("join alice world", "alice: /kingdom", "alice: /kd", "kingdom", "alice: /kd nonsense"));
	}

	@Test
	public void createStoresTheNameLowerCasedWithTheCreatorAsOwnerAndMember() {
		// "CR North" stores "north". The creator is listed first with the prefix Citizen, and may
		// set the home, so they are the owner.
		assertEquals("[alice] §aYou made a new kingdom called: north§a!\n[alice] §aA list of members:\n[alice] §a§b1. §aCitizen§a: alice\n"
				+ "[alice] §aYou have set the home of the kingdom north!\n", run("join alice world", "alice: /kd CR North", "alice: /kd mem", "alice: /kd sethome"));
	}

	@Test
	public void createRefusesADotAnExistingNameInAnyCaseAndAMember() {
		found();
		// "NORTH" clashes with the existing north, so names match ignoring case. A member can't
		// found a second kingdom, and the list still holds only north.
		assertEquals("[carol] §cA kingdom name can't contain a dot!\n[carol] §cA kingdom with that name already exists!\n[bob] §cYou already have a kingdom!\n"
				+ "A list of kingdoms:\n1. north\n", run("join carol kd", "carol: /kd create a.b", "carol: /kd create NORTH", "bob: /kd create south", "kingdom list"));
	}

	@Test
	public void listNumbersTheKingdomsForPlayersAndTheConsole() {
		run("join alice world", "join bob world", "alice: /kd create north", "bob: /kd create south");
		// The player copy is green with aqua numbers; the console copy is plain. Both list the
		// kingdoms in the order they were created.
		assertEquals("[alice] §aA list of kingdoms:\n[alice] §a§b1. §anorth\n[alice] §a§b2. §asouth\nA list of kingdoms:\n1. north\n2. south\n",
				run("alice: /kd ls", "kingdom list"));
	}

	@Test
	public void addmemberInvitesAnOnlinePlayerAndOnlyTheOwnerMay() {
		found();
		// dave never joined, so he counts as not online.
		assertEquals("[carol] §eYou got an invite for the kingdom: north§e! Do /kingdom accept <kingdom> to accept the invite!\n[alice] §aYou sent an invite to carol§e!\n"
				+ "[bob] §cYou don't have enough permissions!\n[alice] §cThat player doesn't exists or isn't online!\n",
				run("join carol kd", "alice: /kd am carol", "bob: /kd am carol", "alice: /kd addmember dave"));
	}

	@Test
	public void acceptAddsTheInvitedPlayerAndTellsTheKingdom() {
		// found() prints the join notice to every member, the owner first, and then the
		// confirmation to the new member.
		assertThat(found(), containsString("[alice] §ebob§e has joined the kingdom!\n[bob] §ebob§e has joined the kingdom!\n[bob] §aYou were added to the kingdom: north§a!\n"));
		assertThat(run("alice: /kd mem"), containsString("[alice] §a§b2. §aCitizen§a: bob\n"));
	}

	@Test
	public void acceptNeedsAnInviteForThatKingdomAndAKingdomThatExists() {
		run("join alice kd", "join bob kd", "join carol kd", "join dave kd", "alice: /kd create north", "bob: /kd create south", "alice: /kd am carol");
		// carol's only invite is for north. bob already owns south, so an invite check alone does
		// not decide his case.
		assertEquals("[carol] §cYou do not have an invite for that kingdom!\n[carol] §cKingdom doesn't exists!\n[dave] §cYou do not have an invite for that kingdom!\n"
				+ "[bob] §cYou already are a member of a kingdom.\n", run("carol: /kd accept south", "carol: /kd accept west", "dave: /kd accept north", "bob: /kd accept north"));
	}

	@Test
	public void membersListsEachMemberWithTheirPrefix() {
		found();
		// "acceptmember" is the full name of accept. The prefix &6Knight is shown translated as
		// §6Knight.
		run("join carol kd", "alice: /kd am carol", "carol: /kd acceptmember north", "alice: /kd sp bob &6Knight");
		assertEquals("[carol] §aA list of members:\n[carol] §a§b1. §aCitizen§a: alice\n[carol] §a§b2. §a§6Knight§a: bob\n[carol] §a§b3. §aCitizen§a: carol\n",
				run("carol: /kd members"));
	}

	@Test
	public void leaveRemovesAMemberForGoodButRefusesTheOwner() throws Exception {
		found();
		// Leaving also uses up the member's invite, so "accept north" is refused afterwards.
		assertEquals("[alice] §ebob has left your kingdom!\n[bob] §ebob has left your kingdom!\n[bob] §aYou left your kingdom!\n[alice] " + OWNER_CANT_LEAVE
				+ "[bob] §cYou do not have an invite for that kingdom!\n", run("bob: /kd leave", "alice: /kd leave", "bob: /kd accept north"));
		// The restart rereads config.yml from the same folder, so the leave must have been saved.
		restart();
		// A new Server starts with nobody online, so bob joins again.
		assertEquals("[bob] §cYou do not have a kingdom!\n", run("join bob kd", "bob: /kd mem"));
	}

	@Test
	public void removememberIsForTheOwnerAndSparesTheOwner() {
		found();
		// A non-owner is refused. Removing the owner gives the owner's leave refusal. The removed
		// player is told who removed them.
		assertEquals("[bob] §cYou don't have enough permissions!\n[alice] " + OWNER_CANT_LEAVE + "[alice] §ebob§e has been removed from this kingdom!\n"
				+ "[bob] §ebob§e has been removed from this kingdom!\n[bob] §eYou were removed from your kingdom by alice§e.\n[alice] §aYou've removed a player from the kingdom!\n"
				+ "[bob] §cYou do not have a kingdom!\n", run("bob: /kd rm alice", "alice: /kd rm alice", "alice: /kd removemember bob", "bob: /kd mem"));
	}

	@Test
	public void setownerHandsTheKingdomToAnOnlineMember() {
		found();
		// carol is online but not a member, so being online is not enough.
		assertEquals("[alice] §cThat player isn't a member of your kingdom!\n", run("join carol kd", "alice: /kd so carol"));
		// Once ownership passes, the old owner loses setowner and the new owner inherits the leave
		// refusal.
		assertEquals("[alice] §cThat player doesn't exists or isn't online!\n[alice] §ebob is the new owner of your kingdom!\n[bob] §ebob is the new owner of your kingdom!\n"
				+ "[alice] §aYou are no longer the owner of your kingdom!\n[alice] §cYou aren't the owner of that kingdom!\n[bob] " + OWNER_CANT_LEAVE,
				run("alice: /kd so dave", "alice: /kd setowner bob", "alice: /kd so alice", "bob: /kd leave"));
	}

	@Test
	public void homeTeleportsMembersToTheBlockTheOwnerSet() {
		found();
		// The home is stored as block coordinates. 10.5 floors to 10 and -3.2 floors to -4, so the
		// teleport lands at 10.0, 70.0, -4.0 even from another world.
		assertEquals("[bob] §cThere wasn't set any home for your kingdom!\n[bob] §cYou don't have enough permissions!\n[alice] §aYou have set the home of the kingdom north!\n"
				+ "[bob] §aYou've been teleported to your kingdom!\nbob is in kd at 10.0, 70.0, -4.0\n",
				run("bob: /kd home", "bob: /kd sh", "tp alice kd 10.5 70 -3.2", "alice: /kd sh", "tp bob world 0 64 0", "bob: /kd home", "where bob"));
	}

	@Test
	public void setprefixIsForTheOwnerAndAnOnlinePlayer() {
		found();
		// The confirmation echoes the prefix as typed, &6Knight, untranslated.
		assertEquals("[alice] §aYou set the prefix to &6Knight§a for player bob!\n[bob] §cYou do not have permission!\n[alice] §cThat player doesn't exists or isn't online!\n",
				run("alice: /kd setprefix bob &6Knight", "bob: /kd sp alice King", "alice: /kd sp dave Duke"));
	}

	@Test
	public void setkingdomcolorTakesAColourNameAndListsTheValidOnesOtherwise() {
		found();
		// Lower-case "gold" is accepted and echoed as §6GOLD. RESET is not among the listed names.
		assertEquals("[alice] §aThe color was set to: §6GOLD§a!\n[alice] §cThat color isn't valid! Valid colors are: AQUA, BLACK, BLUE, DARK_AQUA, DARK_BLUE, DARK_GRAY, "
				+ "DARK_GREEN, DARK_PURPLE, DARK_RED, GOLD, GRAY, GREEN, LIGHT_PURPLE, RED, YELLOW, WHITE, §c!\n[bob] §cYou do not have enough permissions!\n",
				run("alice: /kd setkingdomcolor gold", "alice: /kd skc pink", "bob: /kd skc red"));
	}

	@Test
	public void setchatcolorColoursChatWhateverTheLetterCase() {
		found();
		// The console needs no op. An invalid colour from the console comes back untagged.
		assertEquals("You set the color to red§a!\n[bob] §cYou do not have permission!\nThat isn't a valid color!\n",
				run("kingdom setchatcolor bob red", "bob: /kd scc bob blue", "kingdom scc bob pink"));
		// §c is red, so the chat text now shows bob's colour.
		assertThat(run("bob: hi"), containsString("§0>§r §chi\n"));
		// After op, "Blue" is accepted in mixed case and echoed as typed. An offline target is
		// refused to both senders.
		assertEquals("[alice] §cThat isn't a valid color!\n[alice] §aYou set the color to Blue§a!\nThat player doesn't exists or isn't online!\n[alice] §cThat player doesn't exists or isn't online!\n",
				run("op alice", "alice: /kd scc bob pink", "alice: /kd scc bob Blue", "kingdom scc dave red", "alice: /kd scc dave red"));
		// §9 is blue, so the later colour replaced red.
		assertThat(run("bob: hi"), containsString("§0>§r §9hi\n"));
	}

	@Test
	public void setstaffprefixNeedsThePermissionOrTheConsole() {
		found();
		// Without op bob is refused. After op he may set his own staff prefix. The echo shows the
		// raw & codes.
		assertEquals("[bob] §cYou do not have permission!\nYou set the prefix to &4[Admin]§a!\n[bob] §aYou set the prefix to &2[Mod]§a!\n"
				+ "That player doesn't exists or isn't online!\n[bob] §cThat player doesn't exists or isn't online!\n", run("bob: /kd ssp bob &4[Boss]",
				"kingdom setstaffprefix alice &4[Admin]", "op bob", "bob: /kd ssp bob &2[Mod]", "kingdom ssp dave &4[X]", "bob: /kd ssp dave &4[X]"));
		// The translated staff prefix comes first. The kingdom shows white, §f, because no kingdom
		// colour was set.
		assertThat(run("bob: hi"), containsString("\n§2[Mod] §c[§r§fnorth§r§c]"));
	}

	@Test
	public void setworldNeedsThePermissionOrTheConsole() {
		// Player commands need op, but the console needs none.
		assertEquals("[alice] §cYou do not have permission!\nYou set the world to kd§a!\n[alice] §aYou set the world to world§a!\n",
				run("join alice world", "alice: /kd sw world", "kingdom setworld kd", "op alice", "alice: /kd setworld world"));
		// alice has not moved since the last setworld, so this sidebar comes from setworld itself,
		// not from a listener.
		assertThat(run("board alice"), containsString("§cNo kingdom (3)"));
	}

	@Test
	public void disbandDeletesTheKingdomAndOnlyTheOwnerMay() {
		found();
		// After disband, the list prints only its header and the former member has no kingdom.
		assertEquals("[bob] §cYou do not have permission!\n[alice] §eYour kingdom is disbanded!\n[bob] §eYour kingdom is disbanded!\n[alice] §aYou have disbanded your kingdom!\n"
				+ "A list of kingdoms:\n[bob] §cYou do not have a kingdom!\n", run("bob: /kd disband", "alice: /kd disband", "kingdom list", "bob: /kd mem"));
	}

	@Test
	public void helpListsTheStaffCommandsOnlyToHoldersOfTheirPermission() {
		run("join alice world", "join bob world", "op bob");
		String alice = run("alice: /kd help");
		assertThat(alice, containsString("[alice] §e----- Kingdom Help -----\n[alice] §e/kingdom create <name>\n"));
		// Without op, none of the three staff commands appears in help.
		assertFalse(alice.contains("setchatcolor") || alice.contains("setworld") || alice.contains("setstaffprefix"));
		// Holders of the permission see the staff lines right after setkingdomcolor.
		assertThat(run("bob: /kingdom help"), containsString("[bob] §e/kingdom setkingdomcolor <color>\n[bob] §e/kingdom setchatcolor <player> <chatcolor>\n"
				+ "[bob] §e/kingdom setworld <world>\n[bob] §e/kingdom setstaffprefix <name> <prefix>\n"));
	}

	@Test
	public void everythingIsStillThereAfterARestart() throws Exception {
		found();
		// Sets every stored value: a member prefix, the kingdom colour, the home at 5, 64, 5, a
		// chat colour and a staff prefix.
		run("alice: /kd sp bob &6Knight", "alice: /kd skc gold", "tp alice kd 5 64 5", "alice: /kd sh", "kingdom scc bob red", "kingdom ssp bob &4[Admin]");
		restart();
		// The kingdom, its members and bob's prefix all come back from disk.
		assertEquals("A list of kingdoms:\n1. north\n[alice] §aA list of members:\n[alice] §a§b1. §aCitizen§a: alice\n[alice] §a§b2. §a§6Knight§a: bob\n",
				run("kingdom list", "join alice kd", "alice: /kd mem"));
		// bob starts in world, so his chat line only gets the kingdom format after home takes him
		// to kd. One line then shows the staff prefix, gold kingdom, Knight prefix and red chat
		// together.
		assertThat(run("join bob world", "bob: /kd home", "where bob", "bob: hi"),
				containsString("bob is in kd at 5.0, 64.0, 5.0\n[alice] §4[Admin] §c[§r§6north§r§c]§r §c[§r§6Knight§c]§r §c[§rbob§c]§r§0>§r §chi\n"));
	}

}
