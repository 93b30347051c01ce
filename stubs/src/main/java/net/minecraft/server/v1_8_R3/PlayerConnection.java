// Part of the stand-in for the Minecraft server: sends packets of version v1_8_R3 to a player.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.StandInPlayer;

public class PlayerConnection {

    private final StandInPlayer player;

    public PlayerConnection(StandInPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        player.receive(packet.toString());
    }
}
