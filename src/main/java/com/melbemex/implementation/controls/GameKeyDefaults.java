package com.melbemex.implementation.controls;

import java.util.HashMap;

final class GameKeyDefaults extends HashMap {
	GameKeyDefaults() {
		this.put(Integer.valueOf(17), KeyAction.UP);
		this.put(Integer.valueOf(30), KeyAction.LEFT);
		this.put(Integer.valueOf(31), KeyAction.DOWN);
		this.put(Integer.valueOf(32), KeyAction.RIGHT);
		this.put(Integer.valueOf(200), KeyAction.UP1);
		this.put(Integer.valueOf(203), KeyAction.LEFT1);
		this.put(Integer.valueOf(208), KeyAction.DOWN1);
		this.put(Integer.valueOf(205), KeyAction.RIGHT1);
		this.put(Integer.valueOf(20), KeyAction.TEST);
		this.put(Integer.valueOf(60), KeyAction.SCREENSHOT);
	}
}
