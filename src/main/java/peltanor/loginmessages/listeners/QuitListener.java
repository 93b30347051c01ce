/*
 * Replaces the server's quit message with a broadcast chosen by permission: when a player leaves,
 * the permission from PlayerManager.getPermission3 selects a configured quit section, and each
 * online player receives that section's chat lines, sound, title and action bar. No value is
 * cached. Each config value is fetched again through QuitBroadcastMessagesManager for every
 * recipient and every use. Most lookups are keyed by the permission with its
 * "loginmessages.quit.message." prefix removed, but the chat lines are looked up with the full
 * permission.
 */
package peltanor.loginmessages.listeners;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import peltanor.loginmessages.managers.PlayerManager;
import peltanor.loginmessages.managers.QuitBroadcastMessagesManager;
import peltanor.loginmessages.nms.NMSVersionChecker;

public class QuitListener implements Listener {
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		// The default quit message is cleared before any permission check. A player without a
		// matching permission therefore leaves silently rather than with the standard message.
		e.setQuitMessage(null);
		
		Player p = e.getPlayer();
		
		// A player for whom havePermission3 is false ends the handler here, with no broadcast at
		// all.
		if (!(PlayerManager.havePermission3(p))) {
			return;
		}
		
		// Without a permission name there is no key to look the quit section up by, so nothing is
		// sent.
		if (PlayerManager.getPermission3(p) == null) {
			return;
		}
		
		// Stripping the prefix turns a permission such as "loginmessages.quit.message.vip" into
		// the section key "vip". A disabled or unknown section sends nothing.
		if (QuitBroadcastMessagesManager.isEnabledBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", ""))) {
			// Every part below goes to each online player separately, in the order chat lines,
			// sound, title, action bar.
			for (Player all : Bukkit.getOnlinePlayers()) {
				if (QuitBroadcastMessagesManager.QuitMessageBroadcast(PlayerManager.getPermission3(p)) != null) {
					for (String s : QuitBroadcastMessagesManager.QuitMessageBroadcast(PlayerManager.getPermission3(p))) {
						// Placeholders are filled before the & colour codes are translated, so &
						// codes inside a name or display name are translated too.
						all.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("{NAME}", e.getPlayer().getName()).replace("{DISPLAYNAME}", e.getPlayer().getDisplayName())));
					}
				}
				if (QuitBroadcastMessagesManager.hasSoundBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", ""))) {
					// The sound plays at each recipient's own location, so no one hears it fainter
					// because of their distance from the leaving player.
					all.playSound(all.getLocation(), QuitBroadcastMessagesManager.getSoundBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")), (QuitBroadcastMessagesManager.getVolumeBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", ""))), (QuitBroadcastMessagesManager.getPitchBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", ""))));
				}
				// The three title branches are mutually exclusive. With both lines configured,
				// both are sent. With only one, the other is sent as an empty string. With
				// neither, no title goes out. The timings always come from the section's in, stay
				// and out values.
				if (QuitBroadcastMessagesManager.getTitle1Broadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")) != null && QuitBroadcastMessagesManager.getTitle2Broadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")) != null) {
					NMSVersionChecker.title.sendTitle(all, QuitBroadcastMessagesManager.getTitle1Broadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")).replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), QuitBroadcastMessagesManager.getTitle2Broadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")).replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), QuitBroadcastMessagesManager.getTimeInTitleBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")), QuitBroadcastMessagesManager.getTimeStayTitleBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")), QuitBroadcastMessagesManager.getTimeOutTitleBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")));
				}
				// Only the main title is configured, so the subtitle is sent blank.
				if (QuitBroadcastMessagesManager.getTitle1Broadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")) != null && QuitBroadcastMessagesManager.getTitle2Broadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")) == null) {
					NMSVersionChecker.title.sendTitle(all, QuitBroadcastMessagesManager.getTitle1Broadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")).replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), "", QuitBroadcastMessagesManager.getTimeInTitleBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")), QuitBroadcastMessagesManager.getTimeStayTitleBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")), QuitBroadcastMessagesManager.getTimeOutTitleBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")));
				}
				// Only the subtitle is configured, so the main title is sent empty and the
				// subtitle still shows.
				if (QuitBroadcastMessagesManager.getTitle1Broadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")) == null && QuitBroadcastMessagesManager.getTitle2Broadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")) != null) {
					NMSVersionChecker.title.sendTitle(all, "", QuitBroadcastMessagesManager.getTitle2Broadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")).replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()), QuitBroadcastMessagesManager.getTimeInTitleBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")), QuitBroadcastMessagesManager.getTimeStayTitleBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")), QuitBroadcastMessagesManager.getTimeOutTitleBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")));
				}
				// The action bar does not depend on the title branches and goes out whenever its
				// text is configured, with the same placeholders.
				if (QuitBroadcastMessagesManager.getActionBarBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")) != null) {
					NMSVersionChecker.actionbar.sendActionbar(all, QuitBroadcastMessagesManager.getActionBarBroadcast((PlayerManager.getPermission3(p)).replace("loginmessages.quit.message.", "")).replace("{NAME}", p.getName()).replace("{DISPLAYNAME}", p.getDisplayName()));
				}
			}
		}

	}
	
	
}
