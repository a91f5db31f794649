package com.melbemex.menu.item;

import com.melbemex.implementation.render.TextBlock;

/**
 * Toggles an option on/off when an arrow is clicked.
 */
public abstract class ToggleOption extends ArrowSelector {

	/**
	 * Is the option enabled?
	 */
	protected boolean enabled;
	
	/**
	 * Creates a new toggle button
	 * @param optionName being toggled
	 */
	public ToggleOption(TextBlock optionName){
		super(optionName);
	}

	/**
	 * Both arrows do the same thing and flip the option.
	 */
	@Override
	public final void decrease() {
		increase();
	}

	@Override
	public final void select() {
		//NO OP
	}

	/**
	 * Only the negated state is passed, and this class never writes enabled, so set must store it
	 * there itself.
	 */
	@Override
	public final void increase() {
		set(!enabled);
	}
	
	/**
	 * Sets the option.
	 * @param val to set
	 */
	protected abstract void set(boolean val);
}
