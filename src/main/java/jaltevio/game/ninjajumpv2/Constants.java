/*
 * Shared tuning values in world units. The screen sizes are read from Gdx.graphics when the class
 * first loads, so the class must not be touched before the backend starts.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class Constants {

	public static float SCREEN_WIDTH = Gdx.graphics.getWidth();
	public static float SCREEN_HEIGHT = Gdx.graphics.getHeight();

	public static float CAMERA_HEIGHT = 15;
	/**
	 * The view is 15 units tall and as wide as the aspect ratio allows. For example, a 480 by 800
	 * screen gives a width of 15 * 480 / 800 = 9 and a world 450 tall.
	 */
	public static float CAMERA_WIDTH = CAMERA_HEIGHT * SCREEN_WIDTH / SCREEN_HEIGHT;
	/**
	 * These fields are not final, and derived values are computed only once, at class load.
	 * Changing CAMERA_HEIGHT later does not update this value.
	 */
	public static float WORLD_WIDTH = CAMERA_WIDTH;
	public static float WORLD_HEIGHT = WORLD_WIDTH * 50;
	
	public static float NINJA_WIDTH = 1.0f;
	public static float NINJA_HEIGHT = 1.33f * NINJA_WIDTH;
	public static float NINJA_JUMP_VELOCITY = 9;
	public static float NINJA_MOVE_VELOCITY = 5;
	public static float NINJA_JUMP_HEIGHT = 9;
	public static float PLATFORM_HEIGHT = 0.7f;
	/**
	 * Widths scale with height: 0.7 gives a long platform 3.15 wide, a short one 1.82 and a flying
	 * one 2.1.
	 */
	public static float PLATFORM_LONG_WIDTH = 4.5f * PLATFORM_HEIGHT;
	public static float PLATFORM_SHORT_WIDTH = 2.6f * PLATFORM_HEIGHT;
	public static float FLY_PLATFORM_HEIGHT = 0.7f;
	public static float FLY_PLATFORM_WIDTH = 3.0f * FLY_PLATFORM_HEIGHT;
	public static float PLATFORMS_DISTANCE = 5;
	public static float FLY_PLATFORM_MOVE_VELOCITY = 1;
	public static Vector2 WORLD_GRAVITY = new Vector2(0, -10);
	
	public static float MAGE_HEIGHT = 2;
	public static float MAGE_WIDTH = 1.1f * MAGE_HEIGHT;
	
	public static float SHADOW_WIDTH = 1.6f;
	public static float SHADOW_HEIGHT = 1.4f;
	
	public static float DISCIPLE_WIDTH = 0.9f * 1.5f;
	public static float DISCIPLE_HEIGHT = 1.5f;
	
	public static float COMBATANTS_DISTANCE = PLATFORMS_DISTANCE;
	
	public static int DART_QUANTUM = 6;
	public static float DART_WIDTH = 1.6f;
	public static float DART_HEIGHT = 0.6f;
	public static float DART_MOVE_VELOCITY = 6;
	
	public static float BIRD_FLY_VELOCITY = 3;
}
