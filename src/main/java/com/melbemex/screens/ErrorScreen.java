/*
 * Shows lines styled as a system error report, reveals them one at a time on a schedule, then
 * pushes the credits. The default constructor first adds the current game's record to the hall of
 * fame, saves it and records a victory stat. It then builds its eight lines, partly from stats.
 * The protected array constructor lets a subclass supply its own lines and schedule instead. Both
 * paths go through show, which adds the lines, sets up the backdrop and binds ESCAPE and ACTION to
 * leave. update then compares getTimeElapsed with stepTimes[step] on each frame.
 */
package com.melbemex.screens;

import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.menu.widget.AnimatedLabel;
import com.melbemex.menu.widget.ScreenBackdrop;
import com.game.engine.GameLoop;
import com.game.engine.Stage;

public class ErrorScreen extends Stage {
    public static final Supplier FACTORY = new ErrorScreenFactory();

    private AnimatedLabel[] errorLines;
    private Vector3 lightPosition = new Vector3();

    /**
     * Four lines have a threshold of 0, so they appear on the first four updates, one per update.
     * The next four lines appear after 1, 1.5, 3 and 5. The ninth entry, 8, decides when leave
     * runs.
     */
    private float[] stepTimes = new float[]{ 0f, 0f, 0f, 0f, 1f, 1.5f, 3f, 5f, 8f };

    /**
     * Index of the next line to reveal and of the stepTimes entry it waits for. It ends equal to
     * errorLines.length.
     */
    private int step = 0;

    protected ErrorScreen() {
        super(DisplayManager.width, DisplayManager.height, 192);

        addUpdater(FloorEffect.getInstance());

        // This runs in the constructor, so the record is stored as soon as the screen is built,
        // even if a key skips the screen straight away.
        HallOfFameScreen.records.add(ShapeGenerator.getCurrentGame().toRecord());
        HallOfFameScreen.saveRecords();

        AchievementRegistry.getStat(ProgressToken.numberOfVictories).record(1d);

        // The fourth line formats stats as hex. It shows the death count, or 0 when that stat is
        // absent, then the last draw and update times multiplied by 1e9 and truncated to long,
        // then the last frame rate truncated to int. Example: 12 deaths prints 0xc.
        show(new AnimatedLabel[] {
                new AnimatedLabel(new Vector3(10f, 0f), "Problem detected"),
                new AnimatedLabel(new Vector3(10f, 20f), "The system has been deactivated to prevent further damage"),
                new AnimatedLabel(new Vector3(10f, 60f), "BIT_COUNTER_OVERFLOW"),
                new AnimatedLabel(
                    new Vector3(10f, 100f),
                    "CRITICAL ERROR : 0x"+Integer.toHexString(AchievementRegistry.hasStat(ProgressToken.numberOfDeaths)?(int)AchievementRegistry.getStat(ProgressToken.numberOfDeaths).getCount():0)
                        +", 0x1002e2, 0x721a9a10\n0x"
                        +Long.toHexString((long)(AchievementRegistry.getStat(ProgressToken.DrawTime).getLast() * 1e9))
                        +", 0x"
                        +Long.toHexString((long)(AchievementRegistry.getStat(ProgressToken.UpdateTime).getLast() * 1e9))
                        +", 0x"
                        +Integer.toHexString((int)AchievementRegistry.getStat(ProgressToken.FrameRate).getLast())
                ),
                new AnimatedLabel(new Vector3(10f, 160f), "Collecting data..."),
                new AnimatedLabel(new Vector3(10f, 180f), "Writing memory dump..."),
                new AnimatedLabel(new Vector3(10f, 200f), "Storing simulation state for future analysis..."),
                new AnimatedLabel(new Vector3(10f, 300f), "Loading additional documentation...")
        });
    }

    /**
     * A screen in this style with its own lines; stepTimes has one entry more than lines.
     */
    protected ErrorScreen(float[] stepTimes, AnimatedLabel... lines) {
        super(DisplayManager.width, DisplayManager.height, 192);

        addUpdater(FloorEffect.getInstance());
        this.stepTimes = stepTimes;
        show(lines);
    }

    private void show(AnimatedLabel[] lines) {
        errorLines = lines;
        // Each line is added and started with false. update later calls startAnimation(true) on
        // the lines in order.
        for(AnimatedLabel l : errorLines) {
            addEntity(l);
            l.startAnimation(false);
        }

        // setLightPosition gets lightPosition at width/1.33, height/1.33, e.g. about 962, 541 for 1280x720.
        lightPosition.setXY(DisplayManager.width / 1.33f, DisplayManager.height / 1.33f);

        ScreenBackdrop backdrop = new ScreenBackdrop();
        backdrop.setLightPosition(lightPosition);
        lightPosition.setXY(-100f, 150f);
        addEntity(backdrop);
        
        getInputHandler().addValueListeners(
                new ErrorScreenInputListener(this),
                KeyAction.ESCAPE, KeyAction.ACTION
        );
    }

    @Override
    protected final void prepareFrame(RenderState rs) {
        // Center x is recomputed from the render width on every frame, for example 1280 / 2.25 ≈
        // 569.
        center.setXY(rs.getWidth() / 2.25f, 250.0f);

        rs.setLightPosition(1, lightPosition);
        super.prepareFrame(rs);
    }

    @Override
    public final void update(float seconds) {
        // reveal one line per step time, then move on to the credits
        if(getTimeElapsed() > stepTimes[step]) {
            // Once every line is shown, step stays at errorLines.length. The threshold
            // stepTimes[length] then decides when leave runs, which is why the extra entry is
            // read.
            if(step < errorLines.length) {
                errorLines[step++].startAnimation(true);
            } else {
                leave();
            }
        }

        super.update(seconds);
    }

    /**
     * Moves on to the credits; any bound key does so at once.
     */
    protected void leave() {
        GameLoop.getInstance().pushLevel(CreditsScene.FACTORY);
    }
}
