/*
 * Holds a body's position and velocity, moves the position by velocity on each update, and orders
 * bodies for drawing. The position and velocity getters return the live vectors, so callers that
 * change those vectors change the body.
 */
package com.game.engine;

import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.graphics.shader.ShaderProgram;

/**
 * 
 * Base class for entities that have a position and a velocity.
 * 
 */
public abstract class PhysicsBody extends BaseEntity implements Kinematic, Comparable
{
	/**
	 * Transient, so it is left out of serialization. compareTo uses its program id only when both
	 * bodies have a shader.
	 */
	private transient ShaderProgram shader;

	/**
	 * Set true by either setPosition overload, then recomputed on every update from whether the
	 * velocity is non-zero.
	 */
	protected boolean moving = false;
	/**
	 * center based 2D position
	 */
	private Vector3 position = new Vector3();
	/**
	 * 2D velocity
	 */
	private Vector3 velocity = new Vector3();
	
	protected int depth = 0;
	
	protected PhysicsBody(Vector2 position) {
		setPosition(position);
	}
	
	protected PhysicsBody(float x, float y) {
		setPosition(x, y);
	}
	
	public final synchronized void addVelocity(Vector2 velCh) {
		velocity.add(velCh);
	}
	
	public final Stage getStage() {
		return stage;
	}
	
	@Override
	public synchronized Vector2 getPosition() {
		return position;
	}
	
	@Override
	public synchronized Vector2 getVelocity() {
		return velocity;
	}
	
	@Override
	public boolean isMoving() {
		return moving;
	}
	
	@Override
	public void attachTo(Stage world) {
		this.stage = world;
	}
	
	public synchronized void setPosition(float x, float y) {
		this.position.setXY(x, y);
		moving = true;
	}
	
	@Override
	public synchronized void setPosition(Vector2 position) {
		this.position.setFrom(position);
		moving = true;
	}
	
	@Override
	public void dispose() {
		// Stage calls this when it removes a destroyed body or tears itself down; it only clears
		// the stage reference.
		stage = null;
	}
	
	public void setShader(ShaderProgram shader) {
		this.shader = shader;
	}
	
	@Override
	public final synchronized void setVelocity(float x, float y) {
		this.velocity.setXY(x, y);
	}
	
	public synchronized void setVelocity(Vector2 v) {
		this.velocity.setFrom(v);
	}
	
	@Override
	public String toString() {
		return getClass().getSimpleName() + '[' +
			"id:" + id + ',' +				
			"pos:" + getPosition() + ',' +
			"vel:" + getVelocity() +
			']';
	}
	
	public final synchronized void addPosition(Vector2 d) {
		this.position.add(d);
	}
	
	public final synchronized void translatePosition(float dx, float dy) {
		this.position.addXY(dx, dy);
	}
	
	@Override
	public void update(float dt) {
		// Velocity is scaled by dt in seconds: a velocity of (3, 0) over a dt of 0.5 moves the
		// body by (1.5, 0).
		translatePosition(getVelocity().getX() * dt, getVelocity().getY() * dt);
		moving = getVelocity().getX() != 0 || getVelocity().getY() != 0;
	}
	
	@Override
	public int compareTo(Object arg0) {
		PhysicsBody e = (PhysicsBody) arg0;
		// Lower depth sorts first, so depths 2 and 5 give -3. Ties use the shader program ids when
		// both bodies have a shader, and the entity ids otherwise.
		int result = depth - e.depth;
		if(result == 0) {
			if(shader != null && e.shader != null) {
				result = shader.getProgramId() - e.shader.getProgramId();
			}else
				result = id - e.id;
		}
		return result;
	}
}
