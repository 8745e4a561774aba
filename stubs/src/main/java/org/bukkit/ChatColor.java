// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), AQUA('b'), DARK_AQUA('3'), GRAY('7'), BLUE('9');

	private final char code;

	ChatColor(char code) { this.code = code; }

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Keeps the code letter's case, whereas Bukkit lowercases it.
		return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}

	@Override
	public String toString() { return "\u00a7" + code; }
}
