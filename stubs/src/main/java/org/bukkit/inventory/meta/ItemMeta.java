// Stand-in for the Bukkit API (see README.md).
package org.bukkit.inventory.meta;

public interface ItemMeta {
}
