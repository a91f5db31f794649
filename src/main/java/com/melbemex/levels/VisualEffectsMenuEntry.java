/*
 * Menu button that LevelSelectMenu labels VisualEffectsTestLevel; its target screen comes from
 * PulseEffectTestLevel's factory, the pulse effect demo.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;
import com.melbemex.menu.item.ScreenButton;

final class VisualEffectsMenuEntry extends ScreenButton {
    VisualEffectsMenuEntry(final LevelSelectMenu menu, final String text) {
        super(text);
    }

    @Override
    protected final Supplier targetScreen() {
        return PulseEffectTestLevel.factory;
    }
}
