// Stand-in for the Bukkit API (see README.md): the dye colours with their wool data values.
package org.bukkit;

public enum DyeColor {
	BLUE(11), RED(14);

	private final byte data;

	DyeColor(int data) {
		this.data = (byte) data;
	}

	public byte getData() {
		return data;
	}
}
