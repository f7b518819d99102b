// Stand-in for a Minecraft server (see README.md): a firework, printed where it is spawned and where its meta is set.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class StandinFirework extends StandinEntity implements Firework {
	private StandinMeta meta = new StandinMeta();

	StandinFirework(Location location) {
		super(location);
		System.out.println("firework at " + location);
	}

	@Override
	public FireworkMeta getFireworkMeta() {
		return meta.copy();
	}

	@Override
	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = ((StandinMeta) meta).copy();
		System.out.println("firework meta at " + location + ":" + meta);
	}
}
