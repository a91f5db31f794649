/*
 * Button for the main menu whose target screen comes from the selection menu's factory; only the
 * label reaches the superclass.
 */
package com.melbemex.menu.screen;

import com.melbemex.screens.SelectionMenu;
import com.melbemex.menu.item.ScreenButton;
import com.a.a.util.Supplier;

/**
 * Loads the achievements menu.
 */
final class AchievementsItem extends ScreenButton {
    AchievementsItem(final MainMenuScreen screen, final String string) {
        super(string);
    }

    @Override
    protected final Supplier targetScreen() {
        return SelectionMenu.FACTORY;
    }
}
