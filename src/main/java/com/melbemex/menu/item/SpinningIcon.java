/*
 * Draws text with an icon beside it that turns about the vertical axis. update advances the angle
 * by frame time, and render multiplies it by speed. Height is 16 units per text line and is used
 * to centre both the icon and the text.
 */
package com.melbemex.menu.item;

import com.a.a.util.MathUtil;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.menu.widget.ClickableWidget;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.OwnedBuffer;

/**
 * Text with an icon spinning beside it.
 */
public final class SpinningIcon extends ClickableWidget {

	private float angle = 0;
	private float speed = 200;
	private final float height, textHeight;
	private OwnedBuffer icon;

	@Override
	public final void render(RenderState r){
		r.push();
			r.translate(getPosition().getX(), getPosition().getY(), depth);
			r.uniformScale(scale);

			// For example, an icon 10 wide moves right 5 and then 3, turns about its own centre,
			// and moves back 5. Its left edge ends at 3, which centres it in a 16-unit slot.
			r.translate(icon.getWidth()/2, 0, 0);
			r.translate((16-icon.getWidth())/2,0,0);
			r.rotate(angle*speed, 0, 1, 0);
			r.translate(-icon.getWidth()/2, (height-icon.getHeight())/2,0);
			icon.render(r);
		r.pop();

		r.push();
			// The text starts 23 scaled units right of the item and is centred vertically in the
			// line height.
			r.translate(23 * scale, (height - textHeight)*scale/2, depth);
			super.render(r);
		r.pop();
	}

	@Override
	public final void update(float t){
		// The angle wraps at 360, but the drawn rotation is angle times speed.
		angle += t;
		if(angle > 360)
			angle -= 360;
		super.update(t);
	}

	public SpinningIcon(OwnedBuffer icon, String text) {
		super(Vector3.ZERO, text);
		this.icon = icon;

		int lines = MathUtil.countLines(text);
		height = 16 * lines;
		// e.g. 3 lines: height 48, textHeight 27 + 8 = 35.
		textHeight = (lines * 9) + ((lines-1) << 2);
	}

	@Override
	public final synchronized void setPosition(float x, float y){
		// Seeding the angle from x*y starts icons at different positions at different rotations.
		angle = x*y;
		super.setPosition(x, y);
	}

	@Override
	public final synchronized void setPosition(Vector2 pos){
		angle = pos.getX()*pos.getY();
		super.setPosition(pos);
	}

	@Override
	public final void onClick() {
		//noop
	}

	public final float getHeight(){
		return height * scale;
	}
}
