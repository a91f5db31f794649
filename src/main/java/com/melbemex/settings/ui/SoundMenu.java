/*
 * Sound menu with the on/off toggle and the music and effect volume sliders; the sliders start
 * enabled only if the saved audio.enable preference is true, which is its default.
 */
package com.melbemex.settings.ui;

import com.melbemex.level.Preferences;
import com.melbemex.menu.item.MenuItem;
import com.melbemex.menu.screen.MainMenuScreen;
import com.melbemex.menu.screen.Menu;

public final class SoundMenu extends Menu {
	
	public SoundMenu(MainMenuScreen owner) {
		super(
				owner,
				new SoundEnabledOption(),
				new MusicVolumeOption(),
				new EffectVolumeOption()
				);
		this.reposition();
		// Uses the same key and default as SoundEnabledOption, so the sliders match the toggle's
		// starting state.
		boolean enabled = Preferences.getBoolean("audio.enable", true);
		((MenuItem) this.items.get(1)).setEnabled(enabled);
		((MenuItem) this.items.get(2)).setEnabled(enabled);
	}
}
