// Stand-in for the Bukkit API, which no registry serves: only what main.java and the stand-in Server use.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, JUMP, DAMAGE_RESISTANCE, SLOW
}
