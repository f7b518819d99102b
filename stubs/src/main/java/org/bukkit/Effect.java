// Stand-in for the Bukkit API (see README.md).
package org.bukkit;

public enum Effect {
	BLAZE_SHOOT, MOBSPAWNER_FLAMES
}
