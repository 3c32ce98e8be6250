// Stand-in for the Bukkit API, which no registry serves: only what main.java and the stand-in Server use.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	Location location;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void remove() {
		getWorld().entities.remove(this);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " at " + location;
	}
}
