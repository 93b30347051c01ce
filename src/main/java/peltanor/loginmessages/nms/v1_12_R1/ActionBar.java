package peltanor.loginmessages.nms.v1_12_R1;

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
        IChatBaseComponent cbc = ChatSerializer.a("{\"text\": \"" + msg + "\"}");
        // Unlike the older versions, this constructor takes only the component and no position
        // byte.
        PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(ppoc);

    }

}
