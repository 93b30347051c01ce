// Part of the stand-in for the Minecraft server: a chat packet of version v1_12_R1, whose type says
// where its text shows.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.Packets;

public class PacketPlayOutChat extends Packets.Chat implements Packet {

    public PacketPlayOutChat(IChatBaseComponent text, ChatMessageType type) {
        super(text, (byte) type.ordinal());
    }
}
