package peltanor.loginmessages.nms;

import org.bukkit.entity.Player;

/**
 * One implementation per server version, chosen by NMSVersionChecker.setupTitle.
 */
public abstract interface Title {

    public abstract void sendTitle(Player player, String title, String subtitle, int in, int ticks, int out);

}
