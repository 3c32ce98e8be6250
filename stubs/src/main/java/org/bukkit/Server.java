// Stand-in for a Bukkit server and its API, which no registry serves; not the real one. It loads one plug-in
// (a jar or a classes folder) by its plugin.yml, lets one player join, quit and join again, and turns typed
// actions into the events, commands and ticks that a server delivers, printing what the server shows.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

/**
 * A concrete class whose constructor loads the plug-in, unlike Bukkit, where Server is an
 * interface that the server software implements.
 */
public class Server {
	/** Every line the server has shown, in order. */
	public final List<String> log = new ArrayList<String>();
	public final World world = new World(this);
	/** The one player: at 0.5 64 0.5, facing along +Z. */
	public final Player player = new Player(this, "Steve", new Location(world, 0.5, 64, 0.5), new Vector(0, 0, 1));
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			log("[console] " + message);
		}
	};
	private final JavaPlugin plugin;
	private final Map<String, Map<String, Object>> commands;

	@SuppressWarnings("unchecked")
	public Server(File pluginPath) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {pluginPath.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, Object>>) yml.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this);
		plugin.onEnable();
		log("Enabled " + yml.get("name") + " " + yml.get("version"));
		run("join");
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				System.out.println("Bad action '" + line + "': " + e);
			}
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public void log(String line) {
		log.add(line);
		System.out.println(line);
	}

	/** Carries out one typed action; README.md lists them. */
	public void run(String line) {
		String[] a = line.trim().split(" +");
		PlayerInventory inventory = player.getInventory();
		switch (a[0]) {
		case "block":
			block(a).setType(Material.valueOf(a[4]));
			break;
		case "drop":
			world.dropItemNaturally(block(a).getLocation(), stack(a, 4));
			break;
		case "give":
			ItemStack stack = stack(a, 2);
			switch (a[1]) {
			case "chest":
				inventory.setChestplate(stack);
				break;
			case "legs":
				inventory.setLeggings(stack);
				break;
			case "feet":
				inventory.setBoots(stack);
				break;
			default:
				inventory.setItem(Integer.parseInt(a[1]), stack);
			}
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(a)));
			break;
		case "break":
			Block broken = block(a);
			pluginManager.callEvent(new BlockBreakEvent(broken, player));
			// Breaks the block whatever the handlers did, unlike Bukkit, where a cancelled
			// BlockBreakEvent leaves the block standing.
			broken.breakNaturally();
			break;
		case "shoot":
			float force = Float.parseFloat(a[1]);
			Arrow arrow = player.launchProjectile(Arrow.class);
			arrow.setVelocity(arrow.getVelocity().multiply(force));
			EntityShootBowEvent shot = new EntityShootBowEvent(player, force);
			pluginManager.callEvent(shot);
			if (shot.isCancelled()) {
				arrow.remove();
			}
			break;
		case "die":
			pluginManager.callEvent(new PlayerDeathEvent(player));
			break;
		case "join":
			world.entities.add(player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			log(player.getName() + " joined the game");
			break;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(player));
			world.entities.remove(player);
			log(player.getName() + " left the game");
			break;
		case "tick":
			for (int i = Integer.parseInt(a[1]); i > 0; i--) {
				tick();
			}
			break;
		case "look":
			for (Entity entity : world.getEntities()) {
				System.out.println(entity);
			}
			System.out.println("hand: " + inventory.getItemInHand());
			for (int i = 1; i < inventory.getSize(); i++) {
				if (inventory.getItem(i) != null) {
					System.out.println("slot " + i + ": " + inventory.getItem(i));
				}
			}
			System.out.println("chest: " + inventory.getChestplate() + "; legs: " + inventory.getLeggings() + "; feet: " + inventory.getBoots());
			System.out.println("effects: " + player.effects.values());
			break;
		default:
			command(line.startsWith("/") ? player : console, line.substring(line.startsWith("/") ? 1 : 0).split(" +"));
		}
	}

	private Block block(String[] a) {
		return world.getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
	}

	/** MATERIAL AMOUNT [NAME] from word k on; in the name, & stands for the colour sign. */
	private static ItemStack stack(String[] a, int k) {
		ItemStack stack = new ItemStack(Material.valueOf(a[k]), Integer.parseInt(a[k + 1]));
		if (a.length > k + 2) {
			ItemMeta meta = stack.getItemMeta();
			meta.setDisplayName(String.join(" ", Arrays.copyOfRange(a, k + 2, a.length)).replace('&', '\u00a7'));
			stack.setItemMeta(meta);
		}
		return stack;
	}

	private void tick() {
		scheduler.tick();
		for (PotionEffect effect : new ArrayList<PotionEffect>(player.effects.values())) {
			if (effect.getDuration() > 1) {
				player.addPotionEffect(new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier()));
			} else {
				player.effects.remove(effect.getType());
			}
		}
	}

	private void command(CommandSender sender, String[] words) {
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			// Matches only the command names in plugin.yml and checks no permission, unlike
			// Bukkit, which also accepts the listed aliases and checks the command's permission.
			if (command.getKey().equalsIgnoreCase(words[0])) {
				if (!plugin.onCommand(sender, new Command(command.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(String.valueOf(command.getValue().get("usage")).replace("<command>", words[0]));
				}
				return;
			}
		}
		sender.sendMessage("Unknown command");
	}
}
