/*
 * Draws the World each frame with two cameras of the same size. uiCamera never moves and draws the
 * full-screen background. camera follows the ninja upward and draws every game object. The draw
 * calls share one batch, so their order sets layering: clouds at the back, then springs,
 * platforms, coins, the ninja and darts, with birds on top. Most object types are drawn only when
 * they overlap the camera vertically.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import jaltevio.game.ninjajump.birds.Bird;

public class WorldRenderer {
	
	/**
	 * Shared batch owned by Assets; every draw here must happen between begin and end.
	 */
	SpriteBatch batch = Assets.batch;
	ShapeRenderer debugRenderer = Assets.debugRenderer;
	OrthographicCamera camera;
	OrthographicCamera uiCamera;
	World world;
	
	TextureRegion ninjaFrame;
	
	public WorldRenderer(World world) {
		this.camera = new OrthographicCamera();
		// setToOrtho centers the camera at half the viewport, so the view starts with the bottom
		// edge at y = 0.
		this.camera.setToOrtho(false, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		camera.update();
		this.uiCamera = new OrthographicCamera();
		this.uiCamera.setToOrtho(false, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		uiCamera.update();
		this.world = world;
		this.ninjaFrame = new TextureRegion();
	}
	
	public void render() {
		updateCamera();
		renderBackgrounds();
		renderObjects();
	}

	private void renderBackgrounds() {
		batch.setProjectionMatrix(uiCamera.combined);
		batch.begin();
		batch.draw(Assets.background, 0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		batch.end();
	}

	private void renderObjects() {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		renderClouds();
		renderSprings();
		renderPlatforms();		
		renderCoins();		
		renderNinja();
		renderDarts();
		renderBirds();
		batch.end();
	}

	private void renderBirds() {
		for (Bird bird: world.birds) {
			if (inView(bird)) {
				bird.draw(batch);
			}
		}
	}

	private void updateCamera() {
		// The camera only rises: its center tracks the ninja's highest point, so a falling ninja
		// drops out of the bottom of the view.
		if (world.ninja.position.y > camera.position.y) {
			camera.position.y = world.ninja.position.y;
		}	
		camera.update();
	}

	private void renderNinja() {
		// Hit always uses the right-facing jump animation; a state matching no case draws the
		// frame kept from the previous call.
		switch(world.ninja.state) {
			case Jump: 
				if (world.ninja.isFacingLeft) {
					this.ninjaFrame = Assets.ninjaJumpLeftAnimation.getKeyFrame(world.ninja.stateTime);
				} else {
					this.ninjaFrame = Assets.ninjaJumpRightAnimation.getKeyFrame(world.ninja.stateTime);
				}
				break;
			case Fall:
				if (world.ninja.isFacingLeft) {
					this.ninjaFrame = Assets.ninjaFallLeft;
				} else {
					this.ninjaFrame = Assets.ninjaFallRight;
				}
				break;
			case Hit:
				this.ninjaFrame = Assets.ninjaJumpRightAnimation.getKeyFrame(world.ninja.stateTime);
				break;
			case Throw:
				if (world.ninja.isFacingLeft) {
					this.ninjaFrame = Assets.ninjaThrowLeftAnimation.getKeyFrame(world.ninja.stateTime);
				} else {
					this.ninjaFrame = Assets.ninjaThrowRightAnimation.getKeyFrame(world.ninja.stateTime);
				}
				break;
			case Dead:
				if (world.ninja.isFacingLeft) {
					this.ninjaFrame = Assets.ninjaDeadLeftAnimation.getKeyFrame(world.ninja.stateTime);
				} else {
					this.ninjaFrame = Assets.ninjaDeadRightAnimation.getKeyFrame(world.ninja.stateTime);
				}
				break;
			}		
		batch.draw(ninjaFrame, world.ninja.position.x, world.ninja.position.y, world.ninja.size.x, world.ninja.size.y);
	}
	
	private void renderDarts() {
		for(Dart dt : world.darts) {
			// A fresh region per dart lets it be flipped for left-moving darts without flipping
			// the shared asset; darts skip the view check.
			TextureRegion frame = new TextureRegion(Assets.weaponEskudronGlow);
			if(dt.velocity.x < 0) {
				frame.flip(true, false);
			}
			batch.draw(frame, dt.position.x, dt.position.y, dt.size.x, dt.size.y);
		}
	}
	
	private void renderPlatforms() {		
		for(Platform p : world.platforms) {		
			if (inView(p)) {
				TextureRegion frame = new TextureRegion();
				switch(p.type) {
				case LongPlatform: 
						frame.setRegion(Assets.longPlatform);
						break;
				case ShortPlatform: 
						frame.setRegion(Assets.shortPlatform);
						break;
				case FlyPlatform:
						// Fly platforms replace the region with the animation frame for their own
						// stateTime.
						frame = Assets.flyPlatformAnimation.getKeyFrame(p.stateTime);
						break;
					}
			batch.draw(frame, p.position.x, p.position.y, p.size.x, p.size.y);
			}
		}
	}
	
	private void renderSprings() {
		for (Spring spring : world.springs) {
			if (inView(spring)) {
				batch.draw(Assets.spring, spring.position.x, spring.position.y, spring.size.x, spring.size.y);
			}
		}
	}
	
	private void renderClouds() {		
		for (Cloud cloud : world.clouds) {
			if (inView(cloud)) {
				// The texture is picked by the type's ordinal, so Assets.clouds must follow the
				// Cloud.Type order. Width keeps the texture's aspect ratio: a 200 by 100 texture
				// with size.y 2 is drawn 4 wide.
				Texture cloudTex = Assets.clouds[cloud.type.ordinal()];
				batch.draw(cloudTex, cloud.position.x, cloud.position.y, 
						cloud.size.y*cloudTex.getWidth()/cloudTex.getHeight(), cloud.size.y);
			}
		}
	}
	
	private void renderCoins() {
		for(Coin coin: world.coins) {
			if (inView(coin)) {
				batch.draw(Assets.coinAnimation.getKeyFrame(coin.stateTime), coin.position.x, coin.position.y, coin.size.x, coin.size.y);
			}
		}
	}
	
	private boolean inView(GameObject object) {
		// Only vertical overlap with the viewport is tested; with the camera at y 10 an object
		// shows when its top is above 10 - viewportHeight/2 and its bottom below 10 +
		// viewportHeight/2.
		if (object.position.y + object.size.y  > camera.position.y - camera.viewportHeight/2 
				&& object.position.y < camera.position.y + camera.viewportHeight/2 ) {
			return true;
		}
		return false;
	}
	
	@SuppressWarnings("unused")
	private void renderDebug() {	
		debugRenderer.setProjectionMatrix(camera.combined);
		debugRenderer.begin(ShapeRenderer.ShapeType.Line);
		//render bound of ninja		
		debugRenderer.setColor(Color.YELLOW);
		debugRenderer.rect(world.ninja.position.x, world.ninja.position.y, world.ninja.size.x, world.ninja.size.y);
		//render bound of platforms
		for (Platform p: world.platforms) {
			debugRenderer.rect(p.position.x, p.position.y, p.size.x, p.size.y);
		}
		//render bound of coins
		for (Coin c: world.coins) {
			debugRenderer.rect(c.position.x, c.position.y, c.size.x, c.size.y);
		}
		debugRenderer.end();
	}	
}
