// Part of the stand-in for the Minecraft server: a chat component of version v1_12_R1.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.Packets;

public interface IChatBaseComponent extends Packets.Text {

    class ChatSerializer {

        public static IChatBaseComponent a(String json) {
            final String text = Packets.parse(json);
            return () -> text;
        }
    }
}
