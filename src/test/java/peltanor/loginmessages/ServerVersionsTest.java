/*
 * Runs one join and tab scenario on each listed server version and checks that the version is
 * logged and that Alex gets the same title, action bar and tab lines on each one. Different
 * versions take different packet classes, so this checks that each version sends them the same
 * way.
 */
package peltanor.loginmessages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static peltanor.loginmessages.JoinTest.received;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ServerVersionsTest {

	@ParameterizedTest
	@ValueSource(strings = { "v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1" })
	void actionBarTitleAndTabListWorkOnEachVersion(String version) throws Exception {
		try (StandInConsole console = new StandInConsole(version, """
				Messages:
				  Join:
				    default:
				      Player:
				        Enabled: true
				        Title1: 'Say "hi"'
				        Title2: '{NAME}'
				        ActionBar: 'C:\\Bar'
				  Tab:
				    default:
				      Head: ['Head "1"']
				      Footer: ['Foot']
				""", StandInConsole.NO_UPDATE_SERVER)) {
			// The first join carries no permission nodes, and nothing from it may reach Alex. The
			// second join carries both nodes, and tick 10 lets the tab header and footer go out.
			String out = console.type("join Alex", "quit Alex",
					"join Alex loginmessages.join.message.default loginmessages.tab.message.default", "tick 10").stop();
			assertTrue(out.contains("[INFO] [LoginMessages] Your server is running version " + version + "\n"), out);
			// The quotes, the backslash and the {NAME} placeholder must come through the same on
			// every version.
			assertEquals("""
					[Alex] title TITLE: Say "hi"
					[Alex] title SUBTITLE: Alex
					[Alex] title TIMES: 10 60 10
					[Alex] action bar: C:\\Bar
					[Alex] tab header: Head "1"
					[Alex] tab footer: Foot
					""", received(out, "Alex"));
		}
	}
}
