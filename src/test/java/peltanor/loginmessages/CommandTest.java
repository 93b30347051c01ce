/*
 * Exercises the /lm commands by feeding StandInConsole command lines and checking each player's
 * lines with JoinTest.received. The reload test keeps one console open so the config file can be
 * rewritten between pings; the other tests use StandInConsole.run once and compare the full output
 * for one player, including § colour codes.
 */
package peltanor.loginmessages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static peltanor.loginmessages.JoinTest.received;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class CommandTest {

	/**
	 * Base permission node; the tests pair it with one sub-node per command, as ADMIN + ".help".
	 */
	private static final String ADMIN = "loginmessages.admin";

	@Test
	void reloadReadsTheFileAgainAndDropsRemovedValues() throws Exception {
		try (StandInConsole console = new StandInConsole("v1_12_R1",
				"Messages:\n  ServerList:\n    '1': 'old'\n    '2': 'two'\n", StandInConsole.NO_UPDATE_SERVER)) {
			// With both ServerList entries present, the ping reports the '1' value, which gives a
			// baseline before the file is edited.
			assertTrue(console.type("ping").readUntil("MOTD:").endsWith("MOTD: old\n"));
			Files.writeString(console.folder.resolve("plugins/LoginMessages/config.yml"), "Messages:\n  ServerList:\n    '1': 'new'\n    '2': 'two'\n");
			// The file on disk has changed, but the new MOTD may only appear after the reload that
			// is typed before the ping.
			console.type("lm reload", "ping");
			String out = console.readUntil("MOTD:");
			// The expected text must match exactly, including both reload lines and their § codes,
			// and those lines must come before the new MOTD.
			assertTrue(out.endsWith("§3§lLoginMessages: §7Reloading...\n§3§lLoginMessages: §7§lConfig.yml §7reloaded with sucess!\nMOTD: new\n"), out);
			Files.writeString(console.folder.resolve("plugins/LoginMessages/config.yml"), "Messages:\n  ServerList:\n    '1': 'new'\n");
			// The full command name reloads just as the lm alias does; once entry '2' is removed
			// from the file, the ping falls back to the server's default MOTD, which shows the
			// removed value is no longer seen.
			assertTrue(console.type("loginmessages reload", "ping").readUntil("MOTD:").endsWith("MOTD: A Minecraft Server\n"));
		}
	}

	@Test
	void helpListsTheCommands() throws Exception {
		String out = StandInConsole.run(null, "join Alex " + ADMIN + " " + ADMIN + ".help", "as Alex lm help");
		// Each blank-looking line is a single space kept by the text block escape \s, because text
		// blocks strip trailing spaces.
		assertEquals("""
				[Alex] \s
				[Alex] §3§lLoginMessages §7- §cCommands
				[Alex] \s
				[Alex]  §3§l/lm reload §7Reload all plugin YMLs.
				[Alex]  §3§l/lm help §7View all plugin commands.
				[Alex]  §3§l/lm fakefirstjoin §7Broadcast a fake first join message.
				[Alex]  §3§l/lm fakejoin §7Broadcast a fake join message.
				[Alex]  §3§l/lm fakequit §7Broadcast a fake quit message.
				[Alex] \s
				""", received(out, "Alex"));
	}

	@Test
	void fakeFirstJoinReplaysTheGroupsBroadcastToEveryone() throws Exception {
		// The command is typed without "as", and both online players receive the broadcast for
		// Steve, who never joins.
		String out = StandInConsole.run(null, "join Bob", "join Alex", "lm fakefirstjoin Steve default");
		String broadcast = JoinTest.DEFAULT_FIRST_JOIN_BROADCAST.replace("Alex", "Steve");
		// In multiline mode, ^ matches at the start of every line but not after the final newline,
		// so each line gets exactly one "[Bob] " prefix.
		assertEquals(broadcast.replaceAll("(?m)^", "[Bob] "), received(out, "Bob"));
		assertEquals(broadcast.replaceAll("(?m)^", "[Alex] "), received(out, "Alex"));
	}

	@Test
	void fakeJoinReplaysTheGroupsJoinBroadcast() throws Exception {
		String out = StandInConsole.run(null, "join Bob", "lm fakejoin Steve default");
		assertEquals("""
				[Bob] §7Steve joined the server
				[Bob] title TITLE: §7Welcome back
				[Bob] title SUBTITLE: §fSteve
				[Bob] title TIMES: 10 40 10
				[Bob] action bar: §7Steve is back
				""", received(out, "Bob"));
	}

	@Test
	void fakeQuitReplaysTheGroupsQuitBroadcast() throws Exception {
		// Bob holds ADMIN plus the fakequit sub-node; refusals checks that other nodes are not
		// enough.
		String out = StandInConsole.run(null, "join Bob " + ADMIN + " " + ADMIN + ".fakequit", "as Bob lm fakequit Steve default");
		assertEquals(QuitTest.DEFAULT_QUIT_BROADCAST.replace("Alex", "Steve").replaceAll("(?m)^", "[Bob] "), received(out, "Bob"));
	}

	@Test
	void refusals() throws Exception {
		String sorry = "§3§lLoginMessages: §cSorry Alex, you don't have permission for do this.\n";
		// The first Alex has only the reload node; the second Alex has ADMIN with help and
		// fakejoin. Reload is refused both times, fakefirstjoin and fakequit are refused, and
		// fakejoin with group "Default" is answered as an invalid group.
		String out = StandInConsole.run(null, "join Alex " + ADMIN + ".reload", "as Alex lm reload", "quit Alex",
				"join Alex " + ADMIN + " " + ADMIN + ".help " + ADMIN + ".fakejoin", "as Alex lm reload",
				"as Alex lm fakefirstjoin Steve default", "as Alex lm fakequit Steve default", "as Alex lm fakejoin Steve Default",
				"as Alex lm unknown", "as Alex lm help me");
		// Both an unknown sub-command and "help" with an extra argument give this two-line reply.
		String noSubCommand = "§3§lLoginMessages: §cNo sub-commands found, use §l/lm help§c for see all commands\n/lm help\n";
		assertEquals((sorry + sorry + sorry + sorry
				+ "§3§lLoginMessages: §cSorry Alex, you don't put a valid group!\n" + noSubCommand + noSubCommand)
				.replaceAll("(?m)^", "[Alex] "), received(out, "Alex"));
	}
}
