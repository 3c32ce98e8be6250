// Stand-in for the Bukkit API, which no registry serves: only what main.java and the stand-in Server use.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public void setType(Material type) {
		world.setType(x, y, z, type);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public boolean breakNaturally() {
		Material type = getType();
		if (type == Material.AIR) {
			return false;
		}
		setType(Material.AIR);
		world.dropItemNaturally(getLocation(), new ItemStack(type, 1));
		return true;
	}
}
