// Part of the stand-in for the Minecraft server.
package org.bukkit;

public interface OfflinePlayer {

    String getName();

    boolean hasPlayedBefore();
}
