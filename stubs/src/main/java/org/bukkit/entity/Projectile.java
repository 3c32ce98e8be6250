// Stand-in for the Bukkit API, which no registry serves: only what main.java and the stand-in Server use.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Projectile extends Entity {
	private Vector velocity;

	public Projectile() {
		super(null);
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	@Override
	public String toString() {
		return super.toString() + " moving " + velocity;
	}
}
