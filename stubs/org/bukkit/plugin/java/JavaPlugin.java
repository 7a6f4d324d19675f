// Server API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Server server;
	private File config;
	private FileConfiguration values;

	public final void init(Server server, File dataFolder) {
		this.server = server;
		config = new File(dataFolder, "config.yml");
	}

	public Server getServer() {
		return server;
	}

	/**
	 * Uses no bundled defaults, and a missing file throws; Bukkit falls back to the bundled
	 * config.yml.
	 */
	public FileConfiguration getConfig() {
		if (values == null)
			try (InputStream in = new FileInputStream(config)) {
				values = new Yaml().loadAs(in, FileConfiguration.class);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		return values;
	}

	public void saveDefaultConfig() {
		config.getParentFile().mkdirs();
		if (!config.exists())
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				Files.copy(in, config.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
