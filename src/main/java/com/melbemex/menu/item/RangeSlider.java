package com.melbemex.menu.item;

import com.a.a.util.MathUtil;
import com.melbemex.implementation.render.TextBlock;

/**
 * Menu item that lets you choose a range of values.
 */
public abstract class RangeSlider extends HoldableStepper {
    
	/**
	 * Range of values, increment
	 */
	private float minValue, maxValue, step;
	
	/**
	 * Current value
	 */
	private float current;
	
	/**
	 * Creates a new slider.
	 * @param min minimum value
	 * @param max maximum value
	 * @param step step for each increment
	 * @param current initial value
	 * @param label to label the setting
	 */
	public RangeSlider(float min, float max, float step, float current, String label){
		super(Float.toString(MathUtil.round2(current)));
		
		setPrefix(label);
		this.current = current;
		this.minValue = min;
		this.maxValue = max;
		this.step = step;
	}
	
	@Override
	protected final void set(){
        // setValue may adjust the value; whatever it returns becomes the stored and shown value.
        current = setValue(current);
		text = new TextBlock(Float.toString(MathUtil.round2(current)));
		updateScale();
	}

	@Override
	protected final void stepUp(){
		// Clamped to maxValue, e.g. max 1, step 0.3, current 0.9 gives 1, not 1.2. Only the
		// display changes until select applies it.
		current = Math.min(maxValue, current + step);
		text = new TextBlock(Float.toString(MathUtil.round2(current)));
		updateScale();
	}

	@Override
	protected final void stepDown(){
		// Clamped at minValue the same way, so stepping below min stays at min.
		current = Math.max(minValue, current - step);
		text = new TextBlock(Float.toString(MathUtil.round2(current)));
		updateScale();
	}
	
	/**
	 * Sets the value.
	 * @param val value
	 */
	protected abstract float setValue(float val);

}
