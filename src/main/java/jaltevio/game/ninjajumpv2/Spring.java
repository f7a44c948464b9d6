/*
 * A fixed one-by-one unit object with no motion of its own.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.math.Vector2;

public class Spring extends StaticGameObject {

	public Spring(Vector2 position) {
		super(position, new Vector2(1f,1f));
	}
}
