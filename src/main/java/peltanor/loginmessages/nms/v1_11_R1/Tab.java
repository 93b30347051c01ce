package peltanor.loginmessages.nms.v1_11_R1;

import java.lang.reflect.Field;

import net.minecraft.server.v1_11_R1.IChatBaseComponent;
import net.minecraft.server.v1_11_R1.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_11_R1.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Tab implements peltanor.loginmessages.nms.Tab {

    @Override
    public void sendTab(Player player, String header, String footer) {

        // Each text becomes the text field of a one-field JSON object, as in ActionBar.
        IChatBaseComponent chatHeader = ChatSerializer.a("{\"text\": \"" + header + "\"}");
        IChatBaseComponent chatFooter = ChatSerializer.a("{\"text\": \"" + footer + "\"}");

        // The packet has no constructor taking both texts, so its fields a (header) and b
        // (footer) are set by reflection.
        PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();
        try {
            Field a = packet.getClass().getDeclaredField("a");
            a.setAccessible(true);
            a.set(packet, chatHeader);
            Field b = packet.getClass().getDeclaredField("b");
            b.setAccessible(true);
            b.set(packet, chatFooter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);

    }

}
