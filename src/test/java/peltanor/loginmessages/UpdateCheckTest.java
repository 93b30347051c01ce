/*
 * Runs StandInConsole with its update check pointed at a local HttpServer. It checks the log and
 * the admin join messages for a newer version, the same version, a failed check and an answer that
 * comes late. The handler counts requests, so the start's check is always the first one, and the
 * latch can hold back only later answers.
 */
package peltanor.loginmessages;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The update check pointed at an update API on this machine that answers the latest version of
 * resource 25359 with a plain-text version, or with an error when there is none to give.
 */
class UpdateCheckTest {

	private HttpServer api;
	private String latestVersion;
	/** When set, each answer after the first (the start's check) waits for it, at most 5 seconds. */
	private CountDownLatch answerAfterStart;
	private int requests;

	@BeforeEach
	void startApi() throws Exception {
		// Port 0 lets the system pick a free port, which run and the late-answer test read back
		// through getAddress.
		api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		api.createContext("/legacy/update.php", exchange -> {
			if (++requests > 1 && answerAfterStart != null) {
				try {
					answerAfterStart.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			// Only the exact query resource=25359 gets the version. Any other query, or a null
			// latestVersion, gets a 404 with no body, which the plugin reports as a failed check.
			boolean known = latestVersion != null && "resource=25359".equals(exchange.getRequestURI().getQuery());
			byte[] body = known ? latestVersion.getBytes(StandardCharsets.UTF_8) : new byte[0];
			// A length of -1 means no response body follows.
			exchange.sendResponseHeaders(known ? 200 : 404, known ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		api.start();
	}

	@AfterEach
	void stopApi() {
		api.stop(0);
	}

	private String run(String... lines) throws Exception {
		try (StandInConsole console = new StandInConsole("v1_12_R1", null, "http://127.0.0.1:" + api.getAddress().getPort())) {
			return console.type(lines).stop();
		}
	}

	@Test
	void startLogsANewerVersion() throws Exception {
		latestVersion = "2.0";
		String out = run();
		assertTrue(out.contains("[INFO] [LoginMessages] §aAn update was found! New version: 2.0 download: https://www.spigotmc.org/resources/25359\n"), out);
		assertFalse(out.contains("Could not check for updates"), out);
	}

	@Test
	void theSameVersionIsNoUpdate() throws Exception {
		latestVersion = "1.0";
		String out = run("join Alex loginmessages.admin.updatelog");
		// No line may mention update, either in the log or sent to Alex.
		assertFalse(out.contains("update"), out);
	}

	@Test
	void joinTellsAnAdminOfANewerVersion() throws Exception {
		latestVersion = "2.0";
		// Bob has loginmessages.admin but not loginmessages.admin.updatelog, so Bob must get
		// nothing.
		String out = run("join Alex loginmessages.admin.updatelog", "join Bob loginmessages.admin");
		assertTrue(out.contains("[Alex]  \n[Alex] §aAn update was found! New version: 2.0 download: https://www.spigotmc.org/resources/25359\n[Alex]  \n"), out);
		assertFalse(out.contains("[Bob]"), out);
	}

	@Test
	void theJoinDoesNotWaitForTheCheck() throws Exception {
		latestVersion = "2.0";
		answerAfterStart = new CountDownLatch(1);
		try (StandInConsole console = new StandInConsole("v1_12_R1", null, "http://127.0.0.1:" + api.getAddress().getPort())) {
			// Alex's join triggers the second request, which waits on the latch. When the ping's
			// MOTD appears, the join has already been handled with no update line sent to Alex.
			String beforeAnswer = console.type("join Alex loginmessages.admin.updatelog", "ping").readUntil("MOTD:");
			// Releasing the latch lets the held answer go out, so the message reaches Alex before
			// stop finishes.
			answerAfterStart.countDown();
			String out = console.stop();
			assertFalse(beforeAnswer.contains("[Alex]"), beforeAnswer);
			assertTrue(out.contains("[Alex] §aAn update was found! New version: 2.0"), out);
		}
	}

	@Test
	void aFailedCheckIsLoggedAtStartAndToldToAnAdminOnJoin() throws Exception {
		latestVersion = null;
		String out = run("join Alex loginmessages.admin.updatelog");
		assertTrue(out.contains("[SEVERE] [LoginMessages] §cCould not check for updates! Stacktrace:\n"), out);
		assertTrue(out.contains("[Alex]  \n[Alex] §cCould not check for updates! Stacktrace:\n[Alex]  \n"), out);
		// A failed check at start must not keep the server from finishing its start.
		assertTrue(out.contains("[INFO] Done."), out);
	}
}
