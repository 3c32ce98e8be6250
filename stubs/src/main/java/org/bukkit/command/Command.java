// Stand-in for the Bukkit API, which no registry serves: only what main.java and the stand-in Server use.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
