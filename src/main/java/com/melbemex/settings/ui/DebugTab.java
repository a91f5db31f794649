/*
 * Tab button whose isActive answers false in every case.
 */
package com.melbemex.settings.ui;

import com.melbemex.menu.item.TabButton;
import com.melbemex.menu.screen.Menu;
import com.melbemex.menu.screen.MenuHost;

final class DebugTab extends TabButton {

	DebugTab(MenuHost owner, Menu target, String name) {
		super(owner, target, name);
	}
	
	@Override
	public final boolean isActive() {
		// The parent's result is thrown away; it is called only for whatever else it does.
		super.isActive();
		// the debug tab is never active
		return false;
	}
}
