/*
 * Declares what a combat actor's visible body must do. CombatActor reads its width and height
 * times its scale before calling attach.
 */
package com.melbemex.actor2;

import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.Disposable;
import com.game.engine.Kinematic;
import com.game.engine.Stage;
import com.a.a.vector.Vector3;

/** The visible body of a combat actor. */
public interface Body extends Disposable {

	void draw(Kinematic body);

	void setModel(Stage stage, Kinematic fromKinematic);

	void render(RenderState renderState, float scale);

	int getHeight();

	Vector3 getScale();

	int getWidth();

	void attach(CombatActor actor);

	void reset();

	void update(float timeStep);

}
