// Stand-in for the Bukkit API, which no registry serves: only what main.java and the stand-in Server use.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {
	private final Server server;
	private final String name;
	private final Vector facing;
	private final PlayerInventory inventory = new PlayerInventory();
	/** Active effects by type, each with the ticks it has left; the server counts them down. */
	public final Map<PotionEffectType, PotionEffect> effects = new EnumMap<PotionEffectType, PotionEffect>(PotionEffectType.class);

	public Player(Server server, String name, Location location, Vector facing) {
		super(location);
		this.server = server;
		this.name = name;
		this.facing = facing;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		server.log("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public <T extends Projectile> T launchProjectile(Class<? extends T> type) {
		T projectile;
		try {
			projectile = type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		// Starts at the player's feet with the bare facing vector as its velocity, unlike Bukkit,
		// which launches from eye height.
		projectile.location = getLocation();
		projectile.setVelocity(facing);
		getWorld().entities.add(projectile);
		return projectile;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}
}
