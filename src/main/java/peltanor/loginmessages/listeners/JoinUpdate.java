package peltanor.loginmessages.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import peltanor.loginmessages.Main;
import peltanor.loginmessages.utils.SpigotUpdater;

public class JoinUpdate implements Listener {

	private Main plugin = Main.getPlugin();
	
	@EventHandler
	public void update(PlayerJoinEvent e) {
		// Only players holding loginmessages.admin.updatelog trigger a check, and it runs again on
		// each of their joins.
		if (e.getPlayer().hasPermission("loginmessages.admin.updatelog")) {
			SpigotUpdater updater = new SpigotUpdater(plugin, 25359);
			
			try {
				if (updater.checkForUpdates()) {
					e.getPlayer().sendMessage(" ");
					e.getPlayer().sendMessage("§aAn update was found! New version: " + updater.getLatestVersion() + " download: " + updater.getResourceURL());
					e.getPlayer().sendMessage(" ");
				}
			} catch (Exception ex) {
				// Any failure is reported to the joining admin in chat, and the stack trace goes
				// to standard error.
				e.getPlayer().sendMessage(" ");
				e.getPlayer().sendMessage("§cCould not check for updates! Stacktrace:");
				e.getPlayer().sendMessage(" ");
				ex.printStackTrace();
			}
		}
	}
	
}
