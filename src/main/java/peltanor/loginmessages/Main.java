/*
 * Boots the plugin by storing itself in a static field, loading config.yml, and requiring the
 * action bar, title and tab senders to set up in that order, disabling itself at the first
 * failure. It then starts a repeating task that pushes tab header and footer text to permitted
 * players, and wires the command executor and listeners, which reach the plugin and config through
 * getPlugin() and getConfig().
 */
package peltanor.loginmessages;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import peltanor.loginmessages.commands.PrincipalCommand;
import peltanor.loginmessages.listeners.JoinListener;
import peltanor.loginmessages.listeners.JoinUpdate;
import peltanor.loginmessages.listeners.QuitListener;
import peltanor.loginmessages.listeners.ServerListListener;
import peltanor.loginmessages.managers.PlayerManager;
import peltanor.loginmessages.managers.TabMessagesManager;
import peltanor.loginmessages.nms.NMSVersionChecker;
import peltanor.loginmessages.utils.SpigotUpdater;
import peltanor.loginmessages.utils.YMLConfig;

public class Main extends JavaPlugin {

	/**
	 * Shared instance, null until onEnable runs; read through getPlugin() by classes that build
	 * their state from it.
	 */
	public static Main plugin;

	private YMLConfig config;

	@Override
	public void onEnable() {

		// Must come first, because PrincipalCommand, built further down, reads the plugin and its
		// config in its field initialisers.
		plugin = this;

		config = new YMLConfig(this, "config.yml");

		// Each setup returns false on an unsupported server version; returning right after
		// disabling means the tab task, command and listeners are never started.
		if(NMSVersionChecker.setupActionbar())
		{
			getLogger().info("§aActionbar setup was successful!");
		}
		else
		{
			getLogger().severe("§cFailed to setup Actionbar!");
			getLogger().severe("§cYour server version is not compatible with this plugin!");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}

		if(NMSVersionChecker.setupTitle())
		{
			getLogger().info("§aTitle setup was successful!");
		}
		else
		{
			getLogger().severe("§cFailed to setup Title!");
			getLogger().severe("§cYour server version is not compatible with this plugin!");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}

		if(NMSVersionChecker.setupTab())
		{
			getLogger().info("§aTab setup was successful!");
		}
		else
		{
			getLogger().severe("§cFailed to setup Tab!");
			getLogger().severe("§cYour server version is not compatible with this plugin!");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}

		SpigotUpdater updater = new SpigotUpdater(this, 25359);
		try {
			if(updater.checkForUpdates()) {
				getLogger().info(" ");
				getLogger().info("§aAn update was found! New version: "+updater.getLatestVersion()+" download: "+updater.getResourceURL());
				getLogger().info(" ");
			}
		} catch (Exception e) {
			getLogger().info(" ");
			getLogger().severe("§cCould not check for updates! Stacktrace:");
			e.printStackTrace();
		}

		// TABPACKET!
		TabPacket();

		// COMMANDS
		getCommand("loginmessages").setExecutor(new PrincipalCommand());

		// LISTENERS
		getServer().getPluginManager().registerEvents(new ServerListListener(), this);
		getServer().getPluginManager().registerEvents(new JoinListener(), this);
		getServer().getPluginManager().registerEvents(new QuitListener(), this);
		getServer().getPluginManager().registerEvents(new JoinUpdate(), this);

	}

	public void TabPacket() {

		// Runs on the main thread after a 10-tick delay and then every 10 ticks, resending header
		// and footer each time.
		new BukkitRunnable() {

			public void run() {
				for(Player p : Bukkit.getOnlinePlayers())  {
					if(PlayerManager.havePermission4(p)) {
						// A player can pass the permission test yet still get null here; nothing
						// is sent to them this round.
						if(PlayerManager.getPermission4(p) == null) {
							continue;
						}
						List<String> titulo = TabMessagesManager.getHead(PlayerManager.getPermission4(p));
						List<String> pe = TabMessagesManager.getFooter(PlayerManager.getPermission4(p));

						// Lines are joined with newlines, so ["A", "B"] becomes "A", a newline,
						// then "B"; the result stays null when the list is missing or empty.
						String stringtitulo = null;
						if(titulo != null) for(String s : titulo) {
							if(stringtitulo != null) {
								stringtitulo = stringtitulo + "\n" + s;
							}else {
								stringtitulo = s;
							}
						}

						String stringpe = null;
						if(pe != null) for(String s : pe) {
							if(stringpe != null) {
								stringpe = stringpe + "\n" + s;
							}else {
								stringpe = s;
							}
						}
						// '&' colour codes are translated after joining, the same way for header
						// and footer. A missing or empty list sends an empty text.
						NMSVersionChecker.tab.sendTab(p, ChatColor.translateAlternateColorCodes('&', stringtitulo == null ? "" : stringtitulo), ChatColor.translateAlternateColorCodes('&', stringpe == null ? "" : stringpe));
					}
				}
			}
		}.runTaskTimer(plugin, 10, 10);

	}

	@Override
	public void onDisable() {
		getLogger().info("Plugin disabled :)");
	}

	public static Main getPlugin() {
		return plugin;
	}

	/**
	 * Covariant override, so callers get the plugin's own YMLConfig instead of Bukkit's default
	 * configuration.
	 */
	@Override
	public YMLConfig getConfig() {
		return config;
	}

}
