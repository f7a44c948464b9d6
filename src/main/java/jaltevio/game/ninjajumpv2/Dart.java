/*
 * A projectile that flies at the velocity it is given and bounces off the side walls. It marks
 * itself dead once it has existed for more than four seconds.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.math.Vector2;

public class Dart extends DynamicGameObject {

	State state = State.Alive;
	
	public Dart(Vector2 position, Vector2 velocity) {
		super(position, new Vector2(Constants.DART_WIDTH, Constants.DART_HEIGHT), velocity, new Vector2());
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		
		if (stateTime > 4) {
			this.state = State.Dead;
		}
	}
	
	public boolean isDead() {
		return state == State.Dead;
	}
	
	public enum State {
		Alive,
		Dead,
	}
}
