/*
 * Sends one player a tab-list header and footer on this server version: both texts become JSON
 * chat components, the Tab interface's static helper sets them on one packet, and the packet is
 * written to the player's connection.
 */
package peltanor.loginmessages.nms.v1_8_R3;

import com.google.gson.JsonPrimitive;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Tab implements peltanor.loginmessages.nms.Tab {

    @Override
    public void sendTab(Player player, String header, String footer) {

        // Each text becomes the text field of a one-field JSON object, as in ActionBar.
        IChatBaseComponent chatHeader = ChatSerializer.a("{\"text\": " + new JsonPrimitive(header) + "}");
        IChatBaseComponent chatFooter = ChatSerializer.a("{\"text\": " + new JsonPrimitive(footer) + "}");

        // The no-argument packet carries nothing until the helper call below fills it, so that
        // call must come before sendPacket.
        PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();
        peltanor.loginmessages.nms.Tab.setHeaderFooter(packet, chatHeader, chatFooter);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);

    }

}
