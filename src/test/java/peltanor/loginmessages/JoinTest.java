/*
 * Checks what each player sees on joining. A first or returning join is chosen by whether the
 * player has joined before, and the permission node loginmessages.firstjoin.message.<group> or
 * loginmessages.join.message.<group> picks the group. Each group's Broadcast block goes to
 * everyone and its Player block only to the joiner. Runs with null config text expect group
 * default's messages; other runs pass their own YAML. Results come from filtering StandInConsole
 * output with received, which CommandTest also uses.
 */
package peltanor.loginmessages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class JoinTest {

	/** The lines that the player received. */
	static String received(String out, String name) {
		// String.lines drops line endings, so each kept line gets "\n" back; "[Bob] hi\n[Alex]
		// yo\n" with "Bob" gives "[Bob] hi\n", and a player with no lines gives "".
		return out.lines().filter(line -> line.startsWith("[" + name + "] ")).map(line -> line + "\n").collect(Collectors.joining());
	}

	/**
	 * Written with Alex as the name; CommandTest swaps in another name. The order is chat line,
	 * title, subtitle, times, then action bar.
	 */
	static final String DEFAULT_FIRST_JOIN_BROADCAST = """
			§eAlex joined the server for the first time!
			title TITLE: §aWelcome
			title SUBTITLE: §fAlex
			title TIMES: 10 60 10
			action bar: §eAlex is new here
			""";

	@Test
	void aFirstJoinBroadcastsToEveryoneAndWelcomesTheJoiner() throws Exception {
		// Bob has no nodes, so anything he receives can only come from Alex's broadcast.
		String out = StandInConsole.run(null, "join Bob", "join Alex loginmessages.firstjoin.message.default");
		assertEquals(DEFAULT_FIRST_JOIN_BROADCAST.replaceAll("(?m)^", "[Bob] "), received(out, "Bob"));
		// Alex gets the broadcast first and then his own Player block, with a different title and
		// times of 10 60 10.
		assertEquals((DEFAULT_FIRST_JOIN_BROADCAST + """
				§aWelcome to the server, Alex!
				title TITLE: §aWelcome
				title SUBTITLE: §fEnjoy your stay
				title TIMES: 10 60 10
				action bar: §aHave fun, Alex
				""").replaceAll("(?m)^", "[Alex] "), received(out, "Alex"));
		// The server's own join line must not appear alongside the plugin's messages.
		assertFalse(out.contains("joined the game"), out);
	}

	@Test
	void aReturningPlayerGetsTheJoinMessages() throws Exception {
		// Alex's first join has no node and produces nothing; only his second join, with the join
		// node, counts as returning.
		String out = StandInConsole.run(null, "join Alex", "quit Alex", "join Bob",
				"join Alex loginmessages.join.message.default");
		assertEquals("""
				[Bob] §7Alex joined the server
				[Bob] title TITLE: §7Welcome back
				[Bob] title SUBTITLE: §fAlex
				[Bob] title TIMES: 10 40 10
				[Bob] action bar: §7Alex is back
				""", received(out, "Bob"));
		// Only the tail is checked: the last broadcast line followed by Alex's own block, which
		// shows the broadcast comes first.
		assertTrue(received(out, "Alex").endsWith("""
				[Alex] action bar: §7Alex is back
				[Alex] §aWelcome back, Alex!
				[Alex] title TITLE: §aWelcome back
				[Alex] title SUBTITLE: §fAlex
				[Alex] title TIMES: 10 40 10
				[Alex] action bar: §aGood to see you, Alex
				"""), out);
		assertFalse(out.contains("joined the game"), out);
	}

	@Test
	void aNodeOfTheOtherKindOfJoinGivesNothing() throws Exception {
		// A join node on a first join, and a firstjoin node on a return, must both give no
		// messages to anyone.
		String out = StandInConsole.run(null, "join Bob", "join Alex loginmessages.join.message.default", "quit Alex",
				"join Alex loginmessages.firstjoin.message.default");
		assertEquals("", received(out, "Bob") + received(out, "Alex"));
	}

	@Test
	void theJoinerIsLeftOutOfTheBroadcastWhenSeeOwnIsFalse() throws Exception {
		// With SeeOwnFirstJoinMessageBroadcast false, Alex should receive only his Player block;
		// {NAME} and {DISPLAYNAME} both resolve to Alex here.
		String out = StandInConsole.run("""
				Options:
				  SeeOwnFirstJoinMessageBroadcast: false
				Messages:
				  FirstJoin:
				    default:
				      Broadcast:
				        Enabled: true
				        Message: ['{NAME} is new']
				      Player:
				        Enabled: true
				        Message: ['Hello {DISPLAYNAME}']
				""", "join Bob", "join Alex loginmessages.firstjoin.message.default");
		assertEquals("[Bob] Alex is new\n", received(out, "Bob"));
		assertEquals("[Alex] Hello Alex\n", received(out, "Alex"));
	}

	@Test
	void groupsMatchIgnoringCaseAndTheFirstMatchDecidesIfABlockIsEnabled() throws Exception {
		// VIP comes before vip in the file, and Alex's node says Vip. Only VIP's broadcast
		// arrives: vip's Player block is ignored because VIP, which has no Player block, matched
		// first.
		String out = StandInConsole.run("""
				Messages:
				  Join:
				    VIP:
				      Broadcast:
				        Enabled: true
				        Message: ['vip broadcast']
				    vip:
				      Player:
				        Enabled: true
				        Message: ['vip welcome']
				""", "join Alex", "quit Alex", "join Alex loginmessages.join.message.Vip");
		assertEquals("[Alex] vip broadcast\n", received(out, "Alex"));
	}

	@Test
	void soundAndTitleTimesAreParsedAndTitleTimesDefaultTo10_60_10() throws Exception {
		// Sound is given as name;volume;pitch. The Broadcast block has no TitleSeconds, so its
		// times should default to 10 60 10, while the Player block's '5;40;15' should give 5 40
		// 15.
		String out = StandInConsole.run("""
				Messages:
				  FirstJoin:
				    default:
				      Broadcast:
				        Enabled: true
				        Sound: 'BLOCK_NOTE_PLING;0.5;1.5'
				        Title1: 'a'
				        Title2: 'b'
				      Player:
				        Enabled: true
				        Title1: 'c'
				        Title2: 'd'
				        TitleSeconds: '5;40;15'
				""", "join Alex loginmessages.firstjoin.message.default");
		// The broadcast's sound and title come before the joiner's title, and no chat line is sent
		// when a block has no Message.
		assertEquals("""
				[Alex] sound BLOCK_NOTE_PLING volume 0.5 pitch 1.5
				[Alex] title TITLE: a
				[Alex] title SUBTITLE: b
				[Alex] title TIMES: 10 60 10
				[Alex] title TITLE: c
				[Alex] title SUBTITLE: d
				[Alex] title TIMES: 5 40 15
				""", received(out, "Alex"));
	}

	@Test
	void aReturningJoinAndAFakeJoinKeepFractionalVolumeAndPitch() throws Exception {
		String out = StandInConsole.run("""
				Messages:
				  Join:
				    default:
				      Broadcast:
				        Enabled: true
				        Sound: 'BLOCK_NOTE_PLING;0.5;1.5'
				      Player:
				        Enabled: true
				        Sound: 'ENTITY_PLAYER_LEVELUP;1;0.5'
				""", "join Alex", "quit Alex", "join Alex loginmessages.join.message.default", "lm fakejoin Steve default");
		// Volume '1' appears as 1.0, so the values are read as numbers, not kept as text. The last
		// line comes from fakejoin, which sends Alex only the broadcast sound.
		assertEquals("""
				[Alex] sound BLOCK_NOTE_PLING volume 0.5 pitch 1.5
				[Alex] sound ENTITY_PLAYER_LEVELUP volume 1.0 pitch 0.5
				[Alex] sound BLOCK_NOTE_PLING volume 0.5 pitch 1.5
				""", received(out, "Alex"));
	}

	@Test
	void aMissingTitleLineIsSentEmptyAndNoTitleIsSentWithoutEither() throws Exception {
		String out = StandInConsole.run("""
				Messages:
				  FirstJoin:
				    default:
				      Broadcast:
				        Enabled: true
				        Title1: '&aonly title'
				      Player:
				        Enabled: true
				        Title2: '{NAME} only subtitle'
				  Join:
				    default:
				      Broadcast:
				        Enabled: true
				        Message: ['no title']
				""", "join Alex loginmessages.firstjoin.message.default", "quit Alex",
				"join Alex loginmessages.join.message.default");
		// &a becomes §a and {NAME} is filled in. A missing Title2 or Title1 is sent as empty text
		// (\s keeps the trailing space), and the Join block, with no title keys, sends no title
		// packets.
		assertEquals("""
				[Alex] title TITLE: §aonly title
				[Alex] title SUBTITLE:\s
				[Alex] title TIMES: 10 60 10
				[Alex] title TITLE:\s
				[Alex] title SUBTITLE: Alex only subtitle
				[Alex] title TIMES: 10 60 10
				[Alex] no title
				""", received(out, "Alex"));
	}

	@Test
	void withoutAMessagesSectionNobodyGetsAnythingAndNothingFails() throws Exception {
		// The config has Options but no Messages section, yet the players hold every kind of node,
		// so each join and quit path runs against missing data.
		String out = StandInConsole.run("Options:\n  SeeOwnJoinMessageBroadcast: true\n", "join Bob",
				"join Alex loginmessages.firstjoin.message.default loginmessages.quit.message.default", "quit Alex",
				"join Alex loginmessages.join.message.default", "ping");
		assertEquals("", received(out, "Bob") + received(out, "Alex"));
		// Bukkit logs "Could not pass event" when a listener throws, so its absence shows no
		// handler failed.
		assertFalse(out.contains("Could not pass event"), out);
		assertTrue(out.contains("MOTD: A Minecraft Server\n"), out);
	}
}
