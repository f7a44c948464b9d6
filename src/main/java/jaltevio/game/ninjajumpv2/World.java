/*
 * Holds and advances the whole game state: the ninja plus arrays of platforms, darts, clouds,
 * coins, springs and birds. The constructor lays out a fixed opening scene. Each call to update
 * first checks for game over, then moves every object and recycles what has dropped below the
 * ninja, and finally resolves collisions against the new positions. Recycling keeps the world
 * endless: a platform or cloud that falls out of range is replaced by a new one placed above the
 * topmost, and a new platform may bring coins, a spring and a bird. Events go out through the
 * WorldListener, and the renderer reads the public arrays directly.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

import jaltevio.game.ninjajump.birds.Bird;
import jaltevio.game.ninjajump.settings.HighScores;

public class World {
	
	public enum State {
		Running,
		GameOver,
		LevelComplete
	}
		
	/** state of game **/
	State state = State.Running;
	
	/** ninja is player jump character **/
	public Ninja ninja;
	
	public Array<Platform> platforms;
	public Array<Dart> darts;
	public Array<Cloud> clouds;
	public Array<Coin> coins;
	public Array<Spring> springs;
	public Array<Bird> birds;
	
	/**
	 * Highest y the ninja has reached; checkGameOver measures falls against it.
	 */
	float heightSoFar;
	
	/** actually, score is number of coins collected in game **/
	public int score;
	
	/**
	 * Receives a callback for each bounce, spring, coin pickup, dart throw and dart hit.
	 */
	WorldListener worldListener;
	
	/**
	 * Used only by the update methods, so it is safe that the constructor assigns it after
	 * createWorld.
	 */
	Random rand;
	
	public World(WorldListener worldListener) {
		// Centered horizontally and started at y = -3, below the first platform; updateNinja then
		// lifts it to the floor at -1 and bounces it.
		this.ninja = new Ninja(new Vector2(Constants.WORLD_WIDTH/2 - Constants.NINJA_WIDTH/2, -3), this);
		this.platforms = new Array<Platform>();
		this.darts = new Array<Dart>();
		this.clouds = new Array<Cloud>();
		this.coins = new Array<Coin>();
		this.springs = new Array<Spring>();
		this.birds = new Array<Bird>();
		createWorld();
		heightSoFar = 0;
		score = 0;
		this.worldListener = worldListener;
		rand = new Random();
	}

	private void createWorld() {
		createPlatforms();
		createClouds();
		createCoins();
		createBirds();
	}
	
	private void createBirds() {
		Bird birdA = Bird.createBirdA();
		birdA.position.set(3, 5);
		birds.add(birdA);
	}

	private void createPlatforms() {
		// Platforms are added in ascending y, which updatePlatforms relies on when it treats the
		// last element as the topmost.
		platforms.add(PlatformFactory.createPlatform(new Vector2(Constants.WORLD_WIDTH/2 - Constants.PLATFORM_LONG_WIDTH/2, 0), Platform.Type.LongPlatform));
		platforms.add(PlatformFactory.createPlatform(new Vector2(0, 2), Platform.Type.ShortPlatform));
		platforms.add(PlatformFactory.createPlatform(new Vector2(5, 6), Platform.Type.LongPlatform));
		platforms.add(PlatformFactory.createPlatform(new Vector2(2, 10), Platform.Type.ShortPlatform));
		platforms.add(PlatformFactory.createPlatform(new Vector2(0, 14), Platform.Type.FlyPlatform));
		platforms.add(PlatformFactory.createPlatform(new Vector2(4, 18), Platform.Type.ShortPlatform));
		// Placed on the platform at y = 18 so the opening climb ends with a spring.
		springs.add(new Spring(new Vector2(4.5f, 18.5f)));
	}
	
	private void createClouds() {
		clouds.add(new Cloud(new Vector2(4, 12), new Vector2(0, 0), Cloud.Type.Cloud3));
		// Random clouds also go in ascending height, since updateClouds stacks new clouds on the
		// last element.
		clouds.add(Cloud.getRandom(18));
		clouds.add(Cloud.getRandom(20));
		clouds.add(Cloud.getRandom(26));
	}
	
	private void createCoins() {
		coins.add(new Coin(new Vector2(2.5f, 12)));
	}

	/**
	 * Game over is checked against last frame's position; collisions run after all movement, so
	 * they see this frame's positions.
	 */
	public void update(float delta) {
		checkGameOver();
		updateNinja(delta);
		updateDarts(delta);
		updatePlatforms(delta);
		updateClouds(delta);
		updateCoins(delta);
		updateSprings(delta);
		updateBirds(delta);
		checkCollisions();
	}

	private void updateBirds(float delta) {
		for (Bird b: birds) {
			b.update(delta);
		}
		
		// Removes a bird that has fallen below y = -5, that is two camera heights below the ninja
		// while not rising, or that has flown far above the ninja.
		int len = birds.size;
		for(int i = 0; i < len; i++) {
			Bird bird = birds.get(i);
			if (bird.position.y < -5) {
				birds.removeIndex(i);
				len = birds.size;
			} else if (bird.position.y < ninja.position.y - Constants.CAMERA_HEIGHT*2 && bird.velocity.y <= 0) {
				birds.removeIndex(i);
				len = birds.size;
			} else if (bird.position.y > ninja.position.y + 15*Constants.BIRD_FLY_VELOCITY) {
				birds.removeIndex(i);
				len = birds.size;
			}
		}
	}

	private void updateNinja(float delta) {
		ninja.update(delta);
		heightSoFar = Math.max(ninja.position.y, heightSoFar);
		// A live ninja below y = -1 is put back at -1 and bounced, so the ground acts as a floor;
		// a dead ninja keeps falling.
		if (ninja.position.y < -1 && ninja.state != Ninja.State.Dead) {
			ninja.position.y = -1;
			ninja.hitPlatform();
			worldListener.hitPlatform();
		}
	}
	
	private void updatePlatforms(float delta) {
		for (Platform p: platforms) {
			p.update(delta);
		}
		
		int len = platforms.size;
		for(int i = 0; i < len; i++) {
			Platform platform = platforms.get(i);
			if (isUnderCurrentView(platform)) {
				// The new platform goes 2 to 6 units above the topmost; with the top at 18 and
				// nextInt returning 3 it lands at 23. len still holds the size before the add, so
				// len - 1 is the old topmost.
				float y = platforms.get(len - 1).position.y + rand.nextInt(5) + 2;
				Platform newPlatform = PlatformFactory.createRandomPlatform(y);
				platforms.add(newPlatform);
				
				// Half of new platforms get coins: one centered coin on a short platform, three
				// coins one unit apart on a long one, all 1 unit above its top.
				boolean makeCoins = rand.nextBoolean();
				if (makeCoins) {
					if (newPlatform.type == Platform.Type.ShortPlatform) {
						coins.add(new Coin(new Vector2(newPlatform.position.x + newPlatform.size.x/2 - 0.5f,
								newPlatform.position.y + newPlatform.size.y + 1.0f)));
					} else if (newPlatform.type == Platform.Type.LongPlatform) {
						coins.add(new Coin(new Vector2(newPlatform.position.x + newPlatform.size.x/2 - 1 - 0.5f,
								newPlatform.position.y + newPlatform.size.y + 1.0f)));			
						coins.add(new Coin(new Vector2(newPlatform.position.x + newPlatform.size.x/2  + 0 - 0.5f,
								newPlatform.position.y + newPlatform.size.y + 1.0f)));			
						coins.add(new Coin(new Vector2(newPlatform.position.x + newPlatform.size.x/2  + 1 - 0.5f,
								newPlatform.position.y + newPlatform.size.y + 1.0f)));
					}
				}				
				
				boolean isCreateSpring = false;				
				// nextInt(10) yields 0 to 9, so 7, 8 and 9 give a 30% chance; only short platforms
				// take the spring, set 0.2 below the top edge.
				int randNum = rand.nextInt(10);
				if (randNum > 6) {
					isCreateSpring = true;				
				}
				if (isCreateSpring && newPlatform.type == Platform.Type.ShortPlatform) {
					springs.add(new Spring(new Vector2(newPlatform.position.x + newPlatform.size.x/2  - 0.5f,
							newPlatform.position.y + newPlatform.size.y - 0.2f)));
				}
				
				boolean makeBirds = rand.nextBoolean();
				if (makeBirds) {
					Bird bird = null;
					// The bird starts 5 above the new platform at an integer x from 0 to
					// WORLD_WIDTH - 2; types 0 to 4 map one to one to the factories, so the
					// default is never reached.
					float birdY = y + 5;
					float birdX = rand.nextInt((int) Constants.WORLD_WIDTH - 1);
					int type = rand.nextInt(5);
					switch(type) {
					case 0: bird = Bird.createBirdA();
						break;
					case 1: bird = Bird.createBirdB(); 
						break;
					case 2: bird = Bird.createBirdC(); 
						break;
					case 3: bird = Bird.createBirdD(); 
						break;
					case 4: bird = Bird.createDragon(); 
						break;
					default: bird = Bird.createBirdA();
							break;
					}
					bird.position.set(birdX, birdY);
					birds.add(bird);
				}
				
				platforms.removeIndex(i); // remove platform below the view
				len = platforms.size;
			}
		}
	}
	
	private void updateDarts(float delta) {
		for (Dart dart : darts) {
			dart.update(delta);
		}
		
		int len = darts.size;
		for(int i = 0; i < len; i++) {
			Dart dart = darts.get(i);
			if (dart.isDead()) {
				darts.removeIndex(i);
				len = darts.size;
			}
		}
	}
	
	private void updateClouds(float delta) {
		for (Cloud cloud : clouds) {
			cloud.update(delta);
		}
		
		int len = clouds.size;
		for(int i = 0; i < len; i++) {
			Cloud cloud = clouds.get(i);
			if (isUnderCurrentView(cloud)) {
				// The new cloud goes 2 to 12 units above the topmost cloud.
				float y = clouds.get(len - 1).position.y + rand.nextInt(11) + 2;
				Cloud newCloud = Cloud.getRandom(y);
				clouds.add(newCloud);
				clouds.removeIndex(i);
				len = clouds.size;
			}
		}
	}
	
	private void updateCoins(float delta) {
		for (Coin coin : coins) {
			coin.update(delta);
		}
	}
	
	/**
	 * Springs do not move, so they are only removed once under the view.
	 */
	private void updateSprings(float delta) {		
		int len = springs.size;
		for(int i = 0; i < len; i++) {
			Spring spring = springs.get(i);
			if (isUnderCurrentView(spring)) {
				springs.removeIndex(i);
				len = springs.size;
			}
		}
	}
	
	private void checkCollisions() {		
		checkPlatformCollisions();
		checkDartCollisions();
		checkCoinCollisions();
		checkSpringCollisions();
		checkBirdCollisions();
	}
	
	private void checkBirdCollisions() {
		for (Bird bird: birds) {
			// Landing on a bird bounces the ninja, sends the bird down at 4 units per second and
			// drops a coin 4 units above it.
			if (ninja.isJumpOn(bird)) {
				ninja.hitPlatform();
				bird.velocity.set(0, -4);
				worldListener.hitPlatform();
				// create a coin as reward
				Coin coin = new Coin(new Vector2(bird.position.x, bird.position.y + 4));
				coins.add(coin);
			} else if (ninja.isHeadOn(bird)) {
				bird.velocity.set(0, Constants.BIRD_FLY_VELOCITY);
			}
						
			// One overlapping dart is enough to send the bird up at 2 units per second, so the
			// loop stops at the first.
			for (Dart dart: darts) {
				if (bird.getBound().overlaps(dart.getBound())) {
					bird.velocity.set(0, 2);
					break;
				}
			}
					
		}
	}

	private void checkPlatformCollisions() {
		for (Platform platform : platforms) {
			if (ninja.isJumpOn(platform)) {
				ninja.hitPlatform();
				worldListener.hitPlatform();
			}
		}
	}
	
	/**
	 * Darts are not removed here; updateDarts removes them once isDead reports true.
	 */
	private void checkDartCollisions() {
		int len = darts.size;
		for(int i = 0; i < len; i++) {
			Dart dart = darts.get(i);
			if (ninja.isJumpOn(dart)) {
				ninja.hitDart();
				worldListener.hitDart();
			}
		}
	}
	
	/**
	 * Each overlapping coin adds one point and is removed before the listener is told.
	 */
	private void checkCoinCollisions() {
		Rectangle bound = ninja.getBound();
		int len = coins.size;
		for(int i = 0; i < len; i++) {
			Coin c = coins.get(i);
			if (bound.overlaps(c.getBound())) {
				score++;
				coins.removeIndex(i);
				len = coins.size;
				worldListener.hitCoin();
			}
		}
	}
	
	private void checkSpringCollisions() {
		for (Spring spring : springs) {
			if (ninja.isJumpOn(spring)) {
				ninja.hitSpring();
				worldListener.hitSpring();
			}
		}
	}
		
	private void checkGameOver() {		
		// Ends the game once the ninja falls more than NINJA_JUMP_HEIGHT - 1 below heightSoFar;
		// with heightSoFar 20 that is when y + NINJA_JUMP_HEIGHT - 1 drops under 20.
		if (ninja.position.y + Constants.NINJA_JUMP_HEIGHT - 1 < this.heightSoFar) {
			ninja.state = Ninja.State.Dead;
			state = State.GameOver;
			// Only a score above the first high score entry is added and saved.
			if (score > HighScores.highscores[0]) {
				HighScores.addScore(score);
				HighScores.save();
			}
		}
		for (Bird bird: birds)  {
			// Touching a dragon kills the ninja, but only this frame's fall check sets the
			// GameOver state.
			if (bird.type == Bird.Type.Dragon) {
				if (bird.getBound().overlaps(ninja.getBound())) {
					ninja.state = Ninja.State.Dead;
				}
			}
		}
	}
	
	public void addNinjaDart() {
		// At most DART_QUANTUM darts exist at once; further throws do nothing.
		if (darts.size < Constants.DART_QUANTUM) {
			float x;
			float velocityX;
			// The dart spawns one ninja width to the facing side, vertically centered on the
			// ninja, and flies horizontally that way.
			if (ninja.isFacingLeft) {
				x = ninja.position.x - ninja.size.x;
				velocityX = -Constants.DART_MOVE_VELOCITY;
			} else {
				x = ninja.position.x + ninja.size.x;
				velocityX = Constants.DART_MOVE_VELOCITY;
			}
			float y = ninja.position.y + ninja.size.y/2 - Constants.DART_HEIGHT/2;
			Dart dt = new Dart(new Vector2(x, y), new Vector2(velocityX, 0));
			darts.add(dt);
			worldListener.attack();
		}
	}
	
	/**
	 * True when the object's top edge is below the ninja's y minus one jump height; it is measured
	 * from the ninja, not the camera.
	 */
	public boolean isUnderCurrentView(GameObject object) {
		if (object.position.y + object.size.y < ninja.position.y - Constants.NINJA_JUMP_HEIGHT) {
			return true;
		}
		return false;
	}
}
