// Part of the stand-in for the Minecraft server: what the net.minecraft.server classes of every version share. A
// packet's toString is what the player sees of it, one line each; a new line inside a text shows
// as \n.
package org.bukkit.craftbukkit;

import com.google.gson.JsonParser;

public final class Packets {

    private Packets() {
    }

    /** A chat component: each version's IChatBaseComponent is one. */
    public interface Text {

        String text();
    }

    /** The text field of a JSON text component, read leniently as Gson reads it. */
    public static String parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
    }

    private static String show(Text text) {
        return text == null ? "" : text.text().replace("\n", "\\n");
    }

    /** PacketPlayOutChat: position 2 is the action bar. */
    public abstract static class Chat {

        private final Text text;
        private final byte position;

        protected Chat(Text text, byte position) {
            this.text = text;
            this.position = position;
        }

        @Override
        public String toString() {
            return (position == 2 ? "action bar: " : "chat: ") + show(text);
        }
    }

    /** PacketPlayOutTitle: a title, a subtitle, or the times (fade in, stay, fade out) in ticks. */
    public abstract static class Title {

        private final Enum<?> action;
        private final Text text;
        private final int in;
        private final int stay;
        private final int out;

        protected Title(Enum<?> action, Text text, int in, int stay, int out) {
            this.action = action;
            this.text = text;
            this.in = in;
            this.stay = stay;
            this.out = out;
        }

        @Override
        public String toString() {
            return "title " + action + ": " + (action.name().equals("TIMES") ? in + " " + stay + " " + out : show(text));
        }
    }

    /** PacketPlayOutPlayerListHeaderFooter, whose own fields a and b hold the header and footer. */
    public abstract static class HeaderFooter {

        protected abstract Text header();

        protected abstract Text footer();

        @Override
        public String toString() {
            return "tab header: " + show(header()) + "\ntab footer: " + show(footer());
        }
    }
}
