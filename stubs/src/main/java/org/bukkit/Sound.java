// Part of the stand-in for the Minecraft server: a few of the sounds of 1.9 to 1.12, named as Sound.valueOf reads them from config.yml.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_PLING,
    ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_PLAYER_LEVELUP
}
