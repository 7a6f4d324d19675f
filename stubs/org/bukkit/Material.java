// Server API stand-in.
package org.bukkit;

public enum Material {
	/**
	 * Far fewer constants than Bukkit's Material.
	 */
	AIR, STONE, COBBLESTONE, EMERALD_ORE, DIAMOND_ORE, LAPIS_ORE, REDSTONE_ORE, GOLD_ORE, IRON_ORE, COAL_ORE,
	GRASS, DIRT, SAND, GRAVEL, DIAMOND_PICKAXE;

	public short getMaxDurability() {
		return (short) (this == DIAMOND_PICKAXE ? 1561 : 0);
	}
}
