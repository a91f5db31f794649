package com.melbemex.levels;

import com.a.a.util.Supplier;
import com.melbemex.implementation.graphics.shader.RenderState;

/**
 * An empty test level of 48x48 tiles, with only floor tiles.
 */
public final class TestArenaLevel extends BaseTestLevel {
	
	public static final Supplier factory = new TestArenaLevelFactory();

	/**
	 * The level is 48 tiles a side; the base class scales this by 48 pixels per tile.
	 */
	TestArenaLevel() {
		super(48, 48);
	}

    /**
     * Replaces the base build: only floor tiles, no border, world or HUD widgets.
     */
    @Override
    protected final void buildLevel(final int width, final int height) {
        addFloorTiles(width, height);
    }

	@Override
	protected final void prepareFrame(final RenderState renderState) {
	    // Center the view on the level
        center.setXY(getWidth() / 2.0f, getHeight() / 2.0f);
	    renderState.setTranslation(center);
        renderState.untranslate();
	}
}
