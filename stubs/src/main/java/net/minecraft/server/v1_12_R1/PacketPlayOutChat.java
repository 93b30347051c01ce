// Part of the stand-in for the Minecraft server: a chat packet of version v1_12_R1; the plug-in
// sends it as the action bar.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.Packets;

public class PacketPlayOutChat extends Packets.Chat implements Packet {

    public PacketPlayOutChat(IChatBaseComponent text) {
        super(text, (byte) 2);
    }
}
