/*
 * Drives a World step by step with a mocked listener and checks collisions, spawning, darts, birds
 * and the end of a run, with the sound cues checked as listener calls. Each test gets a fresh fake
 * backend and World. Most tests place the ninja and other objects by hand and then run a single
 * short update. The last test also goes through HighScores and its file.
 */
package jaltevio.game.ninjajumpv2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jaltevio.game.ninjajump.birds.Bird;
import jaltevio.game.ninjajump.settings.HighScores;

/** The rules of a World 9 units wide, with no display; only the camera test needs the natives. */
class WorldTest {

	/**
	 * The mock records each event the World reports, such as hitPlatform or attack, so tests can
	 * check the cue without any audio.
	 */
	WorldListener listener = mock(WorldListener.class);
	World world;
	Ninja ninja;

	@BeforeEach
	void setUp() throws Exception {
		TestGdx.fake();
		world = new World(listener);
		ninja = world.ninja;
	}

	/**
	 * Sets the ninja moving slowly downward at the given point and runs one 0.01 s update, so a
	 * landing, which needs a falling ninja, can happen.
	 */
	void dropNinjaAt(float x, float y) {
		ninja.position.set(x, y);
		ninja.velocity.set(0, -1);
		world.update(0.01f);
	}

	@Test
	void platformsSpringsAndTheGroundBounceTheNinjaUp() {
		// The fifth platform of a new World is expected to move. It is taken before the updates
		// and checked at the end to have left x 0.
		Platform flying = world.platforms.get(4);
		// A platform landing sets the upward speed to 9. The spring further up gives 27, three
		// times as much.
		dropNinjaAt(4, 0.5f);
		assertEquals(9, ninja.velocity.y, 0.01f);
		verify(listener).hitPlatform();

		dropNinjaAt(4.5f, 19);
		assertEquals(27, ninja.velocity.y, 0.01f);
		verify(listener).hitSpring();

		// With no height reached, dropping below the bottom does not end the run: the ninja is
		// held at y -1 and bounced at 9, as on a platform.
		world.heightSoFar = 0;
		dropNinjaAt(0, -1.5f);
		assertEquals(-1, ninja.position.y, 0.1f);
		assertEquals(9, ninja.velocity.y, 0.1f);

		assertEquals(Platform.Type.FlyPlatform, flying.type);
		assertNotEquals(0, flying.position.x);
	}

	@Test
	void theCameraFollowsTheNinjaUpwardOnly() throws Exception {
		TestGdx.natives();
		WorldRenderer renderer = new WorldRenderer(world);
		// Rendering with the ninja at 20 and then at 10 leaves the camera at 20, so it moves up
		// with the ninja but never down.
		ninja.position.y = 20;
		renderer.render();
		ninja.position.y = 10;
		renderer.render();
		assertEquals(20, renderer.camera.position.y);
	}

	@Test
	void dartsAreLimitedToSixBounceOffTheWallsAndVanishAfterFourSeconds() {
		// Seven throws give only six darts and six attack calls, because a throw is refused once
		// DART_QUANTUM darts are out.
		for (int i = 0; i < 7; i++) {
			ninja.attack();
		}
		assertEquals(Constants.DART_QUANTUM, world.darts.size);
		verify(listener, times(6)).attack();

		world.darts.clear();
		// The dart starts 0.1 past the right wall, moving right at 6, so one update must turn it
		// to -6.
		Dart dart = new Dart(new Vector2(Constants.WORLD_WIDTH - Constants.DART_WIDTH + 0.1f, 50), new Vector2(6, 0));
		world.darts.add(dart);
		world.update(0.01f);
		assertEquals(-6, dart.velocity.x);
		// Forty updates of 0.1 s add 4 more seconds, after which the dart must be gone.
		for (int i = 0; i < 40; i++) {
			world.update(0.1f);
		}
		assertEquals(0, world.darts.size);
	}

	@Test
	void landingOnADartBouncesAQuarterHigher() {
		// A still dart under the ninja acts as a platform that bounces a quarter higher: 9 times
		// 1.25 is 11.25.
		world.darts.add(new Dart(new Vector2(6.5f, 3), new Vector2()));
		dropNinjaAt(7, 3.5f);
		assertEquals(11.25f, ninja.velocity.y, 0.01f);
		verify(listener).hitDart();
	}

	@Test
	void platformsBelowTheViewAreReplacedAboveWithCoinsSpringsAndBirds() {
		// This Random always returns the largest allowed int and true, so every random choice goes
		// the same way and the expected counts are fixed.
		world.rand = new Random() {
			@Override
			public int nextInt(int bound) {
				return bound - 1;
			}

			@Override
			public boolean nextBoolean() {
				return true;
			}
		};
		// Holding the ninja at y 100 for 60 updates moves the view up far enough that every
		// starting platform falls below it and is replaced above.
		for (int i = 0; i < 60; i++) {
			ninja.position.set(0, 100);
			ninja.velocity.set(0, 0);
			world.update(0.001f);
		}
		assertEquals(6, world.platforms.size);
		world.platforms.sort((a, b) -> Float.compare(a.position.y, b.position.y));
		for (int i = 0; i < world.platforms.size; i++) {
			Platform platform = world.platforms.get(i);
			assertFalse(world.isUnderCurrentView(platform));
			if (i > 0) {
				assertEquals(6, platform.position.y - world.platforms.get(i - 1).position.y, 0.01f);
			}
			// A coin sits 1 unit above a platform's top edge and a spring 0.2 below it. Short
			// platforms get one of each, long platforms three coins, and other platforms nothing.
			int coins = 0;
			for (Coin coin : world.coins) {
				coins += Math.abs(coin.position.y - platform.position.y - platform.size.y - 1) < 0.01f ? 1 : 0;
			}
			int springs = 0;
			for (Spring spring : world.springs) {
				springs += Math.abs(spring.position.y - platform.position.y - platform.size.y + 0.2f) < 0.01f ? 1 : 0;
			}
			boolean isShort = platform.type == Platform.Type.ShortPlatform;
			assertEquals(isShort ? 1 : platform.type == Platform.Type.LongPlatform ? 3 : 0, coins);
			assertEquals(isShort ? 1 : 0, springs);
		}
		assertTrue(world.birds.size > 0);
		for (Cloud cloud : world.clouds) {
			assertFalse(world.isUnderCurrentView(cloud));
		}

		// A cloud 0.1 past the right edge and moving right wraps to just off the left edge, at
		// minus its own width.
		Cloud cloud = new Cloud(new Vector2(Constants.WORLD_WIDTH + 0.1f, 0), new Vector2(1, 0), Cloud.Type.Cloud1);
		cloud.update(0.01f);
		assertEquals(-cloud.size.x, cloud.position.x);
	}

	@Test
	void touchingACoinScoresOneWithTheCoinSound() {
		// The coin is placed at the drop point, so the single update collects it.
		Coin coin = new Coin(new Vector2(7, 3.5f));
		world.coins.add(coin);
		dropNinjaAt(7, 3.5f);
		assertEquals(1, world.score);
		assertFalse(world.coins.contains(coin, true));
		verify(listener).hitCoin();
	}

	@Test
	void landingOnABirdBouncesTheNinjaSendsTheBirdDownAndLeavesACoin() {
		// Landing on a bird bounces the ninja at 9, sends the bird down at 4 and adds a coin about
		// 4 units above the bird, last in the coin list.
		Bird bird = world.birds.first();
		dropNinjaAt(bird.position.x, bird.position.y + 0.5f);
		assertEquals(9, ninja.velocity.y, 0.01f);
		assertEquals(-4, bird.velocity.y);
		Coin coin = world.coins.peek();
		assertEquals(bird.position.y + 4, coin.position.y, 0.1f);
	}

	@Test
	void birdsHitFromBelowOrByADartRiseAndFarOnesAreDropped() {
		// above sits just over a ninja rising from y 3, so it is hit from below and rises at 3.
		// darted shares its point with a dart and rises at 2. fallen, at y -6, is dropped from the
		// list.
		Bird above = Bird.createBirdB();
		above.position.set(7, 3.5f);
		Bird darted = Bird.createBirdC();
		darted.position.set(7.5f, 8);
		Bird fallen = Bird.createBirdD();
		fallen.position.set(0, -6);
		world.birds.add(above);
		world.birds.add(darted);
		world.birds.add(fallen);
		world.darts.add(new Dart(new Vector2(7.5f, 8), new Vector2()));
		ninja.position.set(7, 3);
		ninja.velocity.set(0, 1);
		world.update(0.01f);
		assertEquals(3, above.velocity.y);
		assertEquals(2, darted.velocity.y);
		assertFalse(world.birds.contains(fallen, true));
	}

	@Test
	void theDragonKillsTheNinjaAndTheGameEndsAfterItsFall() {
		// Touching the dragon kills the ninja, unlike landing on other birds. The run ends only
		// after the dead ninja's fall, given up to 4 s of updates.
		Bird dragon = Bird.createDragon();
		dragon.position.set(7, 3.5f);
		world.birds.add(dragon);
		dropNinjaAt(7, 3.5f);
		assertEquals(Ninja.State.Dead, ninja.state);
		for (int i = 0; i < 40 && world.state == World.State.Running; i++) {
			world.update(0.1f);
		}
		assertEquals(World.State.GameOver, world.state);
	}

	@Test
	void fallingMoreThanEightUnitsEndsTheGameAndSavesOnlyANewBest() {
		// With 5 on top, a run of 7 and a height of 20, y 12.5 is only 7.5 below the best height
		// and the run goes on. y 11.5 is 8.5 below, past the 8-unit limit, so the run ends and 7
		// goes first.
		HighScores.highscores = new int[] {5, 0, 0, 0, 0};
		world.score = 7;
		world.heightSoFar = 20;
		ninja.position.set(0, 12.5f);
		world.update(0.001f);
		assertEquals(World.State.Running, world.state);

		ninja.position.set(0, 11.5f);
		world.update(0.001f);
		assertEquals(World.State.GameOver, world.state);
		assertEquals(Ninja.State.Dead, ninja.state);
		assertArrayEquals(new int[] {7, 5, 0, 0, 0}, HighScores.highscores);
		// Reloading from the fake file shows that the new best was written to disk and not only
		// kept in memory.
		HighScores.highscores = new int[5];
		HighScores.load();
		assertEquals(7, HighScores.highscores[0]);

		// A further update with 9 on top leaves the table as it is, so 7 is not added again,
		// although it would fit below 9.
		HighScores.highscores = new int[] {9, 0, 0, 0, 0};
		world.update(0.001f);
		assertArrayEquals(new int[] {9, 0, 0, 0, 0}, HighScores.highscores);
	}
}
