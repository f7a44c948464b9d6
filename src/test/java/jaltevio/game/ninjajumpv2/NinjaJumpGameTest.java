/*
 * Runs the whole game in a real LWJGL window on its own thread and checks start and shutdown. A
 * saved best of 42 must come back through HighScores.load. The screen must stay in Ready with
 * looping music for at least 30 frames. After exit, every managed texture must be freed. The
 * anonymous subclass hooks create, render and dispose to count frames and to pass any error back
 * to the test thread, which polls and then waits on a latch.
 */
package jaltevio.game.ninjajumpv2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.Texture;

import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import jaltevio.game.ninjajump.settings.HighScores;

/** Opens the game in a real window, as the launcher does; needs a display (Xvfb) and x86 natives. */
class NinjaJumpGameTest {

	@Test
	void startsInReadyWithMusicAndTheSavedBestAndClosesFreeingEveryTexture() throws Exception {
		assumeTrue(TestGdx.isX86(), "libGDX 1.5.5 and LWJGL 2 ship natives for x86 only");
		// Pointing user.home at a new folder gives LwjglFiles a fresh external root, so the saved
		// file never reads or overwrites the user's real scores.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Gdx.files = new LwjglFiles();
		HighScores.highscores = new int[] {42, 0, 0, 0, 0};
		HighScores.save();
		// With the table zeroed, the later check for 42 passes only if create loaded the file.
		HighScores.highscores = new int[5];
		AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		AtomicInteger readyFrames = new AtomicInteger();
		// The value -1 shows that dispose never reached the texture count.
		AtomicInteger texturesLeft = new AtomicInteger(-1);
		CountDownLatch closed = new CountDownLatch(1);
		NinjaJumpGame game = new NinjaJumpGame() {
			@Override
			public void create() {
				try {
					super.create();
				} catch (Throwable t) {
					// The error is stored so that the polling loop stops and the test can report
					// it. It is then rethrown so that start-up still fails.
					failure.set(t);
					throw t;
				}
			}

			@Override
			public void render() {
				super.render();
				if (((GameScreen) getScreen()).state == GameScreen.State.Ready && Assets.backgroundMusic.isLooping()
						&& Assets.backgroundMusic.isPlaying()) {
					readyFrames.incrementAndGet();
				}
			}

			@Override
			public void dispose() {
				try {
					super.dispose();
					texturesLeft.set(Texture.getNumManagedTextures());
				} catch (Throwable t) {
					failure.set(t);
				}
				closed.countDown();
			}
		};
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = 480;
		config.height = 800;
		// Keeps the JVM running after the window closes, so the test can still make its checks.
		config.forceExit = false;
		new LwjglApplication(game, config);

		// Waits up to 300 times 100 ms, 30 seconds in all, for 30 Ready frames or a failure.
		for (int i = 0; i < 300 && readyFrames.get() < 30 && failure.get() == null; i++) {
			Thread.sleep(100);
		}
		assertNull(failure.get());
		assertTrue(readyFrames.get() >= 30, "frames in Ready: " + readyFrames.get());
		assertEquals(42, HighScores.highscores[0]);
		// exit makes the render thread call dispose. The latch keeps the test waiting until
		// dispose has counted the textures.
		Gdx.app.exit();
		assertTrue(closed.await(30, TimeUnit.SECONDS));
		assertNull(failure.get());
		assertEquals(0, texturesLeft.get());
	}
}
