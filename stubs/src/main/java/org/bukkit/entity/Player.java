// Stand-in for the Bukkit API (see README.md).
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender {
	PlayerInventory getInventory();

	void playEffect(Location location, Effect effect, int data);
}
