// Server API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Has no from or to location, unlike Bukkit's.
 */
public class PlayerMoveEvent {
	private final Player player;

	public PlayerMoveEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
