/*
 * Tests InputDispatcher through a stub device. Device reports a fixed list of UP value changes on
 * each poll via notifyChange, and Recorder logs every onKey call and can run an action from inside
 * it. The tests check the change threshold, that only listeners of the changed action hear it, and
 * that a removal scheduled during a callback applies after the poll.
 */
package com.cyrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melbemex.implementation.controls.KeyAction;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class InputDispatchTest {

	/** A device that reports the given value changes of UP on each poll. */
	static final class Device extends InputManager {
		/**
		 * Each row is the old value and then the new value; empty by default, so a poll reports
		 * nothing.
		 */
		float[][] changes = {};

		@Override
		public String getName() {
			return "test";
		}

		@Override
		public void rumble(float level) {
		}

		@Override
		public void poll(InputDispatcher d) {
			for (float[] c : changes) {
				notifyChange(d, KeyAction.UP, c[0], c[1]);
			}
		}
	}

	static final class Recorder implements InputListener {
		final List<String> calls = new ArrayList<>();
		/**
		 * Runs after each recorded call, so a test can act from inside the callback.
		 */
		Runnable onCall = () -> {};

		@Override
		public void onKey(KeyAction action, float value) {
			calls.add(action + "=" + value);
			onCall.run();
		}

		@Override
		public void onMouseButton() {
		}
	}

	@Test
	void changesAboveTheThresholdReachTheListenersOfThatAction() {
		InputDispatcher dispatcher = new InputDispatcher();
		Recorder up = new Recorder();
		Recorder down = new Recorder();
		dispatcher.addValueListener(up, KeyAction.UP);
		dispatcher.addValueListeners(down, KeyAction.DOWN);
		Device device = new Device();
		// Changes of 0.005 and of exactly 0.01 are not above the threshold 0.01.
		device.changes = new float[][] {{0f, 1f}, {0.2f, 0.205f}, {0f, 0.01f}, {1f, 0f}};
		device.dispatch(dispatcher);
		// Only 0→1 and 1→0 pass; 0.2→0.205 changes by 0.005, and 0→0.01 by exactly the threshold.
		assertEquals(List.of("UP=1.0", "UP=0.0"), up.calls);
		assertEquals(List.of(), down.calls);
	}

	@Test
	void aRemovalScheduledInACallbackTakesEffectAfterThePoll() {
		InputDispatcher dispatcher = new InputDispatcher();
		Recorder once = new Recorder();
		// The listener schedules its own removal while it is being called.
		once.onCall = () -> dispatcher.scheduleRemoval(once);
		dispatcher.addValueListeners(once, KeyAction.UP, KeyAction.DOWN);
		Device device = new Device();
		device.changes = new float[][] {{0f, 1f}, {1f, 0f}};
		device.dispatch(dispatcher);
		// Both changes of the poll arrive; the next poll finds the listener gone.
		assertEquals(2, once.calls.size());
		device.dispatch(dispatcher);
		assertEquals(2, once.calls.size());
		// The listener was registered for UP and DOWN, yet no entries are left afterwards.
		assertEquals(0, dispatcher.valueListeners.size());
	}
}
