/*
 * Server stand-in: a small program that plays a Bukkit server's part for STTowns and no more. It is no game server.
 * It loads the plug-in named by plugin.yml and enables it, keeps an in-memory economy for it, and reads lines:
 *   join <name>                        the player comes online
 *   quit <name>                        the player goes offline
 *   <name> /<command> [args...]        the online player sends the command
 *   money <name> <amount>              sets the player's balance
 *   stop                               lets the queued and async tasks finish, then exits (so does the end of input)
 * It prints each message a player gets as "[to <name>] <text>", each broadcast as "[broadcast] <text>", and the
 * plug-in's log lines. Commands, events and later tasks run on one server thread, 20 ticks a second.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, BukkitScheduler, PluginManager, ServicesManager, Economy {

	private final PrintStream console;
	private final File namesFile;
	private final File pluginsFolder;
	private final ScheduledThreadPoolExecutor serverThread = new ScheduledThreadPoolExecutor(1);
	private final ExecutorService asyncThread = Executors.newSingleThreadExecutor();
	private final Map<String, Player> online = new ConcurrentHashMap<>();
	/** The name of each player who has ever joined, by UUID; kept in the working folder. */
	private final Properties names = new Properties();
	private final Map<String, Double> balances = new ConcurrentHashMap<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
	private JavaPlugin plugin;

	public StandInServer(File folder, PrintStream console) {
		this.console = console;
		this.namesFile = new File(folder, "players.properties");
		this.pluginsFolder = new File(folder, "plugins");
		serverThread.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		try {
			server.start();
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
				server.dispatch(line);
		} finally {
			server.stop();
		}
	}

	/** Loads the plug-in that plugin.yml names, as a server does, and enables it on the server thread. */
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Bukkit.setServer(this);
		if (namesFile.exists())
			try (Reader reader = Files.newBufferedReader(namesFile.toPath())) {
				names.load(reader);
			}
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(pluginsFolder, name), ((Map<String, Object>) description.get("commands")).keySet(), console);
		serverThread.submit(plugin::onEnable).get();
	}

	/** Queues one console line for the server thread. */
	public void dispatch(String line) {
		runTaskLater(plugin, () -> {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("join"))
				join(words[1]);
			else if (words[0].equals("quit"))
				quit(words[1]);
			else if (words[0].equals("money"))
				balances.put(words[1].toLowerCase(), Double.parseDouble(words[2]));
			else if (words.length > 1 && words[1].startsWith("/"))
				command(words);
			else
				console.println("Unknown line: " + line);
		}, 0);
	}

	/** Lets the queued tasks and then the async ones finish; tasks for later are dropped. */
	public void stop() throws Exception {
		serverThread.submit(() -> {
		}).get();
		serverThread.shutdown();
		asyncThread.shutdown();
		asyncThread.awaitTermination(1, TimeUnit.MINUTES);
	}

	private void join(String name) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		Player player = new OnlinePlayer(name, uuid);
		online.put(name.toLowerCase(), player);
		names.setProperty(uuid.toString(), name);
		try (Writer writer = Files.newBufferedWriter(namesFile.toPath())) {
			names.store(writer, "names of the players who have joined");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		callEvent(new PlayerJoinEvent(player));
	}

	private void quit(String name) {
		callEvent(new PlayerQuitEvent(online.remove(name.toLowerCase())));
	}

	private void command(String[] words) {
		Player player = getPlayer(words[0]);
		String label = words[1].substring(1);
		PluginCommand command = plugin.getCommand(label);
		if (player == null)
			console.println(words[0] + " is not online");
		else if (command == null)
			console.println("Unknown command: " + words[1]);
		else
			command.getExecutor().onCommand(player, command, label, Arrays.copyOfRange(words, 2, words.length));
	}

	private void callEvent(Object event) {
		for (Map.Entry<Listener, Method> handler : handlers)
			if (handler.getValue().getParameterTypes()[0].isInstance(event))
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
	}

	private void print(String to, String message) {
		console.println(to + " " + message.replaceAll("\u00A7.", ""));
	}

	@Override
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.add(Map.entry(listener, method));
	}

	@Override
	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		asyncThread.execute(task);
	}

	/** An exception from a task or command is printed and the server goes on. */
	@Override
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		serverThread.schedule(() -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}, delay * 50, TimeUnit.MILLISECONDS);
	}

	@Override
	public <T> T load(Class<T> service) {
		return service.isInstance(this) ? service.cast(this) : null;
	}

	@Override
	public boolean has(OfflinePlayer player, double amount) {
		return balances.getOrDefault(player.getName().toLowerCase(), 0.0) >= amount;
	}

	@Override
	public void withdrawPlayer(OfflinePlayer player, double amount) {
		balances.merge(player.getName().toLowerCase(), -amount, Double::sum);
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	@Override
	public Player getPlayer(String name) {
		return online.get(name.toLowerCase());
	}

	@Override
	public Player getPlayer(UUID uuid) {
		for (Player player : online.values())
			if (player.getUniqueId().equals(uuid))
				return player;
		return null;
	}

	@Override
	public OfflinePlayer getOfflinePlayer(UUID uuid) {
		return () -> names.getProperty(uuid.toString());
	}

	@Override
	public void broadcastMessage(String message) {
		print("[broadcast]", message);
	}

	private class OnlinePlayer implements Player {

		private final String name;
		private final UUID uuid;

		OnlinePlayer(String name, UUID uuid) {
			this.name = name;
			this.uuid = uuid;
		}

		@Override
		public void sendMessage(String message) {
			if (isOnline())
				print("[to " + name + "]", message);
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public UUID getUniqueId() {
			return uuid;
		}

		@Override
		public boolean isOnline() {
			return online.get(name.toLowerCase()) == this;
		}
	}
}
