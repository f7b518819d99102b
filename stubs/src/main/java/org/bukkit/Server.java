// Stand-in for the Bukkit API (see README.md): the server's members that TheCore reaches.
package org.bukkit;

import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	List<World> getWorlds();

	World getWorld(String name);

	Player getPlayer(String name);

	PluginCommand getPluginCommand(String name);

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	int broadcastMessage(String message);

	void shutdown();
}
