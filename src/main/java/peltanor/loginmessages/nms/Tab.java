package peltanor.loginmessages.nms;

import org.bukkit.entity.Player;

/**
 * One implementation per server version, chosen by NMSVersionChecker.setupTab.
 */
public abstract interface Tab {

    public abstract void sendTab(Player player, String header, String footer);

}
