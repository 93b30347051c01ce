/*
 * Looks up the tab-list header or footer lines for a permission node of the form
 * "loginmessages.tab.message.<name>" by matching <name>, ignoring case, against the keys under
 * Messages.Tab in the plugin config. Both methods share the same steps and differ only in reading
 * the Head or the Footer list. They return null when the prefix is absent, a config level is
 * missing, no key matches, or the matching key has no such list.
 */
package peltanor.loginmessages.managers;

import java.util.List;

import peltanor.loginmessages.Main;
import peltanor.loginmessages.utils.YMLConfig;

public class TabMessagesManager {

    /**
     * These are read once when the class is initialized, so Main.getPlugin() must already return
     * the plugin by the first use of this class.
     */
    private static Main plugin = Main.getPlugin();
    private static YMLConfig config = plugin.getConfig();

    public static List<String> getHead(String permission) {
        String perm = "loginmessages.tab.message.";
        if (!permission.startsWith(perm)) {
            return null;
        }

        if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null || config.getConfigurationSection("Messages.Tab") == null) {
            return null;
        }

        // For example, "loginmessages.tab.message.VIP" leaves "VIP", which matches a key written
        // "vip".
        String per = permission.replace(perm, "");
        for (String s : config.getConfigurationSection("Messages.Tab").getKeys(false)) {

            if (!per.equalsIgnoreCase(s)) {
                continue;
            }

            // A matching key without a Head does not end the search, so another key that differs
            // only in case can still supply the list.
            if (config.isSet("Messages.Tab." + s + ".Head")) {
                return config.getStringList("Messages.Tab." + s + ".Head");
            }
        }

        return null;
    }

    public static List<String> getFooter(String permission) {
        String perm = "loginmessages.tab.message.";
        if (!permission.startsWith(perm)) {
            return null;
        }
        if (config.getConfigurationSection("") == null || config.getConfigurationSection("Messages") == null || config.getConfigurationSection("Messages.Tab") == null) {
            return null;
        }

        String per = permission.replace(perm, "");
        for (String s : config.getConfigurationSection("Messages.Tab").getKeys(false)) {

            if (!per.equalsIgnoreCase(s)) {
                continue;
            }

            if (config.isSet("Messages.Tab." + s + ".Footer")) {
                return config.getStringList("Messages.Tab." + s + ".Footer");
            }
        }

        return null;
    }
}
