/*
 * Finds, for a player, the first effective permission node that starts with one of four prefixes:
 * loginmessages.firstjoin.message., loginmessages.join.message., loginmessages.quit.message. and
 * loginmessages.tab.message. Each prefix has a yes/no check and a getter that returns the whole
 * node, or null when none matches.
 */
package peltanor.loginmessages.managers;

import org.bukkit.permissions.PermissionAttachmentInfo;

public class PlayerManager {

	/**
	 * getEffectivePermissions gives a set, so when a player holds several nodes with the same
	 * prefix, which one is found first is not fixed; each have method is true exactly when its
	 * matching get method returns non-null.
	 */
	public static boolean havePermission(org.bukkit.entity.Player p) {
		for (PermissionAttachmentInfo pe : p.getEffectivePermissions()) {
			if (pe.getPermission().startsWith("loginmessages.firstjoin.message.")) {
				return true;
			}
		}
		return false;
	}

	public static String getPermission(org.bukkit.entity.Player p) {
		for (PermissionAttachmentInfo pe : p.getEffectivePermissions()) {
			if (pe.getPermission().startsWith("loginmessages.firstjoin.message.")) {
				return pe.getPermission();
			}
		}
		return null;
	}

	public static boolean havePermission2(org.bukkit.entity.Player p) {
		for (PermissionAttachmentInfo pe : p.getEffectivePermissions()) {
			if (pe.getPermission().startsWith("loginmessages.join.message.")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The node returned here carries the prefix that JoinPlayerMessagesManager.JoinMessagePlayer
	 * requires.
	 */
	public static String getPermission2(org.bukkit.entity.Player p) {
		for (PermissionAttachmentInfo pe : p.getEffectivePermissions()) {
			if (pe.getPermission().startsWith("loginmessages.join.message.")) {
				return pe.getPermission();
			}
		}
		return null;
	}
	
	public static boolean havePermission3(org.bukkit.entity.Player p) {
		for (PermissionAttachmentInfo pe : p.getEffectivePermissions()) {
			if (pe.getPermission().startsWith("loginmessages.quit.message.")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The node returned here carries the prefix that
	 * QuitBroadcastMessagesManager.QuitMessageBroadcast checks for.
	 */
	public static String getPermission3(org.bukkit.entity.Player p) {
		for (PermissionAttachmentInfo pe : p.getEffectivePermissions()) {
			if (pe.getPermission().startsWith("loginmessages.quit.message.")) {
				return pe.getPermission();
			}
		}
		return null;
	}
	
	public static boolean havePermission4(org.bukkit.entity.Player p) {
		for (PermissionAttachmentInfo pe : p.getEffectivePermissions()) {
			if (pe.getPermission().startsWith("loginmessages.tab.message.")) {
				return true;
			}
		}
		return false;
	}

	public static String getPermission4(org.bukkit.entity.Player p) {
		for (PermissionAttachmentInfo pe : p.getEffectivePermissions()) {
			if (pe.getPermission().startsWith("loginmessages.tab.message.")) {
				return pe.getPermission();
			}
		}
		return null;
	}
	
}
