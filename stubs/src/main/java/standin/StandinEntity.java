// Stand-in for a Minecraft server (see README.md): an entity is where it stands.
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public abstract class StandinEntity implements Entity {
	protected Location location;

	StandinEntity(Location location) {
		this.location = location;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}
}
