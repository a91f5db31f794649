/*
 * Menu button that LevelSelectMenu labels HallOfFame; its target screen is supplied by
 * HallOfFameScreen's factory, so it leads to the hall of fame.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;
import com.melbemex.menu.item.ScreenButton;
import com.melbemex.screens.HallOfFameScreen;

final class HallOfFameMenuEntry extends ScreenButton {
    HallOfFameMenuEntry(final LevelSelectMenu menu, final String text) {
        super(text);
    }

    @Override
    protected final Supplier targetScreen() {
        return HallOfFameScreen.factory;
    }
}
