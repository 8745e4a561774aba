// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

public class PlayerInventory {
	private final String owner;
	private final ItemStack[] items = new ItemStack[36];

	public PlayerInventory(String owner) { this.owner = owner; }

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
		System.out.println(owner + " gets " + item + " in slot " + slot);
	}

	/**
	 * Always slot 0 here; Bukkit uses the held hotbar slot.
	 */
	public void setItemInMainHand(ItemStack item) { setItem(0, item); }

	public ItemStack getItemInMainHand() { return items[0]; }
}
