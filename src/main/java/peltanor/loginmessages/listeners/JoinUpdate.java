package peltanor.loginmessages.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

import peltanor.loginmessages.Main;
import peltanor.loginmessages.utils.SpigotUpdater;

public class JoinUpdate implements Listener {

	private Main plugin = Main.getPlugin();
	
	@EventHandler
	public void update(PlayerJoinEvent e) {
		// Only players holding loginmessages.admin.updatelog trigger a check, and it runs again on
		// each of their joins, off the main thread so the join does not wait for the network.
		if (e.getPlayer().hasPermission("loginmessages.admin.updatelog")) {
			new BukkitRunnable() {

				public void run() {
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
			}.runTaskAsynchronously(plugin);
		}
	}
	
}
