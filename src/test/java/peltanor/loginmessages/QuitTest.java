/*
 * Checks quit broadcasts by typing join and quit lines into a StandInConsole and comparing, for
 * each player, the lines that player received (via JoinTest.received) with the expected text. A
 * quit message reaches everyone online, the leaving player included, and a quit group can be
 * configured without a join group of its own.
 */
package peltanor.loginmessages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static peltanor.loginmessages.JoinTest.received;

import org.junit.jupiter.api.Test;

class QuitTest {

	static final String DEFAULT_QUIT_BROADCAST = """
			§7Alex left the server
			title TITLE: §7Goodbye
			title SUBTITLE: §fAlex
			title TIMES: 10 40 10
			action bar: §7Alex left
			""";

	@Test
	void aQuitBroadcastsToEveryoneOnline() throws Exception {
		String out = StandInConsole.run(null, "join Bob", "join Alex loginmessages.quit.message.default", "quit Alex");
		// (?m)^ matches at the start of each line but not after the final newline, so all five
		// lines get the prefix and nothing is added after the last one.
		assertEquals(DEFAULT_QUIT_BROADCAST.replaceAll("(?m)^", "[Bob] "), received(out, "Bob"));
		assertEquals(DEFAULT_QUIT_BROADCAST.replaceAll("(?m)^", "[Alex] "), received(out, "Alex"));
		assertFalse(out.contains("left the game"), out);
	}

	@Test
	void aQuitGroupNeedsNoJoinGroup() throws Exception {
		String out = StandInConsole.run("""
				Messages:
				  Join:
				    default:
				      Broadcast:
				        Enabled: true
				  Quit:
				    staff:
				      Broadcast:
				        Enabled: true
				        Message: ['&cStaff member {NAME} left']
				""", "join Bob", "join Alex loginmessages.quit.message.staff", "quit Alex", "lm fakequit Steve staff");
		// Both the real quit and lm fakequit use the staff message, and the & in the config comes
		// out as §.
		assertEquals("[Bob] §cStaff member Alex left\n[Bob] §cStaff member Steve left\n", received(out, "Bob"));
	}
}
