// Part of the stand-in for the Minecraft server: what a title packet of version v1_8_R1 sets.
package net.minecraft.server.v1_8_R1;

public enum EnumTitleAction {
    TITLE, SUBTITLE, TIMES
}
