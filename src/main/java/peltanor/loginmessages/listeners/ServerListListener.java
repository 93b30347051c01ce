/*
 * On every server-list ping, replaces the MOTD with two configured lines.
 */
package peltanor.loginmessages.listeners;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

import peltanor.loginmessages.Main;
import peltanor.loginmessages.utils.YMLConfig;

public class ServerListListener implements Listener {
	
	private static Main plugin = Main.getPlugin();
	
	private static YMLConfig config = plugin.getConfig();
	
	@EventHandler
	public void onPlayerServerList(ServerListPingEvent e) {
		// Both lines must be set. With only one set, the server's own MOTD is left unchanged.
		if (config.isSet("Messages.ServerList.1") && config.isSet("Messages.ServerList.2")) {
			// The newline makes the two entries the MOTD's two rows.
			e.setMotd(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.ServerList.1") + "\n" + config.getString("Messages.ServerList.2")));
		}
	}
	
}
