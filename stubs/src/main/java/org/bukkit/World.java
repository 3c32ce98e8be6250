// Stand-in for the Bukkit API, which no registry serves: only what main.java and the stand-in Server use.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Server server;
	private final Map<String, Material> blocks = new HashMap<String, Material>();
	/** The entities in this world; entities join and leave it here. */
	public final List<Entity> entities = new ArrayList<Entity>();

	public World(Server server) {
		this.server = server;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		Material type = blocks.get(x + "," + y + "," + z);
		return type == null ? Material.AIR : type;
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(x + "," + y + "," + z, type);
	}

	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	public Item dropItemNaturally(Location loc, ItemStack stack) {
		Item item = new Item(new Location(this, loc.getBlockX() + 0.5, loc.getBlockY() + 0.25, loc.getBlockZ() + 0.5), stack);
		entities.add(item);
		return item;
	}

	public void playEffect(Location loc, Effect effect, int data) {
		server.log("effect " + effect + " (" + data + ") at " + loc);
	}

	public boolean createExplosion(Location loc, float power) {
		// Only logs the explosion and reports success, unlike Bukkit, which also damages blocks
		// and entities.
		server.log("explosion of power " + power + " at " + loc);
		return true;
	}
}
