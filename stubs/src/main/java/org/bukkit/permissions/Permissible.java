// Part of the stand-in for the Minecraft server.
package org.bukkit.permissions;

import java.util.Set;

public interface Permissible {

    boolean hasPermission(String name);

    Set<PermissionAttachmentInfo> getEffectivePermissions();
}
