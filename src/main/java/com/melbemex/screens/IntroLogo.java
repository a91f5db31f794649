/*
 * Draws an animated logo from four sprites around the body's position at half scale: a spinning
 * gear, swaying steam, the hat, and a title below. update adds up elapsed seconds, which drive
 * both animations. Each sprite is drawn in its own push and pop inside an outer one, so every
 * placement starts from the same logo origin.
 */
package com.melbemex.screens;

import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.ImageSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.PhysicsBody;

public final class IntroLogo extends PhysicsBody {
    private ImageSprite hatImage = (ImageSprite) AssetManager.getSprite("intro/the_hat");
    private ImageSprite steamImage = (ImageSprite) AssetManager.getSprite("intro/the_steam");
    private ImageSprite gearImage = (ImageSprite) AssetManager.getSprite("intro/the_gear");
    private ImageSprite titleImage = (ImageSprite) AssetManager.getSprite("intro/the_title");
    private float elapsed = 0.0f;
    
    public IntroLogo(Vector2 position) {
        super(position);
    }

    @Override
    public final void render(RenderState rs) {
        rs.push();
        rs.translateBy(getPosition());
        rs.uniformScale(0.5f);
        
        rs.push();
        // These translates move to the gear's centre relative to the hat's corner, plus a fixed
        // offset. The rotate spins about that point by -100 per elapsed second, and the last
        // translate centres the image on it.
        rs.translate(gearImage.getWidth()/2f-hatImage.getWidth()/2f, -gearImage.getHeight()/2f+hatImage.getHeight()/2f, 0.0f); 
        rs.translate(332.0f, -132.0f, 0.0f);
        rs.rotate(elapsed*-100.f, 0.0f, 0.0f, 1.0f);
        rs.translate(-gearImage.getWidth()/2f, -gearImage.getHeight()/2f, 0.0f); 
        gearImage.drawAtPosition(rs, Vector3.ZERO);
        rs.pop();
        
        rs.push();
        rs.translate(steamImage.getWidth()/2f-hatImage.getWidth()/2f, hatImage.getHeight()/2f, 0.0f); 
        rs.translate(65.0f, -476.0f, 0.0f); 
        // The angle sways between -2 and 2 with a period of 2π / 1.5, about 4.2 seconds.
        rs.rotate((float) Math.cos(elapsed*1.5f)*2.0f, 0.0f, 0.0f, 1.0f);
        // Shifting by half the width and the full height puts the pivot at the steam's bottom
        // centre, so it sways about its base.
        rs.translate(-steamImage.getWidth()/2f, -steamImage.getHeight(), 0.0f); 
        steamImage.drawAtPosition(rs, Vector3.ZERO);
        rs.pop();
        
        rs.push();
        // A z of -0.1 sets the hat slightly apart in depth from the other sprites drawn at 0.
        rs.translate(-hatImage.getWidth()/2f, -hatImage.getHeight()/2f, -0.1f);
        hatImage.drawAtPosition(rs, Vector3.ZERO);
        rs.pop();

        rs.push();
        rs.translate(-titleImage.getWidth()/2f, -titleImage.getHeight()/2f+420, 0.0f);
        titleImage.drawAtPosition(rs, Vector3.ZERO);
        rs.pop();
        rs.pop();
    }

    @Override
    public final void update(float seconds) {
        elapsed += seconds; 
        super.update(seconds);
    }
}
