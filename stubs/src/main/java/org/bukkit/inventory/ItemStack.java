// Stand-in for the Bukkit API (see README.md): a stack of items; its meta is handed out and taken in as a copy.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandinMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short damage;
	private StandinMeta meta = new StandinMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.damage);
		setItemMeta(stack.meta);
	}

	public ItemMeta getItemMeta() {
		return meta.copy();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = ((StandinMeta) meta).copy();
		return true;
	}

	@Override
	public String toString() {
		return type + (damage == 0 ? "" : ":" + damage) + " x" + amount + meta;
	}
}
