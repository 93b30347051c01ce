// Part of the stand-in for the Minecraft server: the tab list's header and footer of
// version v1_8_R1, held in the fields a and b.
package net.minecraft.server.v1_8_R1;

import org.bukkit.craftbukkit.Packets;

public class PacketPlayOutPlayerListHeaderFooter extends Packets.HeaderFooter implements Packet {

    private IChatBaseComponent a;
    private IChatBaseComponent b;

    @Override
    protected IChatBaseComponent header() {
        return a;
    }

    @Override
    protected IChatBaseComponent footer() {
        return b;
    }
}
