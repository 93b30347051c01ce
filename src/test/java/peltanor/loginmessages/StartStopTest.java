/*
 * Starts and stops the plugin through StandInConsole and checks what start leaves on disk and in
 * the log. A missing config.yml is written from the bundled resource, and an existing one is kept.
 * A known version logs a successful setup for each feature. An unknown version makes the plugin
 * disable itself before the server reports Done.
 */
package peltanor.loginmessages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class StartStopTest {

	@Test
	void startWritesTheDefaultConfigAndSetsUpEachPart() throws Exception {
		try (StandInConsole console = new StandInConsole("v1_12_R1", null, StandInConsole.NO_UPDATE_SERVER)) {
			String out = console.stop();
			// The written file must match src/main/resources/config.yml exactly.
			assertEquals(Files.readString(Path.of("src/main/resources/config.yml")),
					Files.readString(console.folder.resolve("plugins/LoginMessages/config.yml")));
			assertTrue(out.contains("[INFO] [LoginMessages] Your server is running version v1_12_R1\n"
					+ "[INFO] [LoginMessages] §aActionbar setup was successful!\n"
					+ "[INFO] [LoginMessages] §aTitle setup was successful!\n"
					+ "[INFO] [LoginMessages] §aTab setup was successful!\n"), out);
		}
	}

	@Test
	void startKeepsAConfigThatIsThere() throws Exception {
		// With an empty Messages map there is no ServerList entry, so the ping shows the server's
		// own MOTD.
		try (StandInConsole console = new StandInConsole("v1_12_R1", "Messages: {}\n", StandInConsole.NO_UPDATE_SERVER)) {
			String out = console.type("ping").stop();
			assertEquals("Messages: {}\n", Files.readString(console.folder.resolve("plugins/LoginMessages/config.yml")));
			assertTrue(out.contains("MOTD: A Minecraft Server\n"), out);
		}
	}

	@Test
	void startOnAnUnknownVersionRefusesAndDisablesThePlugin() throws Exception {
		try (StandInConsole console = new StandInConsole("v1_13_R1", null, StandInConsole.NO_UPDATE_SERVER)) {
			String out = console.type("join Alex loginmessages.firstjoin.message.default").stop();
			// On v1_13_R1 the action bar setup fails first, and the plugin is disabled before the
			// server prints Done.
			assertTrue(out.contains("[SEVERE] [LoginMessages] §cFailed to setup Actionbar!\n"
					+ "[SEVERE] [LoginMessages] §cYour server version is not compatible with this plugin!\n"
					+ "[INFO] Disabling LoginMessages v1.0\n"
					+ "[INFO] [LoginMessages] Plugin disabled :)\n"
					+ "[INFO] Done."), out);
			assertFalse(out.contains("Your server is running version"), out);
		}
	}

	@Test
	void stopLogsThatThePluginIsDisabled() throws Exception {
		String out = StandInConsole.run(null, "ping");
		// endsWith requires the two disable lines to be the last output, printed while stop runs.
		assertTrue(out.endsWith("[INFO] Disabling LoginMessages v1.0\n[INFO] [LoginMessages] Plugin disabled :)\n"), out);
	}
}
