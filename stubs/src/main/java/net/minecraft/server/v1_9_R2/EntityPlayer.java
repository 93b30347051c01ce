// Part of the stand-in for the Minecraft server: the server's side of a player of version v1_9_R2.
package net.minecraft.server.v1_9_R2;

import org.bukkit.craftbukkit.StandInPlayer;

public class EntityPlayer {

    public PlayerConnection playerConnection;

    public EntityPlayer(StandInPlayer player) {
        playerConnection = new PlayerConnection(player);
    }
}
