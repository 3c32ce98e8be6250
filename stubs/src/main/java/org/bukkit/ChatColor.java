// Stand-in for the Bukkit API, which no registry serves: only what main.java and the stand-in Server use.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), BLUE('9'), GREEN('a'), DARK_GRAY('8'), GRAY('7'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
