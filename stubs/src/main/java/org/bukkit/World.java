// Stand-in for the Bukkit API (see README.md).
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public interface World {
	String getName();

	Block getBlockAt(int x, int y, int z);

	void playEffect(Location location, Effect effect, int data);

	<T extends Entity> T spawn(Location location, Class<T> type);

	void setAutoSave(boolean value);

	boolean isAutoSave();
}
