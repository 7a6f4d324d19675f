// Server API stand-in.
package org.bukkit;

/**
 * Only three colors, unlike Bukkit's full set.
 */
public enum ChatColor {
	GOLD, GREEN, RED;

	@Override
	public String toString() {
		return "\u00a7" + "6ac".charAt(ordinal());
	}
}
