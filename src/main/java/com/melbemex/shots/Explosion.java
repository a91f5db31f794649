/*
 * An area blast created when an ExplosionProjectile is disposed. In update it spawns a sphere
 * effect and requests its own destruction. It grows its radius from upgrades and damages each
 * nearby actor except the owner, with damage falling off by distance. It also passes every queried
 * actor to the upgrades' onHit, spawns a ring pattern, gives nearby grenades a short pulse and
 * plays a sound. ExplosionProjectile.dispose adds it to the stage, launches it and sets its
 * damage.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;
import com.a.a.vector.KeyIterator;
import com.a.a.vector.PooledHandle;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.a.collision.CircleCollisionMask;
import com.a.sound.EffectPlayer;
import com.melbemex.actor.BaseActor;
import com.melbemex.effect.Upgrade;
import com.melbemex.level.ParticleEffect;
import com.game.engine.GameLoop;

import java.util.ArrayList;
import java.util.List;

public final class Explosion
        extends Projectile
{
    private EffectPlayer boomSound;

    public Explosion(Vector2 position, List upgrades)
    {
        this.setPosition(position);
        // Stores the grenade's upgrade list itself, not a copy, so both share the same upgrades.
        this.upgrades = upgrades;
        baseSize = 72;
        hitShape = new CircleCollisionMask(baseSize);
        // sizeFactor is still 0 here, so the mask has zero size until the first update sets it.
        hitShape.setSize(sizeFactor*baseSize*2, sizeFactor*baseSize*2);
        boomSound = GameLoop.getInstance().getAudioManager().getSound("boom1");
    }

    @Override
    public final void update(float dt)
    {
        stage.addEntity(ParticleEffect.
                    createSphere(getPosition(),
                        Vector3.RIGHT,
                        0.3f, 
                        1f));
        tryDestroy();
        // The radius is 72 * (1 + sum of upgrade cooldowns); cooldowns summing to 0.5 give a
        // radius of 108.
        sizeFactor = 1;
        for (int j = 0; j < upgrades.size(); j++)
        {
            Upgrade upgrade   = upgrades.get(j);
            sizeFactor  += upgrade.getCooldown();
        }
        hitShape.setSize(sizeFactor*baseSize*2, sizeFactor*baseSize*2);
        hitShape.setPosition(getPosition());
        PooledHandle e;
        // The grid query only supplies candidates; the distance test below decides which actors
        // are hit.
        for (e = stage.getGrid().
                    queryByType(BaseActor.class, getPosition(), 3);
                ((KeyIterator) e.getElement()).hasNext(); )
        {
            BaseActor b = (BaseActor) ((KeyIterator) e.getElement()).next();
            // The owner takes no damage but is still passed to onHit with false.
            boolean hitActor   = !b.equals(getWeapon().getOwner());
			float normSq = b.getPosition().distanceSquared(getPosition());
            if (hitActor && normSq <= sizeFactor*baseSize*sizeFactor*baseSize)
			{
                // Damage is damage * R / (R + distance): full damage at the centre, and half at
                // distance R (R 72, distance 72, damage 2 gives 1).
                b.takeHit(weapon.getOwner(), this, 
                    baseSize*damage*sizeFactor/(baseSize*sizeFactor
                    + (float) Math.sqrt(b.
					getPosition().distanceSquared(getPosition()))));
			}
            for (int j = 0; j < this.upgrades.size(); j++)
            {
                upgrades.get(j).onHit(b, hitActor);
            }
        }
        // Returns the pooled iterator before e is reused for the grenade query.
        e.release();
        for (int j = 0; j < upgrades.size(); j++)
        {
            Upgrade upgrade = upgrades.get(j);
            upgrade.update (dt);
        }
        // The last owner listener whose upgrade has a target is chosen; if none has one, the ring
        // gets null.
        Upgrade newTarget = null;
        for (Supplier listener : (ArrayList<Supplier>) weapon.getOwner().listeners)
        {
            Upgrade upgrade =  (Upgrade) listener.get();
            if (upgrade.getTarget() != null)
            {
                newTarget   = upgrade;
            }
        }
        // The ring's size is the mask width, which is the blast diameter.
        stage.addEntity(new RingPattern(newTarget, 
                    getPosition(), hitShape.getWidth()));
        // Grenades within the blast radius that are not yet destroyed get a PulseEffect, which
        // calls tryDestroy on them after 0.1 seconds.
        for (e = stage.getGrid().
                    queryByType(ExplosionProjectile.class, getPosition(), 2); 
                    ((KeyIterator) e.getElement()).hasNext(); )
        {
            ExplosionProjectile grenade = (ExplosionProjectile) ((KeyIterator) e.getElement()).next();
            if (grenade.getPosition().distanceSquared(getPosition()) 
                <= sizeFactor*baseSize*sizeFactor*baseSize
                && !grenade.isDestroyed())
            {
                grenade.addUpgrade(new PulseEffect(0.1f));
            }
        }
        e.release();
        boomSound.play();
    }
}
