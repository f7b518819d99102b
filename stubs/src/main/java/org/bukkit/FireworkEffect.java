// Stand-in for the Bukkit API (see README.md).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BALL_LARGE, STAR
	}

	private final Type type;
	private final List<Color> colors;
	private final boolean flicker;

	private FireworkEffect(Type type, List<Color> colors, boolean flicker) {
		this.type = type;
		this.colors = colors;
		this.flicker = flicker;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return type + " " + colors + (flicker ? " flicker" : "");
	}

	public static final class Builder {
		/**
		 * Bukkit's builder starts at Type.BALL, which this stub lacks; here the default is
		 * BALL_LARGE.
		 */
		private Type type = Type.BALL_LARGE;
		private final List<Color> colors = new ArrayList<Color>();
		private boolean flicker;

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		public Builder withFlicker() {
			flicker = true;
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect(type, new ArrayList<Color>(colors), flicker);
		}
	}
}
