package peltanor.loginmessages.nms.v1_12_R1;

import com.google.gson.JsonPrimitive;

import net.minecraft.server.v1_12_R1.ChatMessageType;
import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_12_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBar implements peltanor.loginmessages.nms.ActionBar {

    @Override
    public void sendActionbar(Player player, String msg) {

        // The message becomes the text field of a one-field JSON object, so "hi" gives {"text":
        // "hi"}.
        IChatBaseComponent cbc = ChatSerializer.a("{\"text\": " + new JsonPrimitive(msg) + "}");
        // Unlike the older versions, this constructor takes a ChatMessageType and no position
        // byte; GAME_INFO puts the text in the action bar.
        PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, ChatMessageType.GAME_INFO);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(ppoc);

    }

}
