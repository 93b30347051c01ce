/*
 * Shows one player a title and subtitle on this server version. Each text is parsed from a
 * one-field JSON object into a chat component; the TITLE and SUBTITLE packets are then sent,
 * followed by a TIMES packet from sendTime. The order is always title, subtitle, times.
 */
package peltanor.loginmessages.nms.v1_8_R2;

import com.google.gson.JsonPrimitive;

import net.minecraft.server.v1_8_R2.IChatBaseComponent;
import net.minecraft.server.v1_8_R2.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_8_R2.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R2.PacketPlayOutTitle.EnumTitleAction;

import org.bukkit.craftbukkit.v1_8_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Title implements peltanor.loginmessages.nms.Title {

    @Override
    public void sendTitle(Player player, String msgTitle, String msgSubTitle, int in, int ticks, int out) {

        // Each text becomes the text field of a one-field JSON object, as in ActionBar.
        IChatBaseComponent chatTitle = ChatSerializer.a("{\"text\": " + new JsonPrimitive(msgTitle) + "}");
        // JsonPrimitive quotes and escapes the subtitle text, which keeps the JSON valid whatever
        // characters the message contains.
        IChatBaseComponent chatSubTitle = ChatSerializer.a("{\"text\": " + new JsonPrimitive(msgSubTitle) + "}");

        PacketPlayOutTitle titlePacket = new PacketPlayOutTitle(EnumTitleAction.TITLE, chatTitle);
        PacketPlayOutTitle subTitlePacket = new PacketPlayOutTitle(EnumTitleAction.SUBTITLE, chatSubTitle);

        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(titlePacket);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(subTitlePacket);
        // sendTime comes after both text packets; an empty text is still sent as its own packet
        // rather than skipped.
        sendTime(player, in, ticks, out);

    }

    /**
     * The caller's three timing values are placed into the TIMES packet as given, for example 10,
     * 60, 10.
     */
    private static void sendTime(Player player, int in, int ticks, int out) {

        // The times packet carries no text, so its component is null.
        PacketPlayOutTitle timesPacket = new PacketPlayOutTitle(EnumTitleAction.TIMES, null, in, ticks, out);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(timesPacket);
    }

}
