/*
 * Draws a text string at twice scale, placed relative to a SelectionMenu's camera center.
 * SelectionMenu sets the text whenever the selection changes.
 */
package com.melbemex.screens;

import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.TextBlock;
import com.game.engine.PhysicsBody;

final class DescriptionLabel extends PhysicsBody {
    private String text = "";
    private SelectionMenu screen;

    protected DescriptionLabel(SelectionMenu selectionMenu, float x, float y) {
        super(0f, -200f);
        screen = selectionMenu;
    }

    @Override
    public final void render(RenderState rs) {
        rs.push();

        rs.translateBy(getPosition());
        // Offset by the menu's center, so the text moves with the selection scroll.
        rs.translateBy(screen.center);
        rs.uniformScale(2f);

        TextBlock.renderText(text, 0f, rs);

        rs.pop();
    }

    /**
     * Left empty, so the base PhysicsBody update does not run for this label.
     */
    @Override
    public final void update(float seconds) {
    }

    public final void setText(String text) {
        this.text = text;
    }
}
