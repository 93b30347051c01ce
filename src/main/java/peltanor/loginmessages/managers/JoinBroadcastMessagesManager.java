/*
 * Reads per-key join settings that go to everyone online from the plugin's YAML config, under
 * Messages.Join.<key>.Broadcast: chat lines, an enabled flag, a sound with volume and pitch, two
 * title texts with three timings, and an action bar. Each getter first checks for the root,
 * Messages and Messages.Join sections, and returns null, false or a fixed number when one is
 * missing. It then scans the top-level keys of Messages.Join and takes the first one equal to the
 * requested name, ignoring case. Sound and TitleSeconds are semicolon-separated strings, and each
 * getter picks one part by position.
 */
package peltanor.loginmessages.managers;

import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Sound;

import peltanor.loginmessages.Main;
import peltanor.loginmessages.utils.YMLConfig;

public class JoinBroadcastMessagesManager {

	/**
	 * Set once at class initialization, so Main.getPlugin() must already be non-null when this
	 * class is first touched; otherwise getConfig() throws NullPointerException and the class
	 * fails to load.
	 */
	private static Main plugin = Main.getPlugin();
	private static YMLConfig config = plugin.getConfig();
	
	/**
	 * Turns a permission node into broadcast lines: 'loginmessages.join.message.default' looks up
	 * the key default. The list is returned without '&' translation, and null comes back for a
	 * foreign prefix, a missing section, or a key with no Broadcast.Message.
	 */
	public static List<String> JoinMessageBroadcast(String permission) {
		// Check Sections
		String rootPermission = "loginmessages.join.message.";
		if(!permission.startsWith(rootPermission)) {
			return null;
		} else if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}
		
		
		// replace strips every occurrence of the prefix, and whatever remains must equal a key,
		// ignoring case, with nothing more removed.
		permission = permission.replace(rootPermission, "");
		Set<String> sectionBroadcast = config.getConfigurationSection("Messages.Join").getKeys(false);
		for(String s : sectionBroadcast) {
			if(permission.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Broadcast.Message")) {
				return config.getStringList("Messages.Join." + s + ".Broadcast.Message");
			}
			
		}
		return null;
	}
	
	/**
	 * There is no isSet check here, so a matching key that lacks Broadcast.Enabled returns
	 * whatever getBoolean gives for a missing path.
	 */
	public static boolean isEnabledBroadcast(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return false;
		} else if (config.getConfigurationSection("Messages") == null) {
			return false;
		} else if (config.getConfigurationSection("Messages.Join") == null) {
			return false;
		}

		Set<String> sectionBroadcast = config.getConfigurationSection("Messages.Join").getKeys(false);
		for(String s : sectionBroadcast) {
			if(section.equalsIgnoreCase(s)) {
				return config.getBoolean("Messages.Join." + s + ".Broadcast.Enabled");
			}
			
		}
		return false;
	}
	
	/**
	 * Falls back to true when the root or Options section is missing, and otherwise reads
	 * Options.SeeOwnJoinMessageBroadcast.
	 */
	public static boolean seeOwnJoinMessageBroadcast() {
		
		if (config.getConfigurationSection("") == null) {
			return true;
		} else if (config.getConfigurationSection("Options") == null) {
			return true;
		} 
		
		return config.getBoolean("Options.SeeOwnJoinMessageBroadcast");
		
	}
	
	/**
	 * Call this first: the sound, volume and pitch getters return a null object when Sound is
	 * unset, and assigning it to a primitive throws NullPointerException.
	 */
	public static boolean hasSoundBroadcast(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return false;
		} else if (config.getConfigurationSection("Messages") == null) {
			return false;
		} else if (config.getConfigurationSection("Messages.Join") == null) {
			return false;
		}

		Set<String> sectionBroadcast = config.getConfigurationSection("Messages.Join").getKeys(false);
		for(String s : sectionBroadcast) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Broadcast.Sound")) {
				return true;
			}
			
		}
		return false;
	}
	
	public static Sound getSoundBroadcast(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}

		Set<String> sectionBroadcast = config.getConfigurationSection("Messages.Join").getKeys(false);
		for(String s : sectionBroadcast) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Broadcast.Sound")) {
				String st = config.getString("Messages.Join." + s + ".Broadcast.Sound");
				// The first part of 'name;volume;pitch' must match a Sound constant exactly, since
				// valueOf throws IllegalArgumentException otherwise; 'X;1;2' passes 'X'.
				String[] split = st.split(";");
				return Sound.valueOf(split[0]);
			}
			
		}
		return null;
	}
	
	public static Float getVolumeBroadcast(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}

		Set<String> sectionBroadcast = config.getConfigurationSection("Messages.Join").getKeys(false);
		for(String s : sectionBroadcast) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Broadcast.Sound")) {
				String st = config.getString("Messages.Join." + s + ".Broadcast.Sound");
				String[] split = st.split(";");
				// Volume is part 1 as a number, so "X;0.8;1" gives 0.8, and
				// "X" alone throws ArrayIndexOutOfBoundsException.
				return Float.parseFloat(split[1]);
			}
			
		}
		return null;
	}
	
	/**
	 * TitleSeconds is 'in;stay;out' as integers, shared with the next two getters, so '10;70;20'
	 * gives 10 here. Only a missing value gets the default; a non-number throws
	 * NumberFormatException.
	 */
	public static Integer getTimeInTitleBroadcast(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return 10;
		} else if (config.getConfigurationSection("Messages") == null) {
			return 10;
		} else if (config.getConfigurationSection("Messages.Join") == null) {
			return 10;
		}

		Set<String> sectionBroadcast = config.getConfigurationSection("Messages.Join").getKeys(false);
		for(String s : sectionBroadcast) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Broadcast.TitleSeconds")) {
				String st = config.getString("Messages.Join." + s + ".Broadcast.TitleSeconds");
				String[] split = st.split(";");
				return Integer.parseInt(split[0]);
			}
			
		}
		return 10;
	}
	
	public static Integer getTimeStayTitleBroadcast(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return 60;
		} else if (config.getConfigurationSection("Messages") == null) {
			return 60;
		} else if (config.getConfigurationSection("Messages.Join") == null) {
			return 60;
		}

		Set<String> sectionBroadcast = config.getConfigurationSection("Messages.Join").getKeys(false);
		for(String s : sectionBroadcast) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Broadcast.TitleSeconds")) {
				String st = config.getString("Messages.Join." + s + ".Broadcast.TitleSeconds");
				String[] split = st.split(";");
				// A value with a single part throws ArrayIndexOutOfBoundsException instead of
				// returning the default of 60.
				return Integer.parseInt(split[1]);
			}
			
		}
		return 60;
	}
	
	public static Integer getTimeOutTitleBroadcast(String section) {
		
		if (config.getConfigurationSection("") == null) {
			return 10;
		} else if (config.getConfigurationSection("Messages") == null) {
			return 10;
		} else if (config.getConfigurationSection("Messages.Join") == null) {
			return 10;
		}

		Set<String> sectionBroadcast = config.getConfigurationSection("Messages.Join").getKeys(false);
		for(String s : sectionBroadcast) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Broadcast.TitleSeconds")) {
				String st = config.getString("Messages.Join." + s + ".Broadcast.TitleSeconds");
				String[] split = st.split(";");
				// A value with only two parts, such as '10;70', throws
				// ArrayIndexOutOfBoundsException rather than returning the default of 10.
				return Integer.parseInt(split[2]);
			}
			
		}
		return 10;
	}
	
	public static String getTitle1Broadcast(String section) {

		if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}

		Set<String> sectionBroadcast = config.getConfigurationSection("Messages.Join").getKeys(false);
		for(String s : sectionBroadcast) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Broadcast.Title1")) {
				// '&' colour codes are converted, so '&eJoined' becomes '§eJoined'; Title2 and
				// ActionBar are converted the same way.
				return ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Join." + s + ".Broadcast.Title1"));
			}
			
		}
		return null;
	}

	public static String getTitle2Broadcast(String section) {

		if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}

		Set<String> sectionBroadcast = config.getConfigurationSection("Messages.Join").getKeys(false);
		for(String s : sectionBroadcast) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Broadcast.Title2")) {
				return ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Join." + s + ".Broadcast.Title2"));
			}
			
		}
		return null;
	}

	public static String getActionBarBroadcast(String section) {

		if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}

		Set<String> sectionBroadcast = config.getConfigurationSection("Messages.Join").getKeys(false);
		for(String s : sectionBroadcast) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Broadcast.ActionBar")) {
				return ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Join." + s + ".Broadcast.ActionBar"));
			}
			
		}
		return null;
	}
	
	public static Float getPitchBroadcast(String section) {

		if (config.getConfigurationSection("") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages") == null) {
			return null;
		} else if (config.getConfigurationSection("Messages.Join") == null) {
			return null;
		}

		Set<String> sectionBroadcast = config.getConfigurationSection("Messages.Join").getKeys(false);
		for(String s : sectionBroadcast) {
			if(section.equalsIgnoreCase(s) && config.isSet("Messages.Join." + s + ".Broadcast.Sound")) {
				String st = config.getString("Messages.Join." + s + ".Broadcast.Sound");
				String[] split = st.split(";");
				// Pitch is the third part, so 'X;1;2' gives 2.0, and a two-part value throws
				// ArrayIndexOutOfBoundsException.
				return Float.parseFloat(split[2]);
			}
			
		}
		return null;
	}
	
}
