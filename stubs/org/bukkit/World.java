// Server API stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {
	public final List<String> spawned = new ArrayList<>();

	/**
	 * Returns null; Bukkit returns the spawned entity.
	 */
	public <T> T spawn(String location, Class<T> clazz) {
		spawned.add(clazz.getSimpleName() + " at " + location);
		return null;
	}
}
