// Stand-in for the Bukkit API (see README.md).
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {
	void setHelmet(ItemStack item);

	void setChestplate(ItemStack item);

	void setLeggings(ItemStack item);

	void setBoots(ItemStack item);

	void setItem(int slot, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	void clear();
}
