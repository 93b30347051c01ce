/*
 * Reads per-key first-join settings for the joining player from the plugin's YAML config, under
 * Messages.FirstJoin.<key>.Player: chat lines, an enabled flag, a sound with volume and pitch, two
 * title texts with three timings, and an action bar. Each lookup first checks that the root,
 * Messages and Messages.FirstJoin sections exist, and falls back to null, false or a fixed number
 * if any is missing. It then walks the top-level keys of Messages.FirstJoin and uses the first one
 * equal to the requested name, ignoring case. Sound and TitleSeconds are single strings split on
 * semicolons, and each getter takes one part by index.
 */
package peltanor.loginmessages.managers;

import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Sound;

import peltanor.loginmessages.Main;
import peltanor.loginmessages.utils.YMLConfig;

public class FirstJoinPlayerMessagesManager {

	/**
	 * Both fields are set once, when the class is first used, so Main.getPlugin() must already
	 * return the running plugin by then; otherwise plugin.getConfig() throws NullPointerException
	 * during class initialization, and every later call reads this one config object.
	 */
	private static Main plugin = Main.getPlugin();
	private static YMLConfig config = plugin.getConfig();
	
	/**
	 * Maps a permission node to chat lines: 'loginmessages.firstjoin.message.vip' looks up the key
	 * vip, and the list is returned as stored, without '&' colour translation. Returns null when
	 * the prefix is absent, a section is missing, or no key has a Player.Message entry.
	 */
	public static List<String> FirstJoinMessagePlayer(String permission) {
		// Check Sections
		String rootPermission = "loginmessages.firstjoin.message.";
		if(!permission.startsWith(rootPermission)) {
			return null;
		} else if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.FirstJoin") == null) {
			return null;
		}
		
		
		// String.replace removes every occurrence of the prefix, not only the leading one, and the
		// remainder is compared whole against each key.
		permission = permission.replace(rootPermission, "");
		Set<String> sectionPlayer = config.getConfigurationSection("Messages.FirstJoin").getKeys(false);
		// Keys are compared ignoring case, so 'VIP' finds a section named vip; the first matching
		// key that also has a Message entry wins.
		for(String s : sectionPlayer) {
			if(permission.equalsIgnoreCase(s) && config.isSet("Messages.FirstJoin." + s + ".Player.Message")) {
				return config.getStringList("Messages.FirstJoin." + s + ".Player.Message");
			}
			
		}
		return null;
	}
	
	/**
	 * Unlike the other getters this does not check isSet, so a matching key without Player.Enabled
	 * yields whatever getBoolean gives for an absent path.
	 */
	public static boolean isEnabledPlayer(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return false;
		} else if (config.getConfigurationSection("Messages") == null) {
			return false;
		} else if (config.getConfigurationSection("Messages.FirstJoin") == null) {
			return false;
		}

		Set<String> sectionPlayer = config.getConfigurationSection("Messages.FirstJoin").getKeys(false);
		for(String s : sectionPlayer) {
			if(section.equalsIgnoreCase(s)) {
				return config.getBoolean("Messages.FirstJoin." + s + ".Player.Enabled");
			}
			
		}
		return false;
	}
	
	/**
	 * Defaults to true when the root or Options section is missing; otherwise the flag comes from
	 * Options.SeeOwnFirstJoinMessageBroadcast.
	 */
	public static boolean seeOwnFirstJoinMessagePlayer() {
		
		if (config.getConfigurationSection("") == null) {
			return true;
		} else if (config.getConfigurationSection("Options") == null) {
			return true;
		} 
		
		return config.getBoolean("Options.SeeOwnFirstJoinMessageBroadcast");
		
	}
	
	/**
	 * Check this before getSoundPlayer, getVolumePlayer or getPitchPlayer, because they return
	 * null when no Sound is set, and unboxing that null Float throws NullPointerException.
	 */
	public static boolean hasSoundPlayer(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return false;
		} else if (config.getConfigurationSection("Messages") == null) {
			return false;
		} else if (config.getConfigurationSection("Messages.FirstJoin") == null) {
			return false;
		}

		Set<String> sectionPlayer = config.getConfigurationSection("Messages.FirstJoin").getKeys(false);
		for(String s : sectionPlayer) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.FirstJoin." + s + ".Player.Sound")) {
				return true;
			}
			
		}
		return false;
	}
	
	public static Sound getSoundPlayer(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.FirstJoin") == null) {
			return null;
		}

		Set<String> sectionPlayer = config.getConfigurationSection("Messages.FirstJoin").getKeys(false);
		for(String s : sectionPlayer) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.FirstJoin." + s + ".Player.Sound")) {
				String st = config.getString("Messages.FirstJoin." + s + ".Player.Sound");
				// Sound is laid out as name;volume;pitch, so 'X;1;0.5' passes 'X' to
				// Sound.valueOf, which throws IllegalArgumentException for a name that is not an
				// enum constant.
				String[] split = st.split(";");
				return Sound.valueOf(split[0]);
			}
			
		}
		return null;
	}
	
	public static Float getVolumePlayer(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.FirstJoin") == null) {
			return null;
		}

		Set<String> sectionPlayer = config.getConfigurationSection("Messages.FirstJoin").getKeys(false);
		for(String s : sectionPlayer) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.FirstJoin." + s + ".Player.Sound")) {
				String st = config.getString("Messages.FirstJoin." + s + ".Player.Sound");
				String[] split = st.split(";");
				// Fractions are kept, so "X;0.5;1" gives 0.5.
				// A value with fewer than two parts throws ArrayIndexOutOfBoundsException.
				return Float.parseFloat(split[1]);
			}
			
		}
		return null;
	}
	
	/**
	 * TitleSeconds holds three semicolon-separated integers, read by this getter and the next two:
	 * '20;100;20' gives 20 here, 100 for stay and 20 for out. The default of 10 applies only when
	 * nothing is set; a set but non-numeric part throws NumberFormatException.
	 */
	public static Integer getTimeInTitlePlayer(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return 10;
		} else if (config.getConfigurationSection("Messages") == null) {
			return 10;
		} else if (config.getConfigurationSection("Messages.FirstJoin") == null) {
			return 10;
		}

		Set<String> sectionPlayer = config.getConfigurationSection("Messages.FirstJoin").getKeys(false);
		for(String s : sectionPlayer) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.FirstJoin." + s + ".Player.TitleSeconds")) {
				String st = config.getString("Messages.FirstJoin." + s + ".Player.TitleSeconds");
				String[] split = st.split(";");
				return Integer.parseInt(split[0]);
			}
			
		}
		return 10;
	}
	
	public static Integer getTimeStayTitlePlayer(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return 60;
		} else if (config.getConfigurationSection("Messages") == null) {
			return 60;
		} else if (config.getConfigurationSection("Messages.FirstJoin") == null) {
			return 60;
		}

		Set<String> sectionPlayer = config.getConfigurationSection("Messages.FirstJoin").getKeys(false);
		for(String s : sectionPlayer) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.FirstJoin." + s + ".Player.TitleSeconds")) {
				String st = config.getString("Messages.FirstJoin." + s + ".Player.TitleSeconds");
				String[] split = st.split(";");
				// Needs at least two parts: a plain '20' throws ArrayIndexOutOfBoundsException
				// here instead of falling back to 60.
				return Integer.parseInt(split[1]);
			}
			
		}
		return 60;
	}
	
	public static Integer getTimeOutTitlePlayer(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return 10;
		} else if (config.getConfigurationSection("Messages") == null) {
			return 10;
		} else if (config.getConfigurationSection("Messages.FirstJoin") == null) {
			return 10;
		}

		Set<String> sectionPlayer = config.getConfigurationSection("Messages.FirstJoin").getKeys(false);
		for(String s : sectionPlayer) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.FirstJoin." + s + ".Player.TitleSeconds")) {
				String st = config.getString("Messages.FirstJoin." + s + ".Player.TitleSeconds");
				String[] split = st.split(";");
				// Needs all three parts: '20;100' throws ArrayIndexOutOfBoundsException rather
				// than returning the default of 10.
				return Integer.parseInt(split[2]);
			}
			
		}
		return 10;
	}
	
	public static String getTitle1Player(String section) {

		if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.FirstJoin") == null) {
			return null;
		}

		Set<String> sectionPlayer = config.getConfigurationSection("Messages.FirstJoin").getKeys(false);
		for(String s : sectionPlayer) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.FirstJoin." + s + ".Player.Title1")) {
				// '&' codes become section-sign colour codes, so '&aHi' turns into '§aHi'; Title2
				// and ActionBar are translated the same way.
				return ChatColor.translateAlternateColorCodes('&', config.getString("Messages.FirstJoin." + s + ".Player.Title1"));
			}
			
		}
		return null;
	}

	public static String getTitle2Player(String section) {

		if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.FirstJoin") == null) {
			return null;
		}

		Set<String> sectionPlayer = config.getConfigurationSection("Messages.FirstJoin").getKeys(false);
		for(String s : sectionPlayer) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.FirstJoin." + s + ".Player.Title2")) {
				return ChatColor.translateAlternateColorCodes('&', config.getString("Messages.FirstJoin." + s + ".Player.Title2"));
			}
			
		}
		return null;
	}
	
	public static String getActionBarPlayer(String section) {

		if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.FirstJoin") == null) {
			return null;
		}

		Set<String> sectionPlayer = config.getConfigurationSection("Messages.FirstJoin").getKeys(false);
		for(String s : sectionPlayer) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.FirstJoin." + s + ".Player.ActionBar")) {
				return ChatColor.translateAlternateColorCodes('&', config.getString("Messages.FirstJoin." + s + ".Player.ActionBar"));
			}
			
		}
		return null;
	}
	
	public static Float getPitchPlayer(String section) {

		if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.FirstJoin") == null) {
			return null;
		}

		Set<String> sectionPlayer = config.getConfigurationSection("Messages.FirstJoin").getKeys(false);
		for(String s : sectionPlayer) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.FirstJoin." + s + ".Player.Sound")) {
				String st = config.getString("Messages.FirstJoin." + s + ".Player.Sound");
				String[] split = st.split(";");
				// Pitch is the third part, so 'X;1;0.5' gives 0.5, and a two-part value throws
				// ArrayIndexOutOfBoundsException.
				return Float.parseFloat(split[2]);
			}
			
		}
		return null;
	}
	
}
