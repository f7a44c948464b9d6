/*
 * A stationary 1 by 1 pickup. Its velocity and acceleration start at zero, so update only advances
 * stateTime.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.math.Vector2;

public class Coin extends DynamicGameObject {

	public Coin(Vector2 position) {
		super(position, new Vector2(1, 1), new Vector2(), new Vector2());
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
	}
}
