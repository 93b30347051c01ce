// Part of the stand-in for the Minecraft server: a task that the scheduler runs; the plug-in only keeps it.
package org.bukkit.scheduler;

public interface BukkitTask {
}
