/*
 * Starts the game on the desktop in an LWJGL window titled Ninja Jump, 480 pixels wide and 800
 * high, the same portrait size the screen tests assume.
 */
package jaltevio.game.ninjajumpv2.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import jaltevio.game.ninjajumpv2.NinjaJumpGame;

public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Ninja Jump";
		config.width = 480;
		config.height = 800;
		new LwjglApplication(new NinjaJumpGame(), config);
	}
}
