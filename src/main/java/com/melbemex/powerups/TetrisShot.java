/*
 * Shot upgrade that gives its projectile a random tetris piece, turns it a quarter turn every half
 * second and bursts particles from its sprite when it is bound to the physics world. setOwner must
 * run before update or bindWorld, because both use owner.
 */
package com.melbemex.powerups;

import com.game.engine.PhysicsBody;
import com.a.a.util.MathUtil;
import com.a.a.vector.Pair;
import com.melbemex.effect.UpgradeBase;
import com.melbemex.implementation.render.OwnedBuffer;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.shots.Projectile;

import java.util.ArrayList;

public final class TetrisShot extends UpgradeBase
{
    /**
     * Seven piece configs shared by every TetrisShot instance.
     */
    private static ArrayList pieces = new TetrisShotPieces(7);

    private int pieceIndex;
    private float elapsed = 0.0f;

    @Override
    public final void setOwner(Projectile projectile)
    {
        super.setOwner(projectile);

        pieceIndex = MathUtil.nextInt(pieces.size());
        projectile.applyConfig((Pair) pieces.get(pieceIndex));
    }

    @Override
    public final void update(float delta)
    {
        this.elapsed += delta;

        // At most one turn per update: elapsed 1.2 turns once and leaves 0.7, and the next update
        // turns again.
        if (this.elapsed > 0.5) {
            // From 300 this gives 390 % 360 = 30; Java's % keeps the sign, so -200 gives -110.
            float newAngle = ((owner.getAngle() + 90.0f) % 360);
            this.owner.setAngle(newAngle);
            this.elapsed -= 0.5f;
        }
    }

    @Override
    public final void bindWorld(PhysicsBody world)
    {
        super.bindWorld(world);

        SizedSprite s;
        // Particles come only from sprites that are OwnedBuffer instances; any other sprite emits
        // nothing.
        if ((s = this.owner.getSprite()) instanceof OwnedBuffer) {
            this.owner.getStage().getParticleSystem().emitFromImage(((OwnedBuffer)s).getResource(),
                    this.owner.getPosition(),
                    this.owner.getVelocity(),
                    this.owner.getAngle(),
                    this.owner.getSize());
        }
    }

    @Override
    public final Pair getTarget()
    {
        return (Pair) pieces.get(MathUtil.nextInt(pieces.size() - 1));
    }
}
