/*
 * Contract for sending a player a title and subtitle with fade-in, stay and fade-out times.
 */
package peltanor.loginmessages.nms;

import org.bukkit.entity.Player;

public interface Title {

    public void sendTitle(Player player, String title, String subtitle, int in, int ticks, int out);

}
