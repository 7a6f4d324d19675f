// Server API stand-in.
package org.bukkit.configuration.file;

import java.util.HashMap;

/**
 * A missing key throws here; Bukkit gives 0 or false.
 */
public class FileConfiguration extends HashMap<String, Object> {
	public int getInt(String path) {
		return ((Number) get(path)).intValue();
	}

	public double getDouble(String path) {
		return ((Number) get(path)).doubleValue();
	}

	public boolean getBoolean(String path) {
		return (Boolean) get(path);
	}
}
