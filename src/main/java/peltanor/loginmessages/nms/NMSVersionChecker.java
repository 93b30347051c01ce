/*
 * Chooses the server-version-specific ActionBar, Title and Tab implementations from the
 * CraftBukkit package name and stores each in a public static field. Each setup method parses the
 * version on its own and reports whether its field is set. Callers must run the matching setup
 * before using a field, which is otherwise null. A version not in the list leaves the field
 * unchanged, so its setup returns false unless an earlier call already set it.
 */
package peltanor.loginmessages.nms;

import org.bukkit.Bukkit;

import peltanor.loginmessages.Main;

public class NMSVersionChecker {

    private static Main plugin = Main.getPlugin();

    public static ActionBar actionbar;
    public static Title title;
    public static Tab tab;

    public static boolean setupActionbar() {
        String version;
        try {
            // Dots become commas first because split takes a regex, in which "." matches any
            // character. For example, "org.bukkit.craftbukkit.v1_12_R1" splits so that index 3 is
            // "v1_12_R1". A package with fewer than four parts throws at index 3, and the method
            // reports false.
            version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
        } catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
            return false;
        }
        // Only this setup logs the version, though all three parse it.
        plugin.getLogger().info("Your server is running version " + version);
        // The comparisons are exact and case-sensitive, so any other name falls through with
        // actionbar unchanged.
        if (version.equals("v1_8_R1")) {
            actionbar = new peltanor.loginmessages.nms.v1_8_R1.ActionBar();
        } else if (version.equals("v1_8_R2")) {
            actionbar = new peltanor.loginmessages.nms.v1_8_R2.ActionBar();
        } else if (version.equals("v1_8_R3")) {
            actionbar = new peltanor.loginmessages.nms.v1_8_R3.ActionBar();
        } else if (version.equals("v1_9_R1")) {
            actionbar = new peltanor.loginmessages.nms.v1_9_R1.ActionBar();
        } else if (version.equals("v1_9_R2")) {
            actionbar = new peltanor.loginmessages.nms.v1_9_R2.ActionBar();
        } else if (version.equals("v1_10_R1")) {
            actionbar = new peltanor.loginmessages.nms.v1_10_R1.ActionBar();
        } else if (version.equals("v1_11_R1")) {
            actionbar = new peltanor.loginmessages.nms.v1_11_R1.ActionBar();
        } else if (version.equals("v1_12_R1")) {
            actionbar = new peltanor.loginmessages.nms.v1_12_R1.ActionBar();
        }
        return actionbar != null;

    }

    /**
     * Uses the same parsing as setupActionbar and follows the same fallthrough rule for unknown
     * versions.
     */
    public static boolean setupTitle() {
        String version;
        try {
            version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
        } catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
            return false;
        }
        if (version.equals("v1_8_R1")) {
            title = new peltanor.loginmessages.nms.v1_8_R1.Title();
        } else if (version.equals("v1_8_R2")) {
            title = new peltanor.loginmessages.nms.v1_8_R2.Title();
        } else if (version.equals("v1_8_R3")) {
            title = new peltanor.loginmessages.nms.v1_8_R3.Title();
        } else if (version.equals("v1_9_R1")) {
            title = new peltanor.loginmessages.nms.v1_9_R1.Title();
        } else if (version.equals("v1_9_R2")) {
            title = new peltanor.loginmessages.nms.v1_9_R2.Title();
        } else if (version.equals("v1_10_R1")) {
            title = new peltanor.loginmessages.nms.v1_10_R1.Title();
        } else if (version.equals("v1_11_R1")) {
            title = new peltanor.loginmessages.nms.v1_11_R1.Title();
        } else if (version.equals("v1_12_R1")) {
            title = new peltanor.loginmessages.nms.v1_12_R1.Title();
        }
        return (title != null);
    }

    /**
     * Uses the same parsing and version list as setupTitle, but fills the tab field instead.
     */
    public static boolean setupTab() {
        String version;
        try {
            version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
        } catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
            return false;
        }
        if (version.equals("v1_8_R1")) {
            tab = new peltanor.loginmessages.nms.v1_8_R1.Tab();
        } else if (version.equals("v1_8_R2")) {
            tab = new peltanor.loginmessages.nms.v1_8_R2.Tab();
        } else if (version.equals("v1_8_R3")) {
            tab = new peltanor.loginmessages.nms.v1_8_R3.Tab();
        } else if (version.equals("v1_9_R1")) {
            tab = new peltanor.loginmessages.nms.v1_9_R1.Tab();
        } else if (version.equals("v1_9_R2")) {
            tab = new peltanor.loginmessages.nms.v1_9_R2.Tab();
        } else if (version.equals("v1_10_R1")) {
            tab = new peltanor.loginmessages.nms.v1_10_R1.Tab();
        } else if (version.equals("v1_11_R1")) {
            tab = new peltanor.loginmessages.nms.v1_11_R1.Tab();
        } else if (version.equals("v1_12_R1")) {
            tab = new peltanor.loginmessages.nms.v1_12_R1.Tab();
        }
        return tab != null;
    }
}
