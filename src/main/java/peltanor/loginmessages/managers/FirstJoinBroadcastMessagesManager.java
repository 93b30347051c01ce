/*
 * Reads the per-section broadcast settings for a player's first join from
 * Messages.FirstJoin.<section>.Broadcast, matching the section against config keys without regard
 * to case. Every method is a static lookup over one config object, captured when the class is
 * first used. Each method first checks that the root, Messages and Messages.FirstJoin sections
 * exist, then scans the direct child keys and reads from the first key that matches. Missing data
 * gives null, false, or title timings of 10, 60 and 10. The sound and title-time readers parse
 * semicolon-separated fields and throw on malformed values.
 */
package peltanor.loginmessages.managers;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Sound;

import peltanor.loginmessages.Main;
import peltanor.loginmessages.utils.YMLConfig;

public class FirstJoinBroadcastMessagesManager {
	
	private static Main plugin = Main.getPlugin();
	
	/**
	 * Captured once at class load, so every method reads this same config object.
	 */
	private static YMLConfig config = plugin.getConfig();
	
	/**
	 * Unlike the other lookups, this one takes the whole permission rather than the bare section
	 * name.
	 */
	public static List<String> FirstJoinMessageBroadcast(String permission) {
		// A permission without the first-join prefix never yields messages.
		if (!(permission.startsWith("loginmessages.firstjoin.message."))) {
			return null;
		}
		// The guard returns early when any of the three sections is missing, so the loop below
		// never runs on a null section.
		if (config.getConfigurationSection("") == null || 
				config.getConfigurationSection("Messages") == null ||
				config.getConfigurationSection("Messages.FirstJoin") == null)
		{
			return null;
		}
		
		// For "loginmessages.firstjoin.message.VIP" this gives "VIP", which matches a config key
		// "vip" through equalsIgnoreCase.
		String per = permission.replace("loginmessages.firstjoin.message.", "");

		for (String s : config.getConfigurationSection("Messages.FirstJoin").getKeys(false)) {
			if (per.equalsIgnoreCase(s)) {
				// A matching key without a Message entry does not end the search. The loop goes
				// on, so another key that is equal ignoring case could still supply the list.
				if (config.isSet("Messages.FirstJoin." + s + ".Broadcast.Message")) {
					return config.getStringList("Messages.FirstJoin." + s + ".Broadcast.Message");
				}
			}
		}
		return null;
	}
	
	/**
	 * Reads the Enabled flag of the first key that matches the section ignoring case. An unknown
	 * section counts as disabled.
	 */
	public static boolean isEnabledBroadcast(String section) {
		if (config.getConfigurationSection("") == null || 
				config.getConfigurationSection("Messages") == null ||
				config.getConfigurationSection("Messages.FirstJoin") == null)
		{
			return false;
		}
		for (String s : config.getConfigurationSection("Messages.FirstJoin").getKeys(false)) {
			if (section.equalsIgnoreCase(s)) {
				return config.getBoolean("Messages.FirstJoin." + s + ".Broadcast.Enabled");
			}
		}
		return false;
	}
	
	/**
	 * When there is no Options section, the answer defaults to true.
	 */
	public static boolean seeOwnFirstJoinMessageBroadcast() {
		if (config.getConfigurationSection("") == null || 
				config.getConfigurationSection("Options") == null)
		{
			return true;
		}
		return config.getBoolean("Options.SeeOwnFirstJoinMessageBroadcast");
	}
	
	public static boolean hasSoundBroadcast(String section) {
		if (config.getConfigurationSection("") == null || 
				config.getConfigurationSection("Messages") == null ||
				config.getConfigurationSection("Messages.FirstJoin") == null)
		{
			return false;
		}
		for (String s : config.getConfigurationSection("Messages.FirstJoin").getKeys(false)) {
			if (section.equalsIgnoreCase(s)) {
				// Only the presence of Sound is checked, so a true result does not mean the value
				// will parse.
				if (config.isSet("Messages.FirstJoin." + s + ".Broadcast.Sound")) {
					return true;
				}
			}
		}
		return false;
	}
	
	// The Sound entry has the form "SOUND;volume;pitch"
	public static Sound getSoundBroadcast(String section) {
		if (config.getConfigurationSection("") == null || 
				config.getConfigurationSection("Messages") == null ||
				config.getConfigurationSection("Messages.FirstJoin") == null)
		{
			return null;
		}
		for (String s : config.getConfigurationSection("Messages.FirstJoin").getKeys(false)) {
			if (section.equalsIgnoreCase(s)) {
				if (config.isSet("Messages.FirstJoin." + s + ".Broadcast.Sound")) {
					String st = config.getString("Messages.FirstJoin." + s + ".Broadcast.Sound");
					// For "ENTITY_PLAYER_LEVELUP;1.0;0.5" the split gives the name, volume and
					// pitch at indexes 0, 1 and 2.
					String[] split = st.split(";");
					// Sound.valueOf needs the exact enum constant name and throws
					// IllegalArgumentException for any other text.
					return Sound.valueOf(split[0]);
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the volume as a boxed Float, or null when the sections or the Sound entry are
	 * missing.
	 */
	public static Float getVolumeBroadcast(String section) {
		if (config.getConfigurationSection("") == null || 
				config.getConfigurationSection("Messages") == null ||
				config.getConfigurationSection("Messages.FirstJoin") == null)
		{
			return null;
		}
		for (String s : config.getConfigurationSection("Messages.FirstJoin").getKeys(false)) {
			if (section.equalsIgnoreCase(s)) {
				if (config.isSet("Messages.FirstJoin." + s + ".Broadcast.Sound")) {
					String st = config.getString("Messages.FirstJoin." + s + ".Broadcast.Sound");
					String[] split = st.split(";");
					// Volume is a number such as 0.5 in the second field. A missing field throws
					// instead of returning null.
					return Float.parseFloat(split[1]);
				}
			}
		}
		return null;
	}
	
	// The TitleSeconds entry has the form "in;stay;out"
	public static Integer getTimeInTitleBroadcast(String section) {
		if (config.getConfigurationSection("") == null || 
				config.getConfigurationSection("Messages") == null ||
				config.getConfigurationSection("Messages.FirstJoin") == null)
		{
			// If the sections are missing, the fade-in falls back to 10, the same value returned
			// below for a section without TitleSeconds.
			return 10;
		}
		for (String s : config.getConfigurationSection("Messages.FirstJoin").getKeys(false)) {
			if (section.equalsIgnoreCase(s)) {
				if (config.isSet("Messages.FirstJoin." + s + ".Broadcast.TitleSeconds")) {
					String st = config.getString("Messages.FirstJoin." + s + ".Broadcast.TitleSeconds");
					String[] split = st.split(";");
					// With "20;70;20" this returns 20. A non-number or a missing field throws
					// NumberFormatException or ArrayIndexOutOfBoundsException instead of falling
					// back.
					return Integer.parseInt(split[0]);
				}
			}
		}
		return 10;
	}
	
	/**
	 * The stay time is the second field, 70 for "20;70;20", with 60 as its default.
	 */
	public static Integer getTimeStayTitleBroadcast(String section) {
		if (config.getConfigurationSection("") == null || 
				config.getConfigurationSection("Messages") == null ||
				config.getConfigurationSection("Messages.FirstJoin") == null)
		{
			return 60;
		}
		for (String s : config.getConfigurationSection("Messages.FirstJoin").getKeys(false)) {
			if (section.equalsIgnoreCase(s)) {
				if (config.isSet("Messages.FirstJoin." + s + ".Broadcast.TitleSeconds")) {
					String st = config.getString("Messages.FirstJoin." + s + ".Broadcast.TitleSeconds");
					String[] split = st.split(";");
					return Integer.parseInt(split[1]);
				}
			}
		}
		return 60;
	}
	
	/**
	 * Fade-out is the third field, 20 for "20;70;20", with 10 as its default. A TitleSeconds value
	 * with only two fields throws here even though the other two readers succeed.
	 */
	public static Integer getTimeOutTitleBroadcast(String section) {
		if (config.getConfigurationSection("") == null || 
				config.getConfigurationSection("Messages") == null ||
				config.getConfigurationSection("Messages.FirstJoin") == null)
		{
			return 10;
		}
		for (String s : config.getConfigurationSection("Messages.FirstJoin").getKeys(false)) {
			if (section.equalsIgnoreCase(s)) {
				if (config.isSet("Messages.FirstJoin." + s + ".Broadcast.TitleSeconds")) {
					String st = config.getString("Messages.FirstJoin." + s + ".Broadcast.TitleSeconds");
					String[] split = st.split(";");
					return Integer.parseInt(split[2]);
				}
			}
		}
		return 10;
	}
	
	/**
	 * Colour codes are translated here, so callers only need to fill in placeholders.
	 */
	public static String getTitle1Broadcast(String section) {
		if (config.getConfigurationSection("") == null || 
				config.getConfigurationSection("Messages") == null ||
				config.getConfigurationSection("Messages.FirstJoin") == null)
		{
			return null;
		}
		for (String s : config.getConfigurationSection("Messages.FirstJoin").getKeys(false)) {
			if (section.equalsIgnoreCase(s)) {
				if (config.isSet("Messages.FirstJoin." + s + ".Broadcast.Title1")) {
					return ChatColor.translateAlternateColorCodes('&', config.getString("Messages.FirstJoin." + s + ".Broadcast.Title1"));
				}
			}
		}
		return null;
	}
	
	public static String getTitle2Broadcast(String section) {
		if (config.getConfigurationSection("") == null || 
				config.getConfigurationSection("Messages") == null ||
				config.getConfigurationSection("Messages.FirstJoin") == null)
		{
			return null;
		}
		for (String s : config.getConfigurationSection("Messages.FirstJoin").getKeys(false)) {
			if (section.equalsIgnoreCase(s)) {
				if (config.isSet("Messages.FirstJoin." + s + ".Broadcast.Title2")) {
					return ChatColor.translateAlternateColorCodes('&', config.getString("Messages.FirstJoin." + s + ".Broadcast.Title2"));
				}
			}
		}
		return null;
	}
	
	/**
	 * The action bar text is optional and is null when absent, which lets callers skip it.
	 */
	public static String getActionBarBroadcast(String section) {
		if (config.getConfigurationSection("") == null || 
				config.getConfigurationSection("Messages") == null ||
				config.getConfigurationSection("Messages.FirstJoin") == null)
		{
			return null;
		}
		for (String s : config.getConfigurationSection("Messages.FirstJoin").getKeys(false)) {
			if (section.equalsIgnoreCase(s)) {
				if (config.isSet("Messages.FirstJoin." + s + ".Broadcast.ActionBar")) {
					return ChatColor.translateAlternateColorCodes('&', config.getString("Messages.FirstJoin." + s + ".Broadcast.ActionBar"));
				}
			}
		}
		return null;
	}
	
	/**
	 * Pitch comes from the same Sound entry as the name and volume. A value holding only a name
	 * and volume therefore makes hasSoundBroadcast true while this method throws.
	 */
	public static Float getPitchBroadcast(String section) {
		if (config.getConfigurationSection("") == null || 
				config.getConfigurationSection("Messages") == null ||
				config.getConfigurationSection("Messages.FirstJoin") == null)
		{
			return null;
		}
		for (String s : config.getConfigurationSection("Messages.FirstJoin").getKeys(false)) {
			if (section.equalsIgnoreCase(s)) {
				if (config.isSet("Messages.FirstJoin." + s + ".Broadcast.Sound")) {
					String st = config.getString("Messages.FirstJoin." + s + ".Broadcast.Sound");
					String[] split = st.split(";");
					// Pitch is the third field and, like volume, a number such as 1.5.
					return Float.parseFloat(split[2]);
				}
			}
		}
		return null;
	}
}
