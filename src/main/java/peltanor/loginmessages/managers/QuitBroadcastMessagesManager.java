/*
 * Reads the broadcast settings of one named section under Messages.Quit in the plugin's YAML
 * config: a message list, an enabled flag, a sound with volume and pitch, title timings, two title
 * lines and an action-bar text, each taken from the section's Broadcast subsection. Each method
 * returns a fallback (null, false, or a default timing) when the root, Messages or Messages.Quit
 * section lookup gives null. Otherwise it walks the keys of Messages.Quit and uses the first key
 * equal to the given name, ignoring case. Only QuitMessageBroadcast takes a full permission node;
 * the rest take the bare section name.
 */
package peltanor.loginmessages.managers;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Sound;

import peltanor.loginmessages.Main;
import peltanor.loginmessages.utils.YMLConfig;

public class QuitBroadcastMessagesManager {

	/**
	 * Set once when the class is initialized, so Main.getPlugin() must return the plugin by then
	 * or class initialization fails; all methods share this one config object.
	 */
	private static Main plugin = Main.getPlugin();
	private static YMLConfig config = plugin.getConfig();

	/**
	 * Turns loginmessages.quit.message.vip into the section name vip and returns that key's
	 * Broadcast.Message list; any other prefix, a missing section or no match gives null.
	 */
	public static List<String> QuitMessageBroadcast(String permission) {

		// Check if contains permission Quit
		if (!(permission.startsWith("loginmessages.quit.message."))) {
			return null;
		}

		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Quit") == null) {
			return null;
		}
		
		String per = permission.replace("loginmessages.quit.message.", "");

		// The path uses the stored key s, not per, so a key Vip serves vip and is read as
		// Messages.Quit.Vip.Broadcast.Message; a matching key without Broadcast.Message is passed
		// over and later keys are still tried.
		for (String s : config.getConfigurationSection("Messages.Quit").getKeys(false))
			if (per.equalsIgnoreCase(s) && config.isSet("Messages.Quit." + s + ".Broadcast.Message")) {
				return config.getStringList("Messages.Quit." + s + ".Broadcast.Message");
			}

		return null;
	}

	public static boolean isEnabledBroadcast(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Quit") == null) {
			return false;
		}

		// Stops at the first matching key and returns its Broadcast.Enabled value without checking
		// that it is set; no matching key gives false.
		for (String s : config.getConfigurationSection("Messages.Quit").getKeys(false))
			if (section.equalsIgnoreCase(s)) {
				return config.getBoolean("Messages.Quit." + s + ".Broadcast.Enabled");
			}
		return false;

	}

	/**
	 * True only when a matching key has Broadcast.Sound set; the sound, volume and pitch getters
	 * read that value and return null without it.
	 */
	public static boolean hasSoundBroadcast(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Quit") == null) {
			return false;
		}

		for (String s : config.getConfigurationSection("Messages.Quit").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Quit." + s + ".Broadcast.Sound")) {
				return true;
			}
		return false;
	}

	public static Sound getSoundBroadcast(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Quit") == null) {
			return null;
		}

		for (String s : config.getConfigurationSection("Messages.Quit").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Quit." + s + ".Broadcast.Sound")) {
				String st = config.getString("Messages.Quit." + s + ".Broadcast.Sound");
				// Broadcast.Sound is read as NAME;volume;pitch; only the first field is used here
				// and is passed to Sound.valueOf unchanged, with no trimming or change of case.
				String[] split = st.split(";");
				return Sound.valueOf(split[0]);
			}
		return null;
	}

	public static Float getVolumeBroadcast(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Quit") == null) {
			return null;
		}

		for (String s : config.getConfigurationSection("Messages.Quit").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Quit." + s + ".Broadcast.Sound")) {
				String st = config.getString("Messages.Quit." + s + ".Broadcast.Sound");
				String[] split = st.split(";");
				// For "NAME;1;2" this gives 1. A value without ';' throws
				// ArrayIndexOutOfBoundsException, and a field that is no number throws
				// NumberFormatException.
				return Float.parseFloat(split[1]);
			}
		return null;
	}

	/**
	 * Broadcast.TitleSeconds holds in;stay;out as ;-separated integers; for 20;100;20 the three
	 * timing methods return 20, 100 and 20, and without the sections or a key with the field set
	 * they fall back to 10, 60 and 10.
	 */
	public static Integer getTimeInTitleBroadcast(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Quit") == null) {
			return 10;
		}

		for (String s : config.getConfigurationSection("Messages.Quit").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Quit." + s + ".Broadcast.TitleSeconds")) {
				String st = config.getString("Messages.Quit." + s + ".Broadcast.TitleSeconds");
				String[] split = st.split(";");
				// A non-integer field throws NumberFormatException instead of giving the default.
				return Integer.parseInt(split[0]);
			}
		return 10;
	}

	public static Integer getTimeStayTitleBroadcast(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Quit") == null) {
			return 60;
		}

		for (String s : config.getConfigurationSection("Messages.Quit").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Quit." + s + ".Broadcast.TitleSeconds")) {
				String st = config.getString("Messages.Quit." + s + ".Broadcast.TitleSeconds");
				String[] split = st.split(";");
				// Needs at least two fields; a value of 20 alone throws
				// ArrayIndexOutOfBoundsException.
				return Integer.parseInt(split[1]);
			}
		return 60;
	}

	public static Integer getTimeOutTitleBroadcast(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Quit") == null) {
			return 10;
		}

		for (String s : config.getConfigurationSection("Messages.Quit").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Quit." + s + ".Broadcast.TitleSeconds")) {
				String st = config.getString("Messages.Quit." + s + ".Broadcast.TitleSeconds");
				String[] split = st.split(";");
				// Needs all three fields, so 20;100 throws ArrayIndexOutOfBoundsException here
				// though the other two timing methods succeed.
				return Integer.parseInt(split[2]);
			}
		return 10;
	}

	/**
	 * The title and action-bar getters turn & colour codes into ChatColor codes, so &cBye comes
	 * back as red Bye; null means a section is missing or no matching key has the field.
	 */
	public static String getTitle1Broadcast(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Quit") == null) {
			return null;
		}

		for (String s : config.getConfigurationSection("Messages.Quit").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Quit." + s + ".Broadcast.Title1")) {
				return ChatColor.translateAlternateColorCodes('&',
						config.getString("Messages.Quit." + s + ".Broadcast.Title1"));
			}
		return null;
	}

	public static String getTitle2Broadcast(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Quit") == null) {
			return null;
		}

		for (String s : config.getConfigurationSection("Messages.Quit").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Quit." + s + ".Broadcast.Title2")) {
				return ChatColor.translateAlternateColorCodes('&',
						config.getString("Messages.Quit." + s + ".Broadcast.Title2"));
			}
		return null;
	}

	public static String getActionBarBroadcast(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Quit") == null) {
			return null;
		}

		for (String s : config.getConfigurationSection("Messages.Quit").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Quit." + s + ".Broadcast.ActionBar")) {
				return ChatColor.translateAlternateColorCodes('&',
						config.getString("Messages.Quit." + s + ".Broadcast.ActionBar"));
			}
		return null;
	}

	/**
	 * Third field of Broadcast.Sound: NAME;1;2 gives 2, and fewer than three fields throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Float getPitchBroadcast(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Quit") == null) {
			return null;
		}

		for (String s : config.getConfigurationSection("Messages.Quit").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Quit." + s + ".Broadcast.Sound")) {
				String st = config.getString("Messages.Quit." + s + ".Broadcast.Sound");
				String[] split = st.split(";");
				return Float.parseFloat(split[2]);
			}
		return null;
	}

}
