package peltanor.loginmessages.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.Plugin;

/**
 * Asks SpigotMC's update API for the latest version of a resource. The API's base address is read
 * from the system property loginmessages.updater.api, which defaults to SpigotMC's.
 */
public class SpigotUpdater {

	private final Plugin plugin;
	private final int resourceId;
	private String latestVersion;

	public SpigotUpdater(Plugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * True when the latest version differs from the one in plugin.yml. Throws when the API can't
	 * be reached or answers with an error.
	 */
	public boolean checkForUpdates() throws Exception {
		URL url = new URL(System.getProperty("loginmessages.updater.api", "https://api.spigotmc.org") + "/legacy/update.php?resource=" + resourceId);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
			latestVersion = reader.readLine();
		}
		return !plugin.getDescription().getVersion().equals(latestVersion);
	}

	public String getLatestVersion() {
		return latestVersion;
	}

	public String getResourceURL() {
		return "https://www.spigotmc.org/resources/" + resourceId;
	}

}
