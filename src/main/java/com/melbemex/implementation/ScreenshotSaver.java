/*
 * Grabs the screen image on the calling thread during construction, then writes it as a PNG on its
 * own thread so the caller does not wait on disk output. The file goes into the work directory and
 * is named after the current time in milliseconds.
 */
package com.melbemex.implementation;

import com.melbemex.level.ShapeGenerator;
import com.a.a.util.DebugFlags;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * This class simply stores the screen contents to the local storage.
 *
 */
public final class ScreenshotSaver extends Thread {

    private BufferedImage image;

    public ScreenshotSaver() {
        this.image = ShapeGenerator.captureScreen();
        this.start();
    }

    @Override
    public final void run() {
        try {
            final File saveFile = new File(DebugFlags.WORK_DIR, System.currentTimeMillis() + ".png");
            Logger.info("Stored screenshot in " + saveFile.getAbsolutePath());
            // The path is logged before writing, so it appears even when the write then fails.
            ImageIO.write(this.image, "PNG", saveFile);
        }
        catch (final IOException exception) {
            Logger.error("could not write screenshot");
            Logger.error(exception.getMessage());
        }
    }
}
