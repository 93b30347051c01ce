// Part of the stand-in for the Minecraft server: a packet of version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public interface Packet {
}
