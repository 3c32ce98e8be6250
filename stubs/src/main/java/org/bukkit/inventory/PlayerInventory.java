// Stand-in for the Bukkit API, which no registry serves: only what main.java and the stand-in Server use.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];
	private ItemStack chestplate, leggings, boots;

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		slots[slot] = stack;
	}

	/** Slot 0 is the hand; an empty hand holds air. */
	public ItemStack getItemInHand() {
		return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack stack) {
		chestplate = stack;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack stack) {
		leggings = stack;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack stack) {
		boots = stack;
	}
}
