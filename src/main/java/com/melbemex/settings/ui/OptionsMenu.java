package com.melbemex.settings.ui;

import com.melbemex.menu.item.TabButton;
import com.melbemex.menu.screen.MainMenuScreen;
import com.melbemex.menu.screen.Menu;

public final class OptionsMenu extends Menu {

	public OptionsMenu(MainMenuScreen owner) {
		super(owner,
				// the menus in each tab
				new TabButton(owner, new DisplayMenu(owner), "Display"),
				new TabButton(owner, new GraphicsMenu(owner), "Graphics"),
				new TabButton(owner, new SoundMenu(owner), "Sound"),
				new TabButton(owner, new InputMenu(owner), "Input"),
				new DebugTab(owner, new DebugMenu(owner), "Debug")
				);
		for (int i = 0; i < this.items.size(); ++i) {
			// Every item must be a TabButton, DebugTab included.
			TabButton item = (TabButton) this.items.get(i);
			// Each tab menu gets this menu as parent (and a Back item), is repositioned, then its
			// items are put on the screen.
			item.getTarget().setParentMenu(this);
			item.getTarget().reposition();
			item.getTarget().addToStage(owner);
		}
		
	}
}
