// Part of the stand-in for the Minecraft server: a packet of version v1_8_R2.
package net.minecraft.server.v1_8_R2;

public interface Packet {
}
