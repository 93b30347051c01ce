/*
 * Contract for showing text in a player's action bar, with one implementation per server version.
 */
package peltanor.loginmessages.nms;

import org.bukkit.entity.Player;

public interface ActionBar {

    public void sendActionbar(Player player, String message);

}
