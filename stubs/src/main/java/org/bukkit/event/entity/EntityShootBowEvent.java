// Stand-in for the Bukkit API, which no registry serves: only what main.java and the stand-in Server use.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityShootBowEvent extends Event {
	private final Entity entity;
	private final float force;
	private boolean cancelled;

	public EntityShootBowEvent(Entity entity, float force) {
		this.entity = entity;
		this.force = force;
	}

	public Entity getEntity() {
		return entity;
	}

	public float getForce() {
		return force;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
