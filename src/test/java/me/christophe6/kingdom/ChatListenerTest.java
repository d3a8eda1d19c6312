/*
 * Checks the chat format. In the configured world, members get the kingdom template and players
 * without a kingdom get the no-kingdom template. Outside that world, or with no world set, the
 * default format stays.
 */
package me.christophe6.kingdom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChatListenerTest extends ServerTest {

	@Test
	public void chatInTheWorldUsesTheKingdomTemplateForEveryoneOnline() {
		found();
		run("alice: /kd skc gold", "alice: /kd sp bob &6Knight");
		String line = "§c[§r§6north§r§c]§r §c[§r§6Knight§c]§r §c[§rbob§c]§r§0>§r §fhi\n";
		// Server.chat sends one copy to each online player, tagged with their name, and an
		// untagged copy to the console.
		assertEquals("[alice] " + line + "[bob] " + line + line, run("bob: hi"));
	}

	@Test
	public void chatWithoutAKingdomUsesItsOwnTemplateAndKeepsPercentSigns() {
		run("kingdom setworld kd", "join carol kd");
		assertEquals("[carol] §c[§rWanderer§c]§r §c[§rcarol§c]§r§0>§r §f100% %s", run("carol: 100% %s").split("\n")[0]);
	}

	@Test
	public void aStaffPrefixOfColourCodesAloneIsLeftOut() {
		run("kingdom setworld kd", "join carol kd", "kingdom ssp carol &4&l");
		// With one player online, element 1 is the console's untagged copy.
		assertEquals("§c[§rWanderer§c]§r §c[§rcarol§c]§r§0>§r §fhi", run("carol: hi").split("\n")[1]);
	}

	@Test
	public void chatIsLeftAloneWhenNoWorldIsSetAndOutsideTheWorld() {
		run("join alice kd", "alice: /kd create north");
		assertEquals("<alice> hi", run("alice: hi").split("\n")[1]);
		run("kingdom setworld kd", "tp alice world 0 64 0");
		assertEquals("<alice> hi", run("alice: hi").split("\n")[1]);
	}

}
