// Stand-in for a Minecraft server (see README.md): a player, its place and its inventory; messages print as [name] text.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Unlike a Bukkit server, messages and effects sent to this player are printed to standard output
 * instead of reaching a client.
 */
public class StandinPlayer extends StandinEntity implements Player {
	private final String name;
	final Inventory inventory = new Inventory();

	StandinPlayer(String name, Location location) {
		super(location);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public void playEffect(Location location, Effect effect, int data) {
		sendMessage("effect " + effect + " at " + location + " (" + data + ")");
	}

	@Override
	public String toString() {
		return name + " at " + location + ", armour " + Arrays.toString(inventory.armour) + ", slots " + inventory.filled();
	}

	static class Inventory implements PlayerInventory {
		/** Helmet, chestplate, leggings and boots. */
		final ItemStack[] armour = new ItemStack[4];
		final ItemStack[] slots = new ItemStack[36];

		@Override
		public void setHelmet(ItemStack item) {
			armour[0] = item;
		}

		@Override
		public void setChestplate(ItemStack item) {
			armour[1] = item;
		}

		@Override
		public void setLeggings(ItemStack item) {
			armour[2] = item;
		}

		@Override
		public void setBoots(ItemStack item) {
			armour[3] = item;
		}

		@Override
		public void setItem(int slot, ItemStack item) {
			slots[slot] = item;
		}

		@Override
		public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
			HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
			for (int i = 0; i < items.length; i++) {
				int free = Arrays.asList(slots).indexOf(null);
				if (free < 0) {
					left.put(i, items[i]);
				} else {
					slots[free] = new ItemStack(items[i]);
				}
			}
			return left;
		}

		@Override
		public void clear() {
			Arrays.fill(slots, null);
		}

		/** Empties the armour and the slots and returns what they held. */
		List<ItemStack> takeAll() {
			List<ItemStack> all = new ArrayList<ItemStack>();
			for (ItemStack[] part : new ItemStack[][] { armour, slots }) {
				for (ItemStack item : part) {
					if (item != null) {
						all.add(item);
					}
				}
				Arrays.fill(part, null);
			}
			return all;
		}

		Map<Integer, ItemStack> filled() {
			Map<Integer, ItemStack> filled = new LinkedHashMap<Integer, ItemStack>();
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] != null) {
					filled.put(i, slots[i]);
				}
			}
			return filled;
		}
	}
}
