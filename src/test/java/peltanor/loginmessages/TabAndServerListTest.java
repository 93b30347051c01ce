/*
 * Checks the tab header and footer sent on ticks and the MOTD shown on a ping. It covers the
 * default config, an empty header with no footer, and a ServerList that has only one line.
 */
package peltanor.loginmessages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static peltanor.loginmessages.JoinTest.received;

import org.junit.jupiter.api.Test;

class TabAndServerListTest {

	@Test
	void everyTenTicksAPlayerWithATabNodeGetsTheHeaderAndFooter() throws Exception {
		try (StandInConsole console = new StandInConsole("v1_12_R1", null, StandInConsole.NO_UPDATE_SERVER)) {
			console.type("join Alex loginmessages.tab.message.default", "join Bob", "tick 9", "ping");
			// After 9 ticks Alex has received nothing. readUntil stops at the ping's MOTD line, so
			// everything printed up to then is checked.
			assertEquals("", received(console.readUntil("MOTD:"), "Alex"));
			// One more tick makes 10 and ten more make 20, so Alex gets the header and footer
			// twice. Bob has no tab node and gets nothing.
			String out = console.type("tick", "tick 10").stop();
			// \\n is a literal backslash and n in the header line, not a line break.
			String tab = "[Alex] tab header: §bWelcome to the server\\n§7Enjoy your stay\n[Alex] tab footer: §7Have fun!\n";
			assertEquals(tab + tab, received(out, "Alex"));
			assertEquals("", received(out, "Bob"));
		}
	}

	@Test
	void anEmptyHeadAndAMissingFooterAreSentEmpty() throws Exception {
		String out = StandInConsole.run("Messages:\n  Tab:\n    default:\n      Head: []\n", "join Alex loginmessages.tab.message.default", "tick 10");
		assertEquals("[Alex] tab header: \n[Alex] tab footer: \n", received(out, "Alex"));
	}

	@Test
	void thePingShowsTheConfiguredMotd() throws Exception {
		String out = StandInConsole.run(null, "ping");
		assertTrue(out.contains("MOTD: §aA Minecraft server\n§7Welcome!\n"), out);
	}

	@Test
	void aMotdWithoutItsSecondLineLeavesTheServersAlone() throws Exception {
		String out = StandInConsole.run("Messages:\n  ServerList:\n    '1': 'only one line'\n", "ping");
		assertTrue(out.contains("MOTD: A Minecraft Server\n"), out);
	}
}
