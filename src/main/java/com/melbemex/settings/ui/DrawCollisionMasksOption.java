/*
 * Two-state selector that flips the global debug-render flag and shows off or on to match.
 */
package com.melbemex.settings.ui;

import com.a.a.util.DebugFlags;
import com.melbemex.menu.item.ArrowSelector;
import com.melbemex.implementation.render.TextBlock;

final class DrawCollisionMasksOption extends ArrowSelector {
	
	/**
	 * Index 0 is off and index 1 is on; the constructor and increase both map the flag to this
	 * index.
	 */
	private static TextBlock[] states = {
		new TextBlock("off"),
		new TextBlock("on")
	};

	DrawCollisionMasksOption() {
		super(states[DebugFlags.debugRender ? 1 : 0]);
		setPrefix("Draw collision masks: ");
	}

	@Override
	public final void select() {}

	@Override
	public final void increase() {
		DebugFlags.debugRender = !DebugFlags.debugRender;
		this.text = states[DebugFlags.debugRender ? 1 : 0];
		this.updateScale();
	}

	@Override
	public final void decrease() {
		// Both arrows flip the same flag, because with two states a step either way lands on the
		// other state.
		increase();
	}
}
