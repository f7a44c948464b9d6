/*
 * Stores position and size by reference. getBound refreshes and returns the same Rectangle on
 * every call, so any caller that keeps it sees later changes.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class GameObject {

	public Vector2 position;
	public Vector2 size;
	public Rectangle bound;
	
	public GameObject(Vector2 position, Vector2 size) {
		this.position = position;
		this.size = size;
		bound = new Rectangle();
	}
	
	public Rectangle getBound() {
		bound.x = position.x;
		bound.y = position.y;
		bound.width = size.x;
		bound.height = size.y;
		return bound;
	}
}
