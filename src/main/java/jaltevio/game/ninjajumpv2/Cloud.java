/*
 * Background clouds that drift sideways and wrap around the world instead of bouncing. getRandom
 * picks a random type and a whole-number x, and gives a speed only to the taller types 1, 3 and 5.
 * update replaces the shared movement, so it ignores acceleration and stateTime.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Cloud extends DynamicGameObject {

	static Random rand = new Random();

	Type type;
	
	public Cloud(Vector2 position, Vector2 velocity, Type type) {
		super(position, new Vector2(5, 1.5f), velocity, new Vector2());
		
		this.type = type;
		
		if (type == Type.Cloud1 || type == Type.Cloud3 || type == Type.Cloud5) {
			size.y = 2;
		} else {
			size.y = 1.5f;
		}
	}
	
	public static Cloud getRandom(float y) {
		// nextInt takes the truncated width, so a width of 9 gives x from 0 to 8. A width below 1
		// makes nextInt throw.
		float x = rand.nextInt((int)(Constants.WORLD_WIDTH));
		Vector2 position = new Vector2(x, y);
		Vector2 velocity = new Vector2();
		Type type = Type.getRandom();
		if (type == Type.Cloud1 || type == Type.Cloud3 || type == Type.Cloud5) {
			// The speed falls in the range 0.2 to 0.7. The other types keep zero velocity.
			velocity.x = (rand.nextFloat() * 0.5f) + 0.2f;
		}
		
		return new Cloud(position, velocity, type);
	}
	
	@Override
	public void update(float delta) {
		position.x += velocity.x * delta;
		position.y += velocity.y * delta;
		
		// For a cloud 5 units wide, leftward drift wraps only once x drops below -10, and the
		// cloud reappears at the right edge. Rightward drift past WORLD_WIDTH restarts the cloud
		// at -5.
		if (position.x + size.x < -size.x) {
			position.x = Constants.WORLD_WIDTH;
		} else if (position.x > Constants.WORLD_WIDTH) {
			position.x = -size.x;
		}
	}
	
	public static enum Type {
		Cloud0,
		Cloud1,
		Cloud2,
		Cloud3,
		Cloud4,
		Cloud5;
		
		public static Type getRandom() {
            return values()[(int) (Math.random() * values().length)];
        }
	}
}
