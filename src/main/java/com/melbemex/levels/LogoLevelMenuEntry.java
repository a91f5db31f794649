/*
 * Menu button that LevelSelectMenu labels LogoLevel; its target screen comes from
 * ScreenshotLevel's factory, which saves every rendered frame as a PNG.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;
import com.melbemex.menu.item.ScreenButton;

final class LogoLevelMenuEntry extends ScreenButton {
    LogoLevelMenuEntry(final LevelSelectMenu menu, final String text) {
        super(text);
    }

    @Override
    protected final Supplier targetScreen() {
        return ScreenshotLevel.factory;
    }
}
