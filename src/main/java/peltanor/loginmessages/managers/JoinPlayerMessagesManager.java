/*
 * Reads the settings of one named section under Messages.Join in the plugin's YAML config, taking
 * each value from that section's Player subsection: a chat message list, an enabled flag, a sound
 * with volume and pitch, title timings, two title lines and an action-bar text. Each method
 * returns a fallback (null, false, or a default timing) when the root, Messages or Messages.Join
 * section lookup gives null. Otherwise it walks the keys of Messages.Join and uses the first key
 * that equals the given name, ignoring case. Only JoinMessagePlayer takes a full permission node;
 * the other methods take the bare section name.
 */
package peltanor.loginmessages.managers;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Sound;

import peltanor.loginmessages.Main;
import peltanor.loginmessages.utils.YMLConfig;

public class JoinPlayerMessagesManager {

	/**
	 * Both fields are set once, when the class is initialized, so Main.getPlugin() must already
	 * return the plugin by then; a null plugin makes getConfig() throw during class
	 * initialization, and every later call reuses this one config object.
	 */
	private static Main plugin = Main.getPlugin();
	private static YMLConfig config = plugin.getConfig();

	/**
	 * Turns a node such as loginmessages.join.message.vip into the section name vip and returns
	 * the Message list of the matching key; it returns null for any other prefix, a missing
	 * section, or no match.
	 */
	public static List<String> JoinMessagePlayer(String permission) {

		// Check if contains permission Join
		if (!(permission.startsWith("loginmessages.join.message."))) {
			return null;
		}

		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}

		String per = permission.replace("loginmessages.join.message.", "");

		// Keys are compared ignoring case, but the path is built from the stored key s, so a key
		// VIP serves vip and is read as Messages.Join.VIP.Player.Message; a matching key without
		// Player.Message is passed over and the loop goes on to later keys.
		for (String s : config.getConfigurationSection("Messages.Join").getKeys(false))
			if (per.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Player.Message")) {
				return config.getStringList("Messages.Join." + s + ".Player.Message");
			}

		return null;
	}

	public static boolean isEnabledPlayer(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Join") == null) {
			return false;
		}

		// Returns the Enabled value of the first matching key without first checking that the
		// value is set, and returns false when no key matches.
		for (String s : config.getConfigurationSection("Messages.Join").getKeys(false))
			if (section.equalsIgnoreCase(s)) {
				return config.getBoolean("Messages.Join." + s + ".Player.Enabled");
			}
		return false;

	}

	/**
	 * True only when a matching key has Player.Sound set; the sound, volume and pitch getters read
	 * that same value and return null without it.
	 */
	public static boolean hasSoundPlayer(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Join") == null) {
			return false;
		}

		for (String s : config.getConfigurationSection("Messages.Join").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Player.Sound")) {
				return true;
			}
		return false;
	}

	public static Sound getSoundPlayer(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}

		for (String s : config.getConfigurationSection("Messages.Join").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Player.Sound")) {
				String st = config.getString("Messages.Join." + s + ".Player.Sound");
				// Player.Sound is read as NAME;volume;pitch, and only the first field is used
				// here, passed to Sound.valueOf as it stands, with no trimming or change of case.
				String[] split = st.split(";");
				return Sound.valueOf(split[0]);
			}
		return null;
	}

	public static Float getVolumePlayer(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}

		for (String s : config.getConfigurationSection("Messages.Join").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Player.Sound")) {
				String st = config.getString("Messages.Join." + s + ".Player.Sound");
				String[] split = st.split(";");
				// For "NAME;1;2" this gives 1. A value without ';' throws
				// ArrayIndexOutOfBoundsException, and a field that is no number throws
				// NumberFormatException.
				return Float.parseFloat(split[1]);
			}
		return null;
	}

	/**
	 * Player.TitleSeconds holds three ;-separated integers, in;stay;out; for 20;100;20 this method
	 * returns 20, getTimeStayTitlePlayer 100 and getTimeOutTitlePlayer 20, and without the
	 * sections or a key with the field set they fall back to 10, 60 and 10.
	 */
	public static Integer getTimeInTitlePlayer(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Join") == null) {
			return 10;
		}

		for (String s : config.getConfigurationSection("Messages.Join").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Player.TitleSeconds")) {
				String st = config.getString("Messages.Join." + s + ".Player.TitleSeconds");
				String[] split = st.split(";");
				// A field that is not an integer throws NumberFormatException rather than falling
				// back to the default.
				return Integer.parseInt(split[0]);
			}
		return 10;
	}

	public static Integer getTimeStayTitlePlayer(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Join") == null) {
			return 60;
		}

		for (String s : config.getConfigurationSection("Messages.Join").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Player.TitleSeconds")) {
				String st = config.getString("Messages.Join." + s + ".Player.TitleSeconds");
				String[] split = st.split(";");
				// Needs at least two fields; a value of 20 alone throws
				// ArrayIndexOutOfBoundsException.
				return Integer.parseInt(split[1]);
			}
		return 60;
	}

	public static Integer getTimeOutTitlePlayer(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Join") == null) {
			return 10;
		}

		for (String s : config.getConfigurationSection("Messages.Join").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Player.TitleSeconds")) {
				String st = config.getString("Messages.Join." + s + ".Player.TitleSeconds");
				String[] split = st.split(";");
				// Needs all three fields, so 20;100 throws ArrayIndexOutOfBoundsException here
				// while the other two timing methods still succeed.
				return Integer.parseInt(split[2]);
			}
		return 10;
	}

	/**
	 * The title and action-bar getters turn & colour codes into ChatColor codes, so &aWelcome
	 * comes back as green Welcome; null means a section is missing or no matching key has that
	 * field set.
	 */
	public static String getTitle1Player(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}

		for (String s : config.getConfigurationSection("Messages.Join").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Player.Title1")) {
				return ChatColor.translateAlternateColorCodes('&',
						config.getString("Messages.Join." + s + ".Player.Title1"));
			}
		return null;
	}

	public static String getTitle2Player(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}

		for (String s : config.getConfigurationSection("Messages.Join").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Player.Title2")) {
				return ChatColor.translateAlternateColorCodes('&',
						config.getString("Messages.Join." + s + ".Player.Title2"));
			}
		return null;
	}

	public static String getActionBarPlayer(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}

		for (String s : config.getConfigurationSection("Messages.Join").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Player.ActionBar")) {
				return ChatColor.translateAlternateColorCodes('&',
						config.getString("Messages.Join." + s + ".Player.ActionBar"));
			}
		return null;
	}

	/**
	 * Third field of Player.Sound: NAME;1;2 gives 2, and a value with fewer than three fields
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static Float getPitchPlayer(String section) {
		// Check root config.yml
		if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null
				|| config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}

		for (String s : config.getConfigurationSection("Messages.Join").getKeys(false))
			if (section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Player.Sound")) {
				String st = config.getString("Messages.Join." + s + ".Player.Sound");
				String[] split = st.split(";");
				return Float.parseFloat(split[2]);
			}
		return null;
	}

}
