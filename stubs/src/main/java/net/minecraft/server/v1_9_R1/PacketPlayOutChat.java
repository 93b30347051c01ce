// Part of the stand-in for the Minecraft server: a chat packet of version v1_9_R1.
package net.minecraft.server.v1_9_R1;

import org.bukkit.craftbukkit.Packets;

public class PacketPlayOutChat extends Packets.Chat implements Packet {

    public PacketPlayOutChat(IChatBaseComponent text, byte position) {
        super(text, position);
    }
}
