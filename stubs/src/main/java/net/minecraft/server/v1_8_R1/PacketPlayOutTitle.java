// Part of the stand-in for the Minecraft server: a title packet of version v1_8_R1.
package net.minecraft.server.v1_8_R1;

import org.bukkit.craftbukkit.Packets;

public class PacketPlayOutTitle extends Packets.Title implements Packet {

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        this(action, text, -1, -1, -1);
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int in, int stay, int out) {
        super(action, text, in, stay, out);
    }
}
