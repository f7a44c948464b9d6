/*
 * A platform whose size comes from its type, which can be picked at random. Only the fly type gets
 * a horizontal speed; the others start still.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.math.Vector2;

public class Platform extends DynamicGameObject {
	 public static enum Type {
		 LongPlatform,ShortPlatform,FlyPlatform;
		 
		 public static Type getRandom(){
			 // A random value in [0,1) is scaled by the number of types, so each of the three is
			 // equally likely.
			 return Type.values()[(int)(Math.random()*Type.values().length)]; 
		 }
	 }
	
	Type type;	
	
	public Platform(Vector2 position,Type type) {
		// Size starts at zero and is filled in by the switch below.
		super(position, new Vector2(),new Vector2(),new Vector2());	//velocity new Vector2(0,0)
		
		this.type=type;
				
		switch(type){
		case LongPlatform:
			this.size.x = Constants.PLATFORM_LONG_WIDTH;
			this.size.y = Constants.PLATFORM_HEIGHT;
			break;
		case ShortPlatform:
			this.size.x = Constants.PLATFORM_SHORT_WIDTH;
			this.size.y = Constants.PLATFORM_HEIGHT;
			break;
		case FlyPlatform:
			this.size.x = Constants.FLY_PLATFORM_WIDTH;
			this.size.y = Constants.FLY_PLATFORM_HEIGHT;
			velocity.x = Constants.FLY_PLATFORM_MOVE_VELOCITY;
			break;
		default:
			break;
		}	
	}
	
	@Override
	public void update(float delta){
		super.update(delta);
	}

	
}
