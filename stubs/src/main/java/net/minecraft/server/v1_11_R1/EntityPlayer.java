// Part of the stand-in for the Minecraft server: the server's side of a player of version v1_11_R1.
package net.minecraft.server.v1_11_R1;

import org.bukkit.craftbukkit.StandInPlayer;

public class EntityPlayer {

    public PlayerConnection playerConnection;

    public EntityPlayer(StandInPlayer player) {
        playerConnection = new PlayerConnection(player);
    }
}
