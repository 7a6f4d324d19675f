// Server API stand-in.
package org.bukkit.inventory;

public class PlayerInventory {
	// the hotbar, held at its first slot
	private final ItemStack[] items = new ItemStack[9];

	public int getHeldItemSlot() {
		return 0;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
