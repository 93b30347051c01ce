// Part of the stand-in for the Minecraft server: where a chat packet of version v1_12_R1 shows its
// text, in the order of the older versions' position bytes.
package net.minecraft.server.v1_12_R1;

public enum ChatMessageType {
    CHAT, SYSTEM, GAME_INFO
}
