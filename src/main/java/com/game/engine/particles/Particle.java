/*
 * Base for pooled particles: each holds a position and velocity, moves by velocity times elapsed
 * time on update, and gets a sequential id for toString. Subclasses supply render. gridPosition
 * maps an image cell to a point so that the whole grid is centred on the origin.
 */
package com.game.engine.particles;

import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.Renderable;
import com.game.engine.Updatable;
import com.a.a.vector.Vector3;

public abstract class Particle implements Renderable, Updatable {
    protected Vector3 position;
    protected Vector3 velocity;

    private static int instanceCount = 0;
    private final int id;

    public Particle() {
        this.position = new Vector3();
        this.velocity = new Vector3();
        // The static counter numbers particles in construction order across all subclasses.
        this.id = instanceCount++;
    }

    @Override
    public void update(float deltaSeconds) {
    	position.addScaled(velocity, deltaSeconds);
    }

    @Override
    public String toString() {
        return this.getClass().getName() + "[id:" + this.id + "]";
    }

    @Override
    public abstract void render(RenderState state);

    // centre of cell (x, y) in a width x height grid whose middle is the origin
    protected static Vector3 gridPosition(int x, int y, int width, int height, float zoom) {
        // For width 4, x = 0..3 gives -1.5, -0.5, 0.5, 1.5 before zoom, so the centres are
        // symmetric about zero.
        final float xPosition = zoom * (x - 0.5F - width / 2.0F + 1.0F);
        final float yPosition = zoom * (y - 0.5F - height / 2.0F + 1.0F);
        return new Vector3(xPosition, yPosition);
    }
}
