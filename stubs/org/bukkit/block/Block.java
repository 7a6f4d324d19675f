// Server API stand-in.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final Material type;
	private final String location;

	public Block(Material type, String location) {
		this.type = type;
		this.location = location;
	}

	public Material getType() {
		return type;
	}

	/**
	 * Gives a string; Bukkit gives a Location.
	 */
	public String getLocation() {
		return location;
	}
}
