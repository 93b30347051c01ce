// Part of the stand-in for the Minecraft server: the server of version v1_9_R1.
package org.bukkit.craftbukkit.v1_9_R1;

import org.bukkit.craftbukkit.StandInServer;

public class CraftServer extends StandInServer {
}
