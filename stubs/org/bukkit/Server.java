// Minecraft server stand-in: enables the plug-in and plays one player's actions.
package org.bukkit;

import java.io.*;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		play(new Scanner(System.in), System.out, new File("plugins"));
	}

	/**
	 * Bukkit's Server is an interface with no such method. This one loads the class named main in
	 * plugin.yml, gives it its folder under pluginsFolder and enables it. It then turns each input
	 * line into one player's events, prints the player's state after each, and finally disables
	 * the plug-in.
	 */
	public static void play(Scanner in, PrintStream out, File pluginsFolder) throws Exception {
		Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Server server = new Server();
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
		plugin.init(server, new File(pluginsFolder, description.get("name")));
		plugin.onEnable();
		PluginManager events = server.pluginManager;
		Player player = new Player();
		PlayerInventory inventory = player.getInventory();
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.split(" ");
			out.println("> " + line);
			Block block = words.length > 1 && !words[0].equals("sprint") ? new Block(Material.valueOf(words[1]), "0 64 1") : null;
			switch (words[0]) {
			case "break":
				for (int i = words.length > 2 ? Integer.parseInt(words[2]) : 1; i > 0; i--) {
					player.statistics.merge("MINE_BLOCK " + block.getType(), 1, Integer::sum);
					events.callEvent(new BlockBreakEvent());
				}
				break;
			case "damage":
				events.callEvent(new BlockDamageEvent(player, block));
				break;
			case "hold":
				inventory.setItem(0, new ItemStack(block.getType()));
				break;
			case "click":
				events.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, inventory.getItem(0), block,
					words.length > 2 ? EquipmentSlot.valueOf(words[2]) : EquipmentSlot.HAND));
				break;
			case "sprint":
				player.statistics.merge("SPRINT_ONE_CM", Integer.parseInt(words[1]), Integer::sum);
				// fall through
			case "walk":
				player.sprinting = words[0].equals("sprint");
				events.callEvent(new PlayerMoveEvent(player));
				break;
			case "die":
				player.statistics.merge("DEATHS", 1, Integer::sum);
				events.callEvent(new PlayerDeathEvent(player));
				out.println("statistics: " + player.statistics);
			}
			for (String text : player.spigot().messages)
				out.println("text: " + text);
			player.spigot().messages.clear();
			ItemStack held = inventory.getItem(0);
			out.println("effects: " + player.effects.values() + ", walk speed: " + player.walkSpeed
				+ (held == null ? "" : ", held: " + held.getType() + " damaged " + held.getDurability()));
			for (String spawned : player.getWorld().spawned)
				out.println("spawned: " + spawned);
			player.getWorld().spawned.clear();
		}
		plugin.onDisable();
	}
}
