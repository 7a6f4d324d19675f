// Server API stand-in.
package org.bukkit.entity;

import java.util.*;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player {
	public final Map<String, Integer> statistics = new TreeMap<>();
	public final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	public float walkSpeed = 0.2f;
	public boolean sprinting;
	private final World world = new World();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Spigot spigot = new Spigot();

	public World getWorld() {
		return world;
	}

	private static String key(Statistic statistic, Material material) {
		if ((statistic == Statistic.MINE_BLOCK) == (material == null))
			throw new IllegalArgumentException();
		return statistic + (material == null ? "" : " " + material);
	}

	public int getStatistic(Statistic statistic) {
		return statistics.getOrDefault(key(statistic, null), 0);
	}

	public int getStatistic(Statistic statistic, Material material) {
		return statistics.getOrDefault(key(statistic, material), 0);
	}

	public void setStatistic(Statistic statistic, int value) {
		statistics.put(key(statistic, null), value);
	}

	public void setStatistic(Statistic statistic, Material material, int value) {
		statistics.put(key(statistic, material), value);
	}

	// an effect of the same type is replaced only with force
	public void addPotionEffect(PotionEffect effect, boolean force) {
		if (force)
			effects.put(effect.getType(), effect);
		else
			effects.putIfAbsent(effect.getType(), effect);
	}

	public void addPotionEffect(PotionEffect effect) {
		addPotionEffect(effect, false);
	}

	/**
	 * No range check here; Bukkit throws IllegalArgumentException for speeds outside -1 to 1.
	 */
	public void setWalkSpeed(float walkSpeed) {
		this.walkSpeed = walkSpeed;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Spigot spigot() {
		return spigot;
	}

	public static class Spigot {
		public final List<String> messages = new ArrayList<>();

		/**
		 * Ignores the position and stores the plain text instead of sending it to the player.
		 */
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			messages.add(BaseComponent.toPlainText(components));
		}
	}
}
