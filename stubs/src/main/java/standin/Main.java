// Stand-in for a Minecraft server (see README.md): loads the plugin jar named on its command line as a Bukkit server
// does, runs the scheduler by ticks and turns console lines into what players do.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Main implements Server, PluginManager, BukkitScheduler {
	private final StandinWorld world = new StandinWorld();
	private final Map<String, StandinPlayer> players = new LinkedHashMap<String, StandinPlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<Map.Entry<Method, Listener>>();
	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private final CommandSender console = new CommandSender() {
		@Override
		public String getName() {
			return "console";
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}
	};
	private JavaPlugin plugin;
	private boolean stopped;
	private long tick;
	private int lastTaskId;

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Main server = new Main();
		Bukkit.setServer(server);
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && !server.stopped; line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				try {
					server.run(line.trim().split("\\s+"));
				} catch (RuntimeException e) {
					e.printStackTrace(System.out);
				}
			}
		}
		server.shutdown();
	}

	@SuppressWarnings("unchecked")
	private void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Main.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin.loadingFolder = new File("plugins", (String) description.get("name"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			commands.put(command.getKey(), new PluginCommand((String) command.getValue().get("usage")));
		}
		plugin.onEnable();
	}

	private void run(String[] a) {
		StandinPlayer player = players.get(a.length > 1 ? a[1] : "");
		switch (a[0]) {
		case "join":
			if (player == null) {
				player = new StandinPlayer(a[1], spawn());
				players.put(a[1], player);
			}
			callEvent(new PlayerJoinEvent(player));
			break;
		case "chat":
			String text = String.join(" ", Arrays.copyOfRange(a, 2, a.length));
			if (text.startsWith("/")) {
				command(player, text.substring(1).split(" "));
			} else if (!callEvent(new AsyncPlayerChatEvent(player, text))) {
				for (StandinPlayer each : players.values()) {
					each.sendMessage("<" + player.getName() + "> " + text);
				}
			}
			break;
		case "tp":
			float yaw = a.length > 6 ? Float.parseFloat(a[5]) : 0, pitch = a.length > 6 ? Float.parseFloat(a[6]) : 0;
			player.teleport(new Location(player.getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
					Double.parseDouble(a[4]), yaw, pitch));
			break;
		case "place":
			Block placed = blockAt(player.getWorld(), a, 3);
			Material before = placed.getType();
			placed.setType(Material.valueOf(a[2].toUpperCase()));
			if (callEvent(new BlockPlaceEvent(placed, player))) {
				placed.setType(before);
			}
			break;
		case "break":
			Block broken = blockAt(player.getWorld(), a, 2);
			if (!callEvent(new BlockBreakEvent(broken, player))) {
				broken.setType(Material.AIR);
			}
			break;
		case "hit":
			callEvent(new EntityDamageByEntityEvent(player, players.get(a[2])));
			break;
		case "die":
			List<ItemStack> drops = player.inventory.takeAll();
			callEvent(new PlayerDeathEvent(drops));
			System.out.println(player.getName() + " dropped " + drops);
			PlayerRespawnEvent respawn = new PlayerRespawnEvent(player, spawn());
			callEvent(respawn);
			player.teleport(respawn.getRespawnLocation());
			break;
		case "wait":
			// Scheduled tasks advance only inside a wait line, at 20 ticks per second asked for,
			// unlike a server that ticks on its own.
			for (long ticks = 20 * Long.parseLong(a[1]); ticks > 0 && !stopped; ticks--) {
				tick();
			}
			break;
		case "quit":
			// Removes the player without any quit event, whereas Bukkit fires PlayerQuitEvent.
			players.remove(a[1]);
			break;
		case "show":
			System.out.println(player);
			break;
		case "block":
			System.out.println(blockAt(world, a, 1).getType());
			break;
		case "stop":
			shutdown();
			break;
		default:
			command(console, a);
		}
	}

	private Location spawn() {
		return new Location(world, 0, 64, 0);
	}

	private static Block blockAt(World world, String[] a, int from) {
		return world.getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private void command(CommandSender sender, String[] words) {
		PluginCommand command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Hands the event to every handler that takes it; returns whether it ends cancelled. */
	private boolean callEvent(Event event) {
		// Handlers run in registration order; Bukkit sorts them by EventPriority.
		for (Map.Entry<Method, Listener> handler : handlers) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (ReflectiveOperationException e) {
					(e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace(System.out);
				}
			}
		}
		return event.isCancelled();
	}

	private void tick() {
		tick++;
		for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task != null && task.next == tick && !stopped) {
				task.next += task.period;
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					e.printStackTrace(System.out);
				}
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned; Bukkit also registers the listener class's own
		// non-public handler methods.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new AbstractMap.SimpleEntry<Method, Listener>(method, listener));
			}
		}
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		tasks.put(++lastTaskId, new Task(runnable, tick + Math.max(delay, 1), Math.max(period, 1)));
		return lastTaskId;
	}

	@Override
	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	@Override
	public List<World> getWorlds() {
		return Collections.<World>singletonList(world);
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public Player getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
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
	public int broadcastMessage(String message) {
		// Only prints the message; Bukkit also sends the text to each online player.
		System.out.println("[broadcast] " + message);
		return players.size();
	}

	@Override
	public void shutdown() {
		// Writes no world files; it only reports each world's auto-save flag.
		if (!stopped) {
			stopped = true;
			plugin.onDisable();
			for (World each : getWorlds()) {
				System.out.println(each.getName() + (each.isAutoSave() ? " saved" : " not saved (auto-save off)"));
			}
		}
	}

	private static final class Task {
		final Runnable runnable;
		long next;
		final long period;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
}
