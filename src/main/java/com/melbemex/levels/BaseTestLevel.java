package com.melbemex.levels;

import com.a.a.vector.Vector3;
import com.melbemex.hud.HexCounterWidget;
import com.melbemex.hud.SegmentBar;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.effects.ParallaxEffect;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.level.Backdrop;
import com.melbemex.trap.StaticSprite;
import com.game.engine.GameScene;

/**
 * A base test level.
 * Builds a bordered arena with floor tiles and adds the world with its HUD.
 */
public class BaseTestLevel extends GameScene {

    /**
     * Creates a base test level.
     *
     * @param tilesX
     *            number of tiles horizontally
     * @param tilesY
     *            number of tiles vertically
     */
    public BaseTestLevel(final int tilesX, final int tilesY) {
        // Tile counts are scaled by 48 px per tile, so 32x32 tiles give a 1536x1536 scene.
        super(tilesX * 48, tilesY * 48);
        ShapeGenerator.generateGame();
        // buildLevel runs inside this constructor, so overrides execute before subclass fields are
        // initialised.
        buildLevel(tilesX, tilesY);
    }

    /** Builds the testlevel. */
    protected void buildLevel(final int tilesX, final int tilesY) {
        // Border of static sprites
        for(int x = 0; x < tilesX; x++) {
            for(int y = 0; y < tilesY; y++) {
                // Only the outer ring gets sprites; a 32x32 grid yields 124 of them.
                if(x == 0 || y == 0 || x == tilesX - 1 || y == tilesY - 1) {
                    addEntity(new StaticSprite(new Vector3(x * 48, y * 48)));
                }
            }
        }

        addFloorTiles(tilesX, tilesY);

        player = ShapeGenerator.generateGame().getPlayer();
        // Integer division gives the centre pixel, e.g. 32 * 48 / 2 = 768.
        player.setPosition(new Vector3(tilesX * 48 / 2, tilesY * 48 / 2));
        addEntity(player);

        addEntity(new HexCounterWidget(player));
        addEntity(new SegmentBar(player));
    }

    /**
     * Adds the floor effects and a layer of floor tiles.
     */
    protected final void addFloorTiles(final int tilesX, final int tilesY) {
        addUpdater(new ParallaxEffect());
        addUpdater(FloorEffect.getInstance());

        // Each floor sprite covers an 8x8-tile block and is placed 4 tiles in, at its centre; 32
        // tiles give 4 blocks per axis.
        for(int x = 0; x < tilesX; x+=8) {
            for(int y = 0; y < tilesY; y+=8) {
                addEntity(new Backdrop(new Vector3(x * 48 + 4*48, y * 48 + 4*48), 8*48, 8*48));
            }
        }

    }
}
