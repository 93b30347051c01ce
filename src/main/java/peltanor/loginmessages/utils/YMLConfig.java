package peltanor.loginmessages.utils;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file in the plugin's data folder. The jar's copy is written there when the file is
 * missing, and the file is then loaded.
 */
public class YMLConfig extends YamlConfiguration {

	private final File file;

	public YMLConfig(JavaPlugin plugin, String name) {
		file = new File(plugin.getDataFolder(), name);
		if (!file.exists()) {
			plugin.saveResource(name, false);
		}
		reload();
	}

	/**
	 * Reads the file again into this same object, so a value removed from the file is gone.
	 */
	public void reload() {
		for (String key : getKeys(false)) {
			set(key, null);
		}
		try {
			load(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
