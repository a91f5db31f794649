/*
 * Stepper over framerate labels, each mapped to a framerate, with 0 standing for unlimited. When
 * the configured framerate matches no preset, initialOption fills slot 5 with a custom label,
 * which makes the cycle six entries long instead of five. Stepping only moves the index and label;
 * set applies the framerate mapped to the label shown.
 */
package com.melbemex.settings.ui;

import com.game.engine.GameLoop;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.menu.item.HoldableStepper;

import gnu.trove.map.hash.TObjectIntHashMap;

final class FramerateOption extends HoldableStepper {

	/**
	 * Keyed by the label TextBlocks held in fpsOptions; set looks up whichever label is shown.
	 */
	private static TObjectIntHashMap fpsByOption = new TObjectIntHashMap();
	private static TextBlock[] fpsOptions = {
		new TextBlock("30 fps"),
		new TextBlock("60 fps"),
		new TextBlock("90 fps"),
		new TextBlock("120 fps"),
		new TextBlock("unlimited"),
		// slot for a custom framerate
		null
	};
	static {
		fpsByOption.put(FramerateOption.fpsOptions[0], 30);
		fpsByOption.put(FramerateOption.fpsOptions[1], 60);
		fpsByOption.put(FramerateOption.fpsOptions[2], 90);
		fpsByOption.put(FramerateOption.fpsOptions[3], 120);
		// Unlimited maps to 0, the same value that initialOption reads as unlimited.
		fpsByOption.put(FramerateOption.fpsOptions[4], 0);
		
	}
	
	private int index;
	
	/**
	 * A configured rate that matches no preset, such as 144, fills slot 5 with "custom (144) fps"
	 * and maps that label to 144.
	 */
	private static TextBlock initialOption() {
		GameLoop.getInstance();
		int configured = GameLoop.getConfiguredFramerate();
		TextBlock result;
		switch (configured) {
		case 0:
			result = FramerateOption.fpsOptions[4];
			break;
		case 30:
			result = FramerateOption.fpsOptions[0];
			break;
		case 60:
			result = FramerateOption.fpsOptions[1];
			break;
		case 90:
			result = FramerateOption.fpsOptions[2];
			break;
		case 120:
			result = FramerateOption.fpsOptions[3];
			break;
		default:
			FramerateOption.fpsOptions[5] = new TextBlock("custom (" + configured + ") fps");
			FramerateOption.fpsByOption.put(FramerateOption.fpsOptions[5], configured);
			result = FramerateOption.fpsOptions[5];
			break;
		}
		return result;
	}
	
	
	public FramerateOption() {
		super(initialOption());
		this.setPrefix("Framerate: ");
		// Scans fpsOptions for the label chosen at start; the loop body is empty because the
		// condition does all the work.
		for (this.index = 0; this.index < FramerateOption.fpsOptions.length && !this.text.equals(FramerateOption.fpsOptions[this.index]); ++this.index) {}
	}

	@Override
	protected final void set() {
		GameLoop.getInstance().setFramerate(FramerateOption.fpsByOption.get(this.text));
	}

	@Override
	protected final void stepUp() {
		++this.index;
		// Wraps after slot 5, or after slot 4 when there is no custom slot; for example, without a
		// custom rate, unlimited (4) steps to 30 fps (0).
		if (this.index > 5 || (this.index > 4 && FramerateOption.fpsOptions[5] == null)) {
			this.index = 0;
		}
		this.text = FramerateOption.fpsOptions[this.index];
	}

	@Override
	protected final void stepDown() {
		--this.index;
		if (this.index < 0) {
			// Below 0 it wraps to the custom slot if there is one, otherwise to unlimited.
			this.index = FramerateOption.fpsOptions[5] == null ? 4 : 5;
		}
		this.text = FramerateOption.fpsOptions[this.index];
	}
}
