// Part of the stand-in for the Minecraft server: a player on the server of version v1_8_R3.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Collection;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.craftbukkit.StandInPlayer;

public class CraftPlayer extends StandInPlayer {

    private final EntityPlayer entity = new EntityPlayer(this);

    public CraftPlayer(String name, Collection<String> permissions, boolean hasPlayedBefore) {
        super(name, permissions, hasPlayedBefore);
    }

    public EntityPlayer getHandle() {
        return entity;
    }
}
