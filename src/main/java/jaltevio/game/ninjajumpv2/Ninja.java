/*
 * Models the player character. update runs the base movement first. It then either forces a slow
 * sink once the ninja is dead, or marks a fall and keeps x inside the world. The two overlap
 * checks tell a landing apart from a head contact. The hit methods start a jump whose height
 * depends on what was hit, the turn methods set sideways speed and facing, and attack asks the
 * world for a new dart. A dead ninja ignores hits and attacks.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.math.Vector2;

public class Ninja extends DynamicGameObject{
	
	World world;

	public static enum State{Jump,Fall,Hit,Throw,Dead};
	
	State state;
	
	boolean isFacingLeft;

	public Ninja(Vector2 position, World world) {
		super(position, new Vector2(Constants.NINJA_WIDTH,Constants.NINJA_HEIGHT),
				new Vector2(),new Vector2(Constants.WORLD_GRAVITY));
				
		this.world=world;
		this.state=State.Fall;
		this.isFacingLeft=false;
	}
	
	@Override
	public void update(float delta){
		super.update(delta);
		// Velocity and acceleration are reset on every update after death, so the ninja sinks at a
		// steady 3 units per second.
		if(state == State.Dead ){
			velocity.set(0,-3f);
			acceleration.set(0,0);
		}
		else {
			// Any downward speed turns a Jump or Throw state into Fall.
			if(velocity.y<0){
				state = State.Fall;
			}
		
			//neu ninja cham vao 2 canh ngang phai theem cho no gioi han
			if(position.x<0){
				// The right limit subtracts the width, so the whole body stays within 0 to
				// WORLD_WIDTH.
				position.x=0;
			}
			else if(position.x>Constants.WORLD_WIDTH-this.size.x){
				position.x = Constants.WORLD_WIDTH-this.size.x;
			}
		}
	}
	/*
	 * method kiem tra chan (cho plat,spring...)
	 */
	public boolean isJumpOn(GameObject entity) {
		// A landing counts only while the ninja is not rising and is above the entity, so passing
		// up through a platform gives no bounce.
		if(this.velocity.y>0)
			return false;
		
		if(this.position.y <= entity.position.y)
			return false;

		if(this.getBound().overlaps(entity.getBound()))
			return true;
		
		return false;
	}
	/*
	 * method kiem tra dau,coin
	 */
	public boolean isHeadOn(GameObject entity) {
		// This mirrors isJumpOn: a contact counts only while the ninja is not falling and is below
		// the entity.
		if(this.velocity.y<0)
			return false;
		
		if(this.position.y >= entity.position.y)
			return false;
	
		if(this.getBound().overlaps(entity.getBound()))
			return true;
		return false;
	}
	
	public void turnLeft() {
		velocity.x = -Constants.NINJA_MOVE_VELOCITY;
		isFacingLeft = true;
	}
	
	public void turnRight() {
		velocity.x = Constants.NINJA_MOVE_VELOCITY;
		isFacingLeft = false;
	}

	public void attack(){
		if(this.state != State.Dead){
			// Resetting stateTime restarts the throw timing before the world adds a dart.
			this.state = State.Throw;
			this.stateTime = 0;
			world.addNinjaDart();
		}
	}

	public void hitPlatform(){
		if(this.state!=State.Dead){
			this.state = State.Jump;
			this.velocity.y=Constants.NINJA_JUMP_VELOCITY;
			this.stateTime=0;
		}
	}
	
	public void hitDart() {
		if(this.state!=State.Dead){
			this.state = State.Jump;
			// A dart bounce gives 5/4 of a normal jump, and a spring gives three times one.
			this.velocity.y=Constants.NINJA_JUMP_VELOCITY*5/4;
			this.stateTime=0;
		}
	}
	
	public void hitSpring() {
		if(this.state!=State.Dead){
			this.state = State.Jump;
			this.velocity.y=3*Constants.NINJA_JUMP_VELOCITY;
			this.stateTime=0;
		}
	}	
}
