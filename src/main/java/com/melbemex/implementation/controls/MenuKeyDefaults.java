package com.melbemex.implementation.controls;

import java.util.HashMap;

final class MenuKeyDefaults extends HashMap {
	MenuKeyDefaults() {
		this.put(Integer.valueOf(28), KeyAction.RETURN);
		this.put(Integer.valueOf(1), KeyAction.ESCAPE);
		this.put(Integer.valueOf(14), KeyAction.BACK);
		this.put(Integer.valueOf(16), KeyAction.ACTION);
	}
}
