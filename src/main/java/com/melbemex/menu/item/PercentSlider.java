package com.melbemex.menu.item;

import com.melbemex.implementation.render.TextBlock;

/**
 * Displays percentage values.
 */
public abstract class PercentSlider extends ArrowSelector {
    
	/**
	 * Current value
	 */
	private float value;
	
	/**
	 * Range of values
	 */
	private float min, max;
	
	/**
	 * Step for each click
	 */
	private float step;
	
	protected PercentSlider(String name, float minValue, float maxValue, float step, float initialValue) {
		super(formatPercent(initialValue));
		setPrefix(name);
		value = initialValue;
		min = minValue;
		max = maxValue;
		this.step = step;
	}
	
	/** updates text */
	private void updateText(){
		text = new TextBlock(formatPercent(value));
		updateScale();
	}
	
	/** formats text */
	private static String formatPercent(float val){
		// Rounds to whole percent: 0.05 gives 5%, 1.234 gives 123%.
		return (Math.round(val * 100)) + "%";
	}

	@Override
	public final void decrease() {
		// Clamps at min and applies right away through set, unlike HoldableStepper, which waits
		// for select.
		value = Math.max(min, value - step);
		set(value);
		updateText();
	}

	@Override
	public final void increase() {
		// Clamps at max and applies right away through set.
		value = Math.min(max, value + step);
		set(value);
		updateText();
	}

	@Override
	public final void select(){
		//noop
	}
	
	/**
	 * Sets the value
	 * @param v value
	 */
	protected abstract void set(float v);
}
