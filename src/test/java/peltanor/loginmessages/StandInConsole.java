package peltanor.loginmessages;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The stand-in server's console in a JVM of its own, started as the README's start command does,
 * with the plug-in's classes in place of its jar: it loads them through plugin.yml, gives them the
 * data folder plugins/LoginMessages and enables them. Tests type console lines and read all that
 * the console printed. The update check goes to a closed port on this machine unless a test names
 * its own server.
 */
final class StandInConsole implements AutoCloseable {

	static final String NO_UPDATE_SERVER = "http://127.0.0.1:1";

	final Path folder;
	private final Process process;
	private final Writer in;
	private final BufferedReader out;
	private final StringBuilder transcript = new StringBuilder();

	StandInConsole(String version, String config, String updateApi) throws IOException {
		folder = Files.createTempDirectory("server");
		if (config != null) {
			Files.createDirectories(folder.resolve("plugins/LoginMessages"));
			Files.writeString(folder.resolve("plugins/LoginMessages/config.yml"), config);
		}
		String classpath = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
				.filter(entry -> !entry.startsWith(Path.of("target").toAbsolutePath().toString())).collect(Collectors.joining(File.pathSeparator));
		process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classpath,
				"-Dloginmessages.updater.api=" + updateApi, "org.bukkit.craftbukkit.Console", version,
				Path.of("target/classes").toAbsolutePath().toString())
				.directory(folder.toFile()).redirectErrorStream(true).start();
		in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
		out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
	}

	/** Runs the lines on a v1_12_R1 server with that config.yml (null: none) and stops it. */
	static String run(String config, String... lines) throws IOException, InterruptedException {
		try (StandInConsole console = new StandInConsole("v1_12_R1", config, NO_UPDATE_SERVER)) {
			return console.type(lines).stop();
		}
	}

	StandInConsole type(String... lines) throws IOException {
		for (String line : lines) {
			in.write(line + "\n");
		}
		in.flush();
		return this;
	}

	/** Reads what the console prints up to the first line that holds the text. */
	String readUntil(String text) throws IOException {
		StringBuilder read = new StringBuilder();
		String line;
		while ((line = out.readLine()) != null) {
			read.append(line).append('\n');
			if (line.contains(text)) {
				break;
			}
		}
		transcript.append(read);
		return read.toString();
	}

	/** Types stop and returns all that the console printed since it started. */
	String stop() throws IOException, InterruptedException {
		type("stop");
		in.close();
		for (String line; (line = out.readLine()) != null; ) {
			transcript.append(line).append('\n');
		}
		process.waitFor(30, TimeUnit.SECONDS);
		return transcript.toString();
	}

	@Override
	public void close() {
		process.destroy();
	}
}
