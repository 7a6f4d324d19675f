// Server API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/**
 * Has no drops or death message, unlike Bukkit's.
 */
public class PlayerDeathEvent {
	private final Player entity;

	public PlayerDeathEvent(Player entity) {
		this.entity = entity;
	}

	public Player getEntity() {
		return entity;
	}
}
