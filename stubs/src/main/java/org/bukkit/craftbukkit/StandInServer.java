// Part of the stand-in for the Minecraft server: the server itself, also its plug-in manager and scheduler. A subclass
// in org.bukkit.craftbukkit.<version> is the server of that version; this class alone is a server
// whose package names no version.
package org.bukkit.craftbukkit;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, BukkitScheduler {

    private final JavaPluginLoader loader = new JavaPluginLoader(this);
    private final List<Plugin> plugins = new ArrayList<Plugin>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
    private final List<Handler> handlers = new ArrayList<Handler>();
    private final List<Task> tasks = new ArrayList<Task>();
    private final ExecutorService asyncTasks = Executors.newCachedThreadPool();
    private final Map<String, StandInPlayer> online = new LinkedHashMap<String, StandInPlayer>();
    private final Set<String> playedBefore = new HashSet<String>();
    private long currentTick;

    /** Loads and enables the plug-in jar, registering the commands of its plugin.yml. */
    public void load(File file) throws Exception {
        Plugin plugin = loader.loadPlugin(file);
        plugins.add(plugin);
        for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey(), plugin);
            Map<String, Object> values = entry.getValue() != null ? entry.getValue() : Collections.<String, Object>emptyMap();
            Object aliases = values.get("aliases");
            command.setAliases(aliases instanceof List ? toStrings((List<?>) aliases) : aliases != null ? Arrays.asList(aliases.toString()) : new ArrayList<String>());
            if (values.get("usage") != null) {
                command.setUsage(values.get("usage").toString());
            }
            commands.put(command.getName().toLowerCase(), command);
            for (String alias : command.getAliases()) {
                commands.put(alias.toLowerCase(), command);
            }
        }
        enablePlugin(plugin);
    }

    private static List<String> toStrings(List<?> list) {
        List<String> strings = new ArrayList<String>();
        for (Object item : list) {
            strings.add(String.valueOf(item));
        }
        return strings;
    }

    /** Lets the running asynchronous tasks finish, then disables the plug-ins. */
    public void stop() throws InterruptedException {
        asyncTasks.shutdown();
        asyncTasks.awaitTermination(30, TimeUnit.SECONDS);
        for (Plugin plugin : plugins) {
            disablePlugin(plugin);
        }
    }

    /** A name's first join in a run is a first join; the player holds exactly the given nodes. */
    public void join(String name, Collection<String> permissions) throws Exception {
        if (online.containsKey(name)) {
            System.out.println(name + " is already online");
            return;
        }
        // Whether the name joined before is known only within this run, unlike a real server,
        // which reads it from saved player data.
        StandInPlayer player = newPlayer(name, permissions, !playedBefore.add(name));
        online.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00A7e" + name + " joined the game");
        callEvent(event);
        broadcast(event.getJoinMessage());
    }

    /** The player of this server's version: org.bukkit.craftbukkit.<version>.entity.CraftPlayer. */
    private StandInPlayer newPlayer(String name, Collection<String> permissions, boolean hasPlayedBefore) throws Exception {
        try {
            Class<?> type = Class.forName(getClass().getPackage().getName() + ".entity.CraftPlayer");
            return (StandInPlayer) type.getConstructor(String.class, Collection.class, boolean.class).newInstance(name, permissions, hasPlayedBefore);
        } catch (ClassNotFoundException e) {
            return new StandInPlayer(name, permissions, hasPlayedBefore);
        }
    }

    public void quit(String name) {
        StandInPlayer player = online.get(name);
        if (player == null) {
            System.out.println(name + " is not online");
            return;
        }
        PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00A7e" + name + " left the game");
        callEvent(event);
        online.remove(name);
        broadcast(event.getQuitMessage());
    }

    private void broadcast(String message) {
        if (message != null) {
            System.out.println(message);
            for (StandInPlayer player : online.values()) {
                player.sendMessage(message);
            }
        }
    }

    /** A server list ping: the MOTD that the event ends with. */
    public String ping() {
        // The MOTD always starts as this fixed text here, unlike a real server, which takes it
        // from server.properties.
        ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server");
        callEvent(event);
        return event.getMotd();
    }

    public Player getPlayer(String name) {
        return online.get(name);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // A copy made now, which later joins and quits don't change, unlike CraftBukkit, whose
        // collection is a live read-only view.
        return Collections.unmodifiableCollection(new ArrayList<StandInPlayer>(online.values()));
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
            e.printStackTrace();
            return false;
        }
    }

    /** Calls each @EventHandler method that takes this event, unless its plug-in is disabled. */
    @Override
    public void callEvent(Event event) {
        // Handlers run in the order they were registered, with no sorting by EventPriority and no
        // ignoreCancelled check, unlike Bukkit.
        for (Handler handler : handlers) {
            if (handler.plugin.isEnabled() && handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    System.out.println("[SEVERE] Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getName());
                    e.getCause().printStackTrace();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here, and a disabled plug-in may register, unlike Bukkit,
        // which also scans the class's declared non-public methods and throws
        // IllegalPluginAccessException for a disabled plug-in.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        System.out.println("[INFO] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        loader.enablePlugin(plugin);
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            System.out.println("[INFO] Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            loader.disablePlugin(plugin);
        }
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // No check that the plug-in is enabled, unlike Bukkit, which throws
        // IllegalPluginAccessException; the task waits for tick, since nothing advances
        // currentTick on its own.
        Task scheduled = new Task(plugin, task, currentTick + delay, period);
        tasks.add(scheduled);
        return scheduled;
    }

    /** Runs the task at once on a thread of its own, not on the server's. */
    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Task scheduled = new Task(plugin, task, currentTick, 0);
        asyncTasks.execute(scheduled);
        return scheduled;
    }

    /** Runs the server n ticks; on each, the tasks that are due and whose plug-in is enabled run. */
    public void tick(int n) {
        // Ticks pass only when this is called, never on their own as on a real server.
        for (int i = 0; i < n; i++) {
            currentTick++;
            for (Task task : new ArrayList<Task>(tasks)) {
                if (task.plugin.isEnabled() && task.nextRun <= currentTick) {
                    task.nextRun += task.period;
                    task.run();
                }
            }
        }
    }

    /** A plug-in's @EventHandler method and the listener it belongs to. */
    private static final class Handler {

        private final Plugin plugin;
        private final Listener listener;
        private final Method method;

        private Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    private static final class Task implements BukkitTask, Runnable {

        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        private Task(Plugin plugin, Runnable runnable, long nextRun, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        /** Runs the task once; an exception is logged, as the server logs it, and does not stop the caller. */
        @Override
        public void run() {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                System.out.println("[WARNING] A task of " + plugin.getName() + " generated an exception");
                e.printStackTrace();
            }
        }
    }
}
