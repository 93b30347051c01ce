// Part of the stand-in for the Minecraft server: an online player. What the player receives is printed on lines
// that start with [<name>]. The subclass org.bukkit.craftbukkit.<version>.entity.CraftPlayer is the
// player of that version's server, with its packet connection.
package org.bukkit.craftbukkit;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class StandInPlayer implements Player {

    private final String name;
    private final Set<String> permissions;
    private final boolean hasPlayedBefore;
    private final Location location = new Location();

    public StandInPlayer(String name, Collection<String> permissions, boolean hasPlayedBefore) {
        this.name = name;
        this.permissions = new LinkedHashSet<String>(permissions);
        this.hasPlayedBefore = hasPlayedBefore;
    }

    /** Prints each line of what the player receives. */
    public void receive(String text) {
        for (String line : text.split("\n", -1)) {
            System.out.println("[" + name + "] " + line);
        }
    }

    @Override
    public void sendMessage(String message) {
        receive(message);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("sound " + sound + " volume " + volume + " pitch " + pitch);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public boolean hasPlayedBefore() {
        return hasPlayedBefore;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    @Override
    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        Set<PermissionAttachmentInfo> infos = new LinkedHashSet<PermissionAttachmentInfo>();
        for (String permission : permissions) {
            infos.add(new PermissionAttachmentInfo(permission));
        }
        return infos;
    }
}
