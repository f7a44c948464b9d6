/*
 * Builds platforms at a given or random x. Any platform that would hang past the right world edge
 * is pulled back inside.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class PlatformFactory {
	public static Random rand = new Random();
	
	public static Platform createPlatform( Vector2 position,Platform.Type type){
		Platform platform = new Platform(position,type);
	
		if(platform.position.x>Constants.WORLD_WIDTH-platform.size.x){
			platform.position.x=Constants.WORLD_WIDTH-platform.size.x;
		}
		
		return platform;
	}
	
	public static Platform createRandomPlatform(float y) {
		Platform.Type type = Platform.Type.getRandom();
		// x is a whole number from 0 to WORLD_WIDTH minus one, before clamping.
		int x = rand.nextInt((int)Constants.WORLD_WIDTH);
		Vector2 position = new Vector2(x,y);
		return createPlatform(position, type);
	}
	

}
