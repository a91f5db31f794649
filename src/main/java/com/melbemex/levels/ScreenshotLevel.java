package com.melbemex.levels;

import com.a.a.util.Supplier;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.effects.ParallaxEffect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.menu.screen.SplashScreen;
import com.melbemex.menu.widget.ScreenBackdrop;
import com.game.engine.GameScene;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * A level used to take screenshots of the logo.
 * Does also contain the logo itself.
 * Every rendered frame is stored as a PNG file.
 */
public final class ScreenshotLevel extends GameScene {

    public static final Supplier factory = new ScreenshotLevelFactory();

    /** The current screenshot, e.g. from this frame */
    private BufferedImage screenshot;
    
    /** index of current screenshot, 1 is the first */
    private int screenshotCount = 0;
    
    /** Directory where screenshots should go */
    private File outputDirectory = new File("c:/logo");

    /**
     * This extends GameScene directly, so there is no border, world or HUD, and 48 is passed
     * through without tile scaling.
     */
    public ScreenshotLevel() {
        super(48, 48);

        // Effects
        addUpdater(new ParallaxEffect());
        addUpdater(FloorEffect.getInstance());

        final ScreenBackdrop bd = new ScreenBackdrop();
        bd.setBackgroundOffset(-750f, -50f, 0f);
        addEntity(bd);
        addEntity(new SplashScreen(false));
        // The directory is created before the first frame is written.
        outputDirectory.mkdirs();

        // This offset is the translation prepareFrame applies every frame.
        center.setXY(0, -175);
    }

    @Override    
    protected final void renderDrawers(final RenderState renderState) {
        super.renderDrawers(renderState);
        
        // Capture the current frame
        screenshot = ShapeGenerator.captureScreen();

        // A failed write is only logged; rendering goes on and the counter still advances.
        try {
            // Pre-increment makes the first file 1.png, then 2.png and so on; same-named files are
            // overwritten.
            final File file = new File(outputDirectory, ++screenshotCount + ".png");
            Logger.info("Stored screenshot in " + file.getAbsolutePath());
            ImageIO.write(screenshot, "PNG", file);
        } catch (IOException e) {
            Logger.error("could not write screenshot");
            Logger.error(e.getMessage());
        }
    }
    
    @Override
    protected final void prepareFrame(final RenderState renderState) {
        renderState.setTranslation(center);
        renderState.untranslate();
    }
}
