// Stand-in for the Bukkit API (see README.md): the meta of every item stack, with a leather colour and firework effects.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class StandinMeta implements LeatherArmorMeta, FireworkMeta {
	private Color color;
	private final List<FireworkEffect> effects = new ArrayList<FireworkEffect>();

	@Override
	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	public StandinMeta copy() {
		StandinMeta copy = new StandinMeta();
		copy.color = color;
		copy.effects.addAll(effects);
		return copy;
	}

	@Override
	public String toString() {
		return (color == null ? "" : " " + color) + (effects.isEmpty() ? "" : " " + effects);
	}
}
