// Part of the stand-in for the Minecraft server: a chat packet of version v1_8_R2.
package net.minecraft.server.v1_8_R2;

import org.bukkit.craftbukkit.Packets;

public class PacketPlayOutChat extends Packets.Chat implements Packet {

    public PacketPlayOutChat(IChatBaseComponent text, byte position) {
        super(text, position);
    }
}
