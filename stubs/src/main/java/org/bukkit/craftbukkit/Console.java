// Part of the stand-in for the Minecraft server: its start. It starts the server of the version named by the first
// argument (default v1_12_R1), loads the plug-in jar named by the second (default
// target/LoginMessages.jar) and then reads one command a line from standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

public final class Console implements CommandSender {

    private static final String HELP = "Commands: join <name> [<permission> ...] | quit <name> | ping | tick [<n>] | as <name> <command line> | stop | any other line is a command typed at the console";

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
        String version = args.length > 0 ? args[0] : "v1_12_R1";
        StandInServer server;
        try {
            server = (StandInServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            server = new StandInServer();
        }
        Bukkit.setServer(server);
        System.out.println("[INFO] Starting the stand-in Minecraft server " + server.getClass().getName());
        server.load(new File(args.length > 1 ? args[1] : "target/LoginMessages.jar"));
        System.out.println("[INFO] Done. " + HELP);

        Console console = new Console();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                console.run(server, line.trim());
            } catch (RuntimeException e) {
                System.out.println(HELP);
            }
        }
        server.stop();
    }

    private void run(StandInServer server, String line) throws Exception {
        String[] words = line.split(" +");
        if (line.isEmpty()) {
            return;
        } else if (words[0].equals("join")) {
            server.join(words[1], Arrays.asList(words).subList(2, words.length));
        } else if (words[0].equals("quit")) {
            server.quit(words[1]);
        } else if (words[0].equals("ping")) {
            System.out.println("MOTD: " + server.ping());
        } else if (words[0].equals("tick")) {
            server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
        } else if (words[0].equals("as")) {
            Player player = server.getPlayer(words[1]);
            if (player == null) {
                System.out.println(words[1] + " is not online");
            } else {
                server.dispatchCommand(player, line.split(" +", 3)[2]);
            }
        } else {
            server.dispatchCommand(this, line);
        }
    }

    /** The console receives a message as a plain line. */
    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    /** The console holds every permission. */
    @Override
    public boolean hasPermission(String name) {
        // A real console, as an operator, lacks a node whose registered default is false; here no
        // node is refused.
        return true;
    }

    /**
     * Always empty here, though hasPermission grants everything; a real console lists the
     * permissions it holds as an operator.
     */
    @Override
    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        return Collections.emptySet();
    }
}
