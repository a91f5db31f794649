/*
 * Stepper between fullscreen and windowed. Stepping flips a static flag and its label, and set
 * requests a pending display mode that keeps the current mode and vsync and uses the chosen
 * fullscreen flag.
 */
package com.melbemex.settings.ui;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.menu.item.HoldableStepper;

final class WindowModeOption extends HoldableStepper {
	
	private static TextBlock[] windowStates = {
		new TextBlock("Fullscreen"),
		new TextBlock("Windowed")
	};
	/**
	 * Copied from DisplayManager only once, at class load, so later instances start from the last
	 * value chosen here, not from DisplayManager's current one.
	 */
	private static boolean fullscreen = DisplayManager.fullscreen;
	
	WindowModeOption() {
		super(windowStates[fullscreen? 0: 1]);
		this.setPrefix("Window Mode: ");
	}
	
	@Override
	protected final void set() {
		DisplayManager.setPendingDisplayMode(DisplayManager.displayMode, WindowModeOption.fullscreen, DisplayManager.vsync);
	}
	
	@Override
	protected final void stepUp() {
		WindowModeOption.fullscreen = !WindowModeOption.fullscreen;
		this.updateSelection();
	}
	
	@Override
	protected final void stepDown() {
		// Same as stepUp, because with two states either direction reaches the other.
		WindowModeOption.fullscreen = !WindowModeOption.fullscreen;
		this.updateSelection();
	}
	
	private void updateSelection() {
		this.text = WindowModeOption.windowStates[WindowModeOption.fullscreen? 0: 1];
		this.updateScale();
	}

	@Override
	public final boolean isActive() {
		// Offered only while the current display mode is fullscreen capable.
		return super.isActive() && DisplayManager.displayMode.isFullscreenCapable();
	}
}
