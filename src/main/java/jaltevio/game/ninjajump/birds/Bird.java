/*
 * Defines enemy flyers that share one class and differ only in their looping animation from Assets
 * and in the starting horizontal speed set by the factories. Each bird starts 1 by 1 at the origin
 * with zero acceleration, so callers must place it. update moves it and bounces it off the side
 * walls through DynamicGameObject, and draw picks the frame from the time the bird has lived.
 */
package jaltevio.game.ninjajump.birds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import jaltevio.game.ninjajumpv2.Assets;
import jaltevio.game.ninjajumpv2.DynamicGameObject;

public class Bird extends DynamicGameObject {

	TextureRegion frame = new TextureRegion();
	public Type type;
	
	Animation animation;
	
	public Bird(Type type, Animation animation) {
		super(new Vector2(), new Vector2(1, 1), new Vector2(0, 0), new Vector2(0, 0));
		this.type = type;
		this.animation = animation;
	}
	
	/**
	 * Assets.load must have run first, otherwise the stored animation is null and draw fails.
	 */
	public static Bird createBirdA() {
		return new Bird(Bird.Type.BirdA, Assets.birdAAnimation);
	}
	
	/**
	 * Speeds rise by one unit per second across the factories: B 1, D 2, dragon 3. A and C keep
	 * zero velocity and stay put.
	 */
	public static Bird createBirdB() {
		Bird bird = new Bird(Bird.Type.BirdB, Assets.birdBAnimation);
		bird.velocity.set(1, 0);
		return bird;
	}
	
	public static Bird createBirdC() {
		return new Bird(Bird.Type.BirdC, Assets.birdCAnimation);
	}
	
	public static Bird createBirdD() {
		Bird bird = new Bird(Bird.Type.BirdD, Assets.birdDAnimation);
		bird.velocity.set(2, 0);
		return bird;
	}

	public static Bird createDragon() {
		Bird dragon = new Bird(Bird.Type.Dragon, Assets.dragonAnimation);
		dragon.velocity.set(3, 0);
		return dragon;
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
	}
	
	public void draw(SpriteBatch batch) {
		// The animations from Assets loop, so the frame cycles for as long as stateTime keeps
		// growing.
		frame = animation.getKeyFrame(stateTime);
	    batch.draw(frame, position.x, position.y, size.x, size.y);
	}
	
	public static enum Type {
		BirdA,
		BirdB,
		BirdC,
		BirdD,
		Dragon,
	}
}
