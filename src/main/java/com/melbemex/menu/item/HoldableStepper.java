package com.melbemex.menu.item;

import com.a.a.vector.ColorF;
import com.melbemex.implementation.render.TextBlock;

/**
 * Any option where the left/right buttons only increment the selection but clicking does a thing.
 */
public abstract class HoldableStepper extends ArrowSelector {
    
	/**
	 * Color to render while a change has not been applied yet
	 */
	private ColorF pendingColor = new ColorF(1f, 0.5f, 0.1f);
	
	/**
	 * Has the current value been applied?
	 */
	private boolean applied = true;
	
	/**
	 * Creates a new holdable stepper
	 * @param optionName name of option
	 */
	public HoldableStepper(String optionName){
		super(optionName);
	}

    /**
     * Creates a new holdable stepper
     * @param optionName name of option
     */
    public HoldableStepper(TextBlock optionName){
        super(optionName);
    }
    
	@Override
	public final void decrease(){
        // Marking the value pending before the step makes updateColor switch to the hold color and
        // lets the next select apply it.
        applied = false;
		updateColor();
		stepDown();
	}

	@Override
	public final void increase(){
        applied = false;
		updateColor();
		stepUp();
	}
	
	@Override
	public final void select(){
		// applied is tested and set under the lock, so overlapping selects apply a pending value only
		// once.
		synchronized(this){	
		    // applied starts true, so select does nothing until an arrow has been pressed.
		    if(applied)
				return;
			applied = true;
			set();
			updateScale();
			updateColor();
		}
	}
	
	@Override
	protected final void updateColor(){
		// applied true means the value is in effect, so the normal color returns.
		if(applied)
			super.updateColor();
		else
			currentColor.setFrom(pendingColor);
	}

	/**
	 * Applies the current value
	 */
	protected abstract void set();

	/**
	 * Increases the slider
	 */
	protected abstract void stepUp();

	/**
	 * Decreases the slider
	 */
	protected abstract void stepDown();
}
