// Part of the stand-in for the Minecraft server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender, OfflinePlayer {

    String getDisplayName();

    Location getLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);
}
