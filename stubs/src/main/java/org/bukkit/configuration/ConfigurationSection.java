// Part of the stand-in for the Minecraft server.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/**
 * Declares nine of the many methods Bukkit's ConfigurationSection has.
 */
public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    Object get(String path);

    void set(String path, Object value);

    ConfigurationSection createSection(String path);

    boolean isSet(String path);

    String getString(String path);

    boolean getBoolean(String path);

    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);
}
