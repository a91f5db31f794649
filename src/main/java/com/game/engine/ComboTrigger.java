package com.game.engine;

import com.cyrilor.InputListener;
import com.a.a.vector.RingBuffer;
import com.melbemex.implementation.controls.KeyAction;

/**
 * A combo key trigger, for when the player presses a specified sequence of 8
 * keys in order.
 *
 */
public abstract class ComboTrigger implements InputListener {
	
	/**
	 * A combo always has exactly eight keys.
	 */
	private final KeyAction[] sequence = new KeyAction[8];
	private RingBuffer buffer;

	protected ComboTrigger(KeyAction firstKey, KeyAction...nextKeys) {
		
		sequence[0] = firstKey;
		
		// nextKeys must hold at least seven keys, and only the first seven are used.
		System.arraycopy(nextKeys, 0, sequence, 1, sequence.length - 1);
		buffer = new RingBuffer(sequence.length);
	}

	@Override
	public final void onKey(KeyAction e, float value) {
		// Only values above 0.5 count as a press; the buffer holds the last eight presses.
		if(value > 0.5f) {
			buffer.put(e);
			if(buffer.isFull()) {
				boolean matched = true;
				for(int i = 0; i < sequence.length; i++) {
					// The whole buffer is compared in order, so a match needs the eight presses in
					// sequence.
					if(sequence[i] != buffer.get(i)) {
						matched = false;
						break;
					}
				}
				if(matched) {
					onComboMatched();
				}
			}
		}
	}
	
	protected abstract void onComboMatched();

	@Override
	public final void onMouseButton() {
		
	}
}
