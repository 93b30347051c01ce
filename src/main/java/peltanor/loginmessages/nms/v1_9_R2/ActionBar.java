/*
 * Gives one player an action-bar message: the text is wrapped as a JSON chat component, parsed by
 * the server's serializer, and sent as a chat packet on that player's own connection.
 */
package peltanor.loginmessages.nms.v1_9_R2;

import com.google.gson.JsonPrimitive;

import net.minecraft.server.v1_9_R2.IChatBaseComponent;
import net.minecraft.server.v1_9_R2.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_9_R2.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBar implements peltanor.loginmessages.nms.ActionBar {

    @Override
    public void sendActionbar(Player player, String msg) {

        // JsonPrimitive quotes and escapes msg, so quotes inside the text keep the JSON valid.
        IChatBaseComponent cbc = ChatSerializer.a("{\"text\": " + new JsonPrimitive(msg) + "}");
        // Position byte 2 puts the text in the action bar.
        PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte) 2);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(ppoc);

    }

}
