// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final String type;
	private ItemMeta itemMeta = new ItemMeta();

	public ItemStack(int id, int amount, short data) { type = id + ":" + data; }

	/**
	 * Returns the meta itself, while Bukkit hands out a copy.
	 */
	public ItemMeta getItemMeta() { return itemMeta; }

	public void setItemMeta(ItemMeta itemMeta) { this.itemMeta = itemMeta; }

	@Override
	public String toString() { return type + " " + itemMeta; }
}
