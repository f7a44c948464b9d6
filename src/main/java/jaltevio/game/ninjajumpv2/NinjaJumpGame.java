package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.Game;

import jaltevio.game.ninjajump.settings.HighScores;

/**
 * Loads the assets and the high scores, then hands the window to one GameScreen.
 */
public class NinjaJumpGame extends Game {

	@Override
	public void create() {
		Assets.load();
		HighScores.load();
		setScreen(new GameScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		Assets.dispose();
	}
}
