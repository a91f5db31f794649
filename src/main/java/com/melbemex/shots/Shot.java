/*
 * Abstract base for weapon shots: a ContainerBody drawn with the material-colour shader.
 * Subclasses add upgrades, damage and the weapon that fired them. Its collision filter is fixed to
 * three kinds of bodies.
 */
package com.melbemex.shots;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.actor.BaseActor;
import com.melbemex.effect.Upgrade;
import com.game.engine.ContainerBody;
import com.a.collision.CollidableBody;
import com.a.a.util.Obstacle;
import com.a.a.util.Passable;

import java.util.List;

public abstract class Shot extends ContainerBody {
  protected Shot() {
    super(0, 0);
    
    setShader(DisplayManager.materialColorShader);
  }

  public abstract void addUpgrade(Upgrade upgrade);

  public abstract List getUpgrades();

  /**
   * In the weapons' update loops, this is called after every upgrade is added, with the value from
   * getShotDamage.
   */
  public abstract void setDamage(float cd);
  public abstract float getDamage();

  /**
   * Called first in the weapons' update loops, before upgrades, damage, position and velocity are
   * set; launch comes after all of these.
   */
  public abstract void setWeapon(Weapon shooter);
  public abstract void launch(Weapon shooter);
  
  @Override
  public final boolean collidesWith(CollidableBody body) {
    // Final, so no subclass changes which bodies it reacts to: BaseActor, Obstacle or Passable.
    return body instanceof BaseActor || body instanceof Obstacle || body instanceof Passable;
  }
}
