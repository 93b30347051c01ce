// Part of the stand-in for the Minecraft server: reads a JSON chat component of version v1_8_R1.
package net.minecraft.server.v1_8_R1;

import org.bukkit.craftbukkit.Packets;

public class ChatSerializer {

    public static IChatBaseComponent a(String json) {
        final String text = Packets.parse(json);
        return () -> text;
    }
}
