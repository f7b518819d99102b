// Stand-in for a Minecraft server (see README.md): the one world, all air until blocks are set.
package standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/**
 * Unlike a Bukkit world, its name is fixed and spawn always builds a firework, so asking for any
 * other entity class fails the cast.
 */
public class StandinWorld implements World {
	private final Map<List<Integer>, Material> blocks = new HashMap<List<Integer>, Material>();
	private boolean autoSave = true;

	@Override
	public String getName() {
		return "world";
	}

	@Override
	public Block getBlockAt(final int x, final int y, final int z) {
		final List<Integer> key = Arrays.asList(x, y, z);
		return new Block() {
			@Override
			public Material getType() {
				Material type = blocks.get(key);
				return type == null ? Material.AIR : type;
			}

			@Override
			public void setType(Material type) {
				blocks.put(key, type);
			}

			@Override
			public Location getLocation() {
				return new Location(StandinWorld.this, x, y, z);
			}
		};
	}

	@Override
	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("effect " + effect + " at " + location + " (" + data + ")");
	}

	@Override
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		return type.cast(new StandinFirework(location));
	}

	@Override
	public void setAutoSave(boolean value) {
		autoSave = value;
	}

	@Override
	public boolean isAutoSave() {
		return autoSave;
	}
}
