/*
 * Lists unlocked achievements as a column of labels 40 units apart and shows the selected one's
 * message in a DescriptionLabel. Entry i is built from unlocked.get(i), so selectedIndex indexes
 * both entries and the unlocked list. The camera center eases toward the selected entry on each
 * update. Once a second, rebuildEntries appends labels for achievements unlocked since the last
 * rebuild.
 */
package com.melbemex.screens;

import com.game.engine.achievement.Achievement;
import com.game.engine.achievement.AchievementManager;
import com.a.a.util.Supplier;
import com.a.a.vector.AccessibleArrayList;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.menu.widget.AnimatedLabel;
import com.melbemex.menu.widget.ScreenBackdrop;
import com.a.a.scene.MouseCursor;
import com.game.engine.Stage;

public final class SelectionMenu extends Stage {
    public static final Supplier FACTORY = new SelectionMenuFactory();
    /**
     * Index into entries. The input listener's bounds checks keep it within 0 to size - 1.
     */
    int selectedIndex = 0;
    AccessibleArrayList entries = new AccessibleArrayList();
    private DescriptionLabel descriptionLabel = new DescriptionLabel(this, 0f, -200f);
    private ScreenBackdrop backdrop;
    /**
     * Seconds since the last rebuild. The remainder is kept, so 0.7 + 0.4 triggers a rebuild and
     * leaves 0.1.
     */
    private float rebuildTimer = 0f;

    private SelectionMenu() {
        super(DisplayManager.width, DisplayManager.height, 192);

        addUpdater(FloorEffect.getInstance());

        backdrop = new ScreenBackdrop();

        final SelectionMenuInputListener listener = new SelectionMenuInputListener(this);

        getInputHandler().addValueListeners(listener, KeyAction.ESCAPE, KeyAction.BACK, KeyAction.UP, KeyAction.UP1, KeyAction.UP2, KeyAction.DOWN, KeyAction.DOWN1, KeyAction.DOWN2);

        rebuildEntries();

        // Guards the get(0) calls: with nothing unlocked there are no entries and no message to
        // show.
        if (!entries.isEmpty()) {
            ((AnimatedLabel) entries.get(0)).startAnimation(true);
            descriptionLabel.setText(((Achievement) AchievementManager.getUnlocked().get(0)).getMessage());
        }

        addEntity(new MouseCursor(center));

        addEntity(descriptionLabel);
        addEntity(backdrop);

        AchievementManager.flushNotifications(this);
    }

    // adds entries for achievements unlocked since the last call
    private void rebuildEntries() {
        AccessibleArrayList unlocked = AchievementManager.getUnlocked();

        // Nothing is ever removed here. If the unlocked list has not grown, this returns at once.
        if (entries.size() >= unlocked.size()) {
            return;
        }

        // New entries continue the column: with 3 entries, the next one starts at y 120.
        Vector3 position = new Vector3(0f, entries.size() * 40f);

        ColorF c = new ColorF(0.0F, 1.0F, 0.0F);

        for (int i = entries.size(); i < unlocked.size(); i++) {
            Achievement a = (Achievement) unlocked.get(i);
            SelectionEntry e;

            (e = new SelectionEntry(this, position, a.getName(), i)).setStartColor(c);

            e.setDuration(2f);

            entries.add(e);
            addEntity(e);

            position.addXY(0f, 40f);
        }
    }

    void selectIndex(int i) {
        // Reselecting the current entry returns early, so its animation is not restarted.
        if (i == selectedIndex) {
            return;
        }

        ((AnimatedLabel) entries.get(selectedIndex)).startAnimation(false);
        selectedIndex = i;
        ((AnimatedLabel) entries.get(selectedIndex)).startAnimation(true);

        descriptionLabel.setText(((Achievement) AchievementManager.getUnlocked().get(selectedIndex)).getMessage());
    }

    @Override
    public final void update(float seconds) {
        // Eases center toward the selected entry at 4 times the gap per second. With a gap of 80
        // at 60 fps, it moves about 5.3 this frame.
        float diff = (selectedIndex) * 40f - center.y;

        // Within 0.25 the center snaps to the exact target, so the easing does not creep toward it
        // forever.
        if (diff < 0.25f && diff > -0.25f) {
            center.setComponent(1, (selectedIndex) * 40f);
        } else {
            center.addXY(0f, diff * seconds * 4f);
        }

        this.rebuildTimer += seconds;
        if (this.rebuildTimer >= 1f) {
            this.rebuildEntries();
            this.rebuildTimer -= 1f;
        }

        super.update(seconds);
    }

    @Override
    protected final void prepareFrame(RenderState rs) {
        // Center x is reset from the render width on every frame, for example 1280 / 2.5 = 512.
        // update only changes y.
        center.setComponent(0, rs.getWidth() / 2.5f);
        rs.setLightPosition(1, center);
        super.prepareFrame(rs);
    }

    /**
     * Lets SelectionMenuFactory build the menu, since the no-argument constructor is private.
     */
    SelectionMenu(byte b) {
        this();
    }
}
