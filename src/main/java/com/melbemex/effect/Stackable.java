package com.melbemex.effect;

/**
 * An Effect or Upgrade that can be stacked.
 */
public interface Stackable
{
	/**
	 * Stacks the effect in some shape or form.
	 */
	void stack();
}
