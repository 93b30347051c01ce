package peltanor.loginmessages.nms;

import java.lang.reflect.Field;

import org.bukkit.entity.Player;

/**
 * One implementation per server version, chosen by NMSVersionChecker.setupTab.
 */
public interface Tab {

    public void sendTab(Player player, String header, String footer);

    /**
     * PacketPlayOutPlayerListHeaderFooter has no constructor taking both texts in any version, so
     * its fields a (header) and b (footer) are set by reflection.
     */
    public static void setHeaderFooter(Object packet, Object header, Object footer) {
        try {
            Field a = packet.getClass().getDeclaredField("a");
            a.setAccessible(true);
            a.set(packet, header);
            Field b = packet.getClass().getDeclaredField("b");
            b.setAccessible(true);
            b.set(packet, footer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
