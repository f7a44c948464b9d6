/*
 * A game object with only position and size, passed straight to the base.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.math.Vector2;

public class StaticGameObject extends GameObject {

	public StaticGameObject(Vector2 position, Vector2 size) {
		super(position, size);
	}
	
	
}
