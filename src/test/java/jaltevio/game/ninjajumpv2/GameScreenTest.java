/*
 * Checks the screen's states and controls against mocked libGDX: a touch moves Ready to Running,
 * the run ends in GameOver, and a further touch returns to Ready with a new World. Each test loads
 * the natives and fakes the backend before building the screen, because the screen already uses
 * the assets while it is constructed, as the music check before any frame shows. Drawing is
 * checked by verifying calls on the mocked batch and font. The high-score table starts at zeros,
 * so a finished run always tops it.
 */
package jaltevio.game.ninjajumpv2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jaltevio.game.ninjajump.settings.HighScores;

/** Drives a GameScreen as the player does: touches at screen pixels of a 480 by 800 window and keys. */
class GameScreenTest {

	GameScreen screen;
	Ninja ninja;

	@BeforeEach
	void setUp() throws Exception {
		// Skips the test on machines other than x86, because the screen's camera needs the native
		// library.
		TestGdx.natives();
		TestGdx.fake();
		HighScores.highscores = new int[5];
		screen = new GameScreen(new NinjaJumpGame());
		ninja = screen.world.ninja;
	}

	/**
	 * Reports a touch for one frame only, then switches it off, so later renders do not see the
	 * same touch again.
	 */
	void touchAndRender() {
		when(Gdx.input.justTouched()).thenReturn(true);
		screen.render(0.01f);
		when(Gdx.input.justTouched()).thenReturn(false);
	}

	@Test
	void aTouchInReadyBeginsTheRunAndShowsButtonsScoreAndHeight() {
		// The music is expected to be playing straight after construction, before any frame is
		// rendered.
		verify(Assets.backgroundMusic).play();
		screen.render(0.01f);
		assertEquals(GameScreen.State.Ready, screen.state);

		touchAndRender();
		assertEquals(GameScreen.State.Running, screen.state);
		screen.render(0.01f);
		// Once a frame has been drawn in Running, the throw button, the coin count with its c
		// suffix and the height with its m suffix are expected on screen.
		verify(Assets.batch).draw(eq(Assets.buttonThrow), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		verify(Assets.font).draw(any(), eq("0c"), anyFloat(), anyFloat());
		verify(Assets.font).draw(any(), eq("0m"), anyFloat(), anyFloat());
	}

	@Test
	void arrowKeysAndTheZonesSteerInsideTheWalls() {
		// Steering works only in Running, so the state is set directly instead of through a touch.
		screen.state = GameScreen.State.Running;
		screen.keyDown(Keys.LEFT);
		assertEquals(-5, ninja.velocity.x);
		assertTrue(ninja.isFacingLeft);
		screen.keyUp(Keys.LEFT);
		assertEquals(0, ninja.velocity.x);

		// At x 60 of the 480-pixel width the touch lands in the left zone. Dragging to 180 moves
		// it into the right zone and turns the ninja without lifting the finger.
		screen.touchDown(60, 400, 0, 0);
		assertEquals(-5, ninja.velocity.x);
		screen.touchDragged(180, 400, 0);
		assertEquals(5, ninja.velocity.x);
		assertFalse(ninja.isFacingLeft);
		screen.touchUp(180, 400, 0, 0);
		assertEquals(0, ninja.velocity.x);

		// Starting from x 0.1, a 0.1 s update at -5 would reach -0.4, so the expected 0 shows that
		// the left wall clamps the position.
		ninja.position.x = 0.1f;
		screen.keyDown(Keys.LEFT);
		screen.world.update(0.1f);
		assertEquals(0, ninja.position.x);
	}

	@Test
	void keysOutsideRunningAndTheMiddleZoneDoNothing() {
		// The keys arrive while the screen is still in Ready and are ignored. x 300 lies in the
		// middle zone, which neither steers nor throws.
		screen.keyDown(Keys.RIGHT);
		screen.keyDown(Keys.SPACE);
		screen.state = GameScreen.State.Running;
		screen.touchDown(300, 400, 0, 0);
		assertEquals(0, ninja.velocity.x);
		assertEquals(0, screen.world.darts.size);
	}

	@Test
	void spaceAndTheThrowZoneThrowADartTheWayTheNinjaFaces() {
		screen.state = GameScreen.State.Running;
		screen.keyDown(Keys.SPACE);
		Dart dart = screen.world.darts.first();
		// The ninja starts facing right, so the dart starts to its right and flies right.
		assertTrue(dart.velocity.x > 0 && dart.position.x > ninja.position.x);
		verify(Assets.attack).play();

		// LEFT turns the ninja, and x 420 is the throw zone, so the newest dart, last in the list,
		// flies left.
		screen.keyDown(Keys.LEFT);
		screen.touchDown(420, 400, 0, 0);
		assertEquals(2, screen.world.darts.size);
		assertTrue(screen.world.darts.peek().velocity.x < 0);
	}

	@Test
	void gameOverShowsBothScoresAndATouchBuildsAFreshWorldInReady() {
		screen.state = GameScreen.State.Running;
		World world = screen.world;
		world.score = 3;
		// A height of 30 leaves the ninja far below the highest point it reached, so the first
		// Running frame treats this as a fall and ends the game.
		world.heightSoFar = 30;
		screen.render(0.01f);
		assertEquals(GameScreen.State.GameOver, screen.state);

		// The scores are drawn on the next frame in GameOver. The table started at zeros, so the
		// run's 3 is also the highest, and both lines read 3c.
		screen.render(0.01f);
		verify(Assets.font).draw(any(), eq("your score 3c"), anyFloat(), anyFloat());
		verify(Assets.font).draw(any(), eq("highest score 3c"), anyFloat(), anyFloat());

		// In GameOver a touch builds a new World with score 0 and goes back to Ready instead of
		// starting a run.
		touchAndRender();
		assertEquals(GameScreen.State.Ready, screen.state);
		assertNotSame(world, screen.world);
		assertEquals(0, screen.world.score);
	}
}
