/*
 * Base class for moving objects. update bounces the object off the side walls, then updates
 * velocity from acceleration and position from the new velocity.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.math.Vector2;

public class DynamicGameObject extends GameObject {

	public Vector2 velocity;
	public Vector2 acceleration;
	
	public float stateTime;
	
	public DynamicGameObject(Vector2 position, Vector2 size, Vector2 velocity, Vector2 acceleration) {
		super(position, size);
		this.velocity = velocity;
		this.acceleration = acceleration;
		
		stateTime = 0;
	}
	
	public void update(float delta) {
		// Walls are checked before moving. With x 8.5, size 1 and world width 9, a speed of 2
		// flips to -2.
		if (position.x < 0) {
			velocity.x = Math.abs(velocity.x);
		} else if (position.x + size.x > Constants.WORLD_WIDTH) {
			velocity.x = -Math.abs(velocity.x);
		}
		
		velocity.x += acceleration.x * delta;
		velocity.y += acceleration.y * delta;
		
		position.x += velocity.x * delta;
		position.y += velocity.y * delta;
		
		stateTime += delta;
	}
}
