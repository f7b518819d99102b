// Stand-in for the Bukkit API (see README.md): the materials TheCore uses, before 1.13.
package org.bukkit;

public enum Material {
	AIR, BEACON, GOLD_BLOCK, WOOL, LOG, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
	STONE_SWORD, IRON_AXE, IRON_PICKAXE, BOW, ARROW, GOLDEN_APPLE
}
