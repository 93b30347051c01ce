// Part of the stand-in for the Minecraft server: where a player stands; the stand-in world has no places, so it holds nothing.
package org.bukkit;

public class Location {
}
