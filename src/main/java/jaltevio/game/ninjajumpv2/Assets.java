/*
 * Loads every texture, atlas, animation, font and sound once and holds them in static fields
 * shared by the whole game. load must be called after the libGDX backend is up and before any
 * object reads a field here, because the fields stay null until then. dispose frees what load
 * created, and no field may be used after it. Animations only reference regions of their atlas, so
 * disposing an atlas leaves its animation pointing at freed textures.
 */
package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Assets {

	/**
	 * load sizes this camera in screen pixels, not world units, with its origin at the bottom
	 * left.
	 */
	public static OrthographicCamera screenCamera;

	public static SpriteBatch batch;

	public static ShapeRenderer debugRenderer;

	/**
	 * Each atlas is kept in a private field so its textures can be freed later. The public
	 * animation beside it only holds regions cut from that atlas.
	 */
	private static TextureAtlas ninjaJumpRightAtlas;
	public static Animation ninjaJumpRightAnimation;
	private static TextureAtlas ninjaJumpLeftAtlas;
	public static Animation ninjaJumpLeftAnimation;
	private static TextureAtlas ninjaDeadRightAtlas;
	public static Animation ninjaDeadRightAnimation;
	private static TextureAtlas ninjaDeadLeftAtlas;
	public static Animation ninjaDeadLeftAnimation;
	private static TextureAtlas ninjaThrowRightAtlas;
	public static Animation ninjaThrowRightAnimation;
	private static TextureAtlas ninjaThrowLeftAtlas;
	public static Animation ninjaThrowLeftAnimation;
	
	public static Texture ninjaFallTexture;
	public static TextureRegion ninjaFallRight;
	public static TextureRegion ninjaFallLeft;
	
	public static Texture weaponEskudronGlow;
	public static Texture weaponKunai;
	public static TextureRegion weaponKunaiFrame;
	
	public static Texture spring;
	
	public static Texture longPlatform;
	public static Texture shortPlatform;

	private static TextureAtlas flyPlatformAtlas;
	public static Animation flyPlatformAnimation;
	
	public static Texture background;
	public static Texture[] clouds;
	
	public static Texture buttonLeft;
	public static Texture buttonRight;
	public static Texture buttonThrow;
	
	public static TextureAtlas coinAtlas;
	public static Animation coinAnimation;
	
	public static BitmapFont font;
	public static Texture getReady;
	public static Texture gameOver;
	
	public static Music backgroundMusic;
	public static Sound attack;
	public static Sound click;
	public static Sound hitCoin;
	public static Sound hitDart;
	public static Sound hitSpring;
	
	private static TextureAtlas birdAAtlas;
	public static Animation birdAAnimation;
	private static TextureAtlas birdBAtlas;
	public static Animation birdBAnimation;
	private static TextureAtlas birdCAtlas;
	public static Animation birdCAnimation;
	private static TextureAtlas birdDAtlas;
	public static Animation birdDAnimation;
	private static TextureAtlas dragonAtlas;
	public static Animation dragonAnimation;
	
	public static void load() {
		batch = new SpriteBatch();
		debugRenderer = new ShapeRenderer();
		screenCamera = new OrthographicCamera();
		// Passing false keeps y pointing up, and the view spans the whole screen in pixels.
		screenCamera.setToOrtho(false, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT);
		screenCamera.update();
		
		ninjaJumpRightAtlas = new TextureAtlas("ninja/jump/right/NinjaJump.pack");
		// Frames come in atlas order and each lasts 0.1 s, so a ten-frame atlas would repeat every
		// second under LOOP.
		ninjaJumpRightAnimation = new Animation(0.1f, ninjaJumpRightAtlas.getRegions());
		ninjaJumpRightAnimation.setPlayMode(Animation.PlayMode.LOOP);
	    
		ninjaJumpLeftAtlas = new TextureAtlas("ninja/jump/left/NinjaJump.pack");
		ninjaJumpLeftAnimation = new Animation(0.1f, ninjaJumpLeftAtlas.getRegions());
		ninjaJumpLeftAnimation.setPlayMode(Animation.PlayMode.LOOP);
	    
		ninjaDeadRightAtlas = new TextureAtlas("ninja/dead/right/NinjaDead.pack");
		// No play mode is set, so this animation keeps the default NORMAL mode and holds its last
		// frame once stateTime passes the end.
		ninjaDeadRightAnimation = new Animation(0.1f, ninjaDeadRightAtlas.getRegions());
		
		ninjaDeadLeftAtlas = new TextureAtlas("ninja/dead/left/NinjaDead.pack");
		ninjaDeadLeftAnimation = new Animation(0.1f, ninjaDeadLeftAtlas.getRegions());
	    
		ninjaThrowRightAtlas = new TextureAtlas("ninja/throw/right/NinjaThrow.pack");
		// Each frame lasts 1/32 s, about 0.031 s, so an eight-frame throw would finish in 0.25 s.
		// It plays once and then stops on its last frame.
		ninjaThrowRightAnimation = new Animation(1f / 32, ninjaThrowRightAtlas.getRegions());
		
		ninjaThrowLeftAtlas = new TextureAtlas("ninja/throw/left/NinjaThrow.pack");
		ninjaThrowLeftAnimation = new Animation(1f / 32, ninjaThrowLeftAtlas.getRegions());
		
		ninjaFallTexture = new Texture(Gdx.files.internal("ninja/fall/Fall_00.png"));
		ninjaFallRight = new TextureRegion(ninjaFallTexture);
		// Both regions share ninjaFallTexture. The left region is flipped horizontally so one
		// image serves both facing directions, and only the texture itself is disposed.
		ninjaFallLeft = new TextureRegion(ninjaFallTexture); ninjaFallLeft.flip(true, false);
		
		weaponEskudronGlow = new Texture(Gdx.files.internal("items/EskudronGlow.png"));
		weaponKunai = new Texture(Gdx.files.internal("items/Kunai.png"));
		// The region covers the whole kunai texture and shares it, so disposing weaponKunai also
		// invalidates this frame.
		weaponKunaiFrame = new TextureRegion(weaponKunai);
		
		spring = new Texture(Gdx.files.internal("items/Spring.png"));
		
		longPlatform = new Texture(Gdx.files.internal("entities/LongPlatform.png"));
		shortPlatform = new Texture(Gdx.files.internal("entities/ShortPlatform.png"));
		
		flyPlatformAtlas = new TextureAtlas(Gdx.files.internal("entities/flyPlatform/FlyPlatform.atlas"));
		flyPlatformAnimation = new Animation(0.1f, flyPlatformAtlas.getRegions());
		flyPlatformAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		background = new Texture(Gdx.files.internal("backgrounds/Background.png"));
		// The array is fixed at six slots. dispose walks the whole array, so every slot must be
		// filled.
		clouds = new Texture[6];
		clouds[0] = new Texture(Gdx.files.internal("backgrounds/clouds/Cloud0.png"));
		clouds[1] = new Texture(Gdx.files.internal("backgrounds/clouds/Cloud1.png"));
		clouds[2] = new Texture(Gdx.files.internal("backgrounds/clouds/Cloud2.png"));
		clouds[3] = new Texture(Gdx.files.internal("backgrounds/clouds/Cloud3.png"));
		clouds[4] = new Texture(Gdx.files.internal("backgrounds/clouds/Cloud4.png"));
		clouds[5] = new Texture(Gdx.files.internal("backgrounds/clouds/Cloud5.png"));
		
		buttonLeft = new Texture(Gdx.files.internal("ui/Left.png"));
		buttonRight = new Texture(Gdx.files.internal("ui/Right.png"));
		buttonThrow = new Texture(Gdx.files.internal("ui/Throw.png"));
		
		coinAtlas = new TextureAtlas(Gdx.files.internal("items/coin/Coin.pack"));
		coinAnimation = new Animation(0.1f, coinAtlas.getRegions());
		coinAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		// false leaves the glyphs unflipped, which matches the y-up camera.
		font = new BitmapFont(Gdx.files.internal("ui/font.fnt"), Gdx.files.internal("ui/font.png"), false);
		getReady = new Texture(Gdx.files.internal("ui/Ready.png"));
		gameOver = new Texture(Gdx.files.internal("ui/GameOver.png"));
		
		backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("audios/background.ogg"));
		// Only looping is set here; load does not start playback.
		backgroundMusic.setLooping(true);
		
		// Short effects are loaded as Sound, which decodes them into memory. The background track
		// uses Music, which streams.
		attack = Gdx.audio.newSound(Gdx.files.internal("audios/attack.wav"));
		click = Gdx.audio.newSound(Gdx.files.internal("audios/click.wav"));
		hitCoin = Gdx.audio.newSound(Gdx.files.internal("audios/hitCoin.wav"));
		hitDart = Gdx.audio.newSound(Gdx.files.internal("audios/hitDart.wav"));
		hitSpring = Gdx.audio.newSound(Gdx.files.internal("audios/hitSpring.wav"));
		
		// The Bird factories read these animations when a bird is created, so they must be set
		// before any bird exists.
		birdAAtlas = new TextureAtlas("enemies/Bird A/birdA.atlas");
		birdAAnimation = new Animation(0.1f, birdAAtlas.getRegions());
		birdAAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		birdBAtlas = new TextureAtlas("enemies/Bird B/birdB.atlas");
		birdBAnimation = new Animation(0.1f, birdBAtlas.getRegions());
		birdBAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		birdCAtlas = new TextureAtlas("enemies/Bird C/birdC.atlas");
		birdCAnimation = new Animation(0.1f, birdCAtlas.getRegions());
		birdCAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		birdDAtlas = new TextureAtlas("enemies/Bird D/birdD.atlas");
		birdDAnimation = new Animation(0.1f, birdDAtlas.getRegions());
		birdDAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		dragonAtlas = new TextureAtlas("enemies/Dragon/dragon.atlas");
		dragonAnimation = new Animation(0.1f, dragonAtlas.getRegions());
		dragonAnimation.setPlayMode(Animation.PlayMode.LOOP);
	}

	/**
	 * Cuts a sheet into equal tiles of tw by th and returns them as frames, row by row and left to
	 * right, each lasting duration seconds. Integer division drops any partial strip, so a 500 by
	 * 260 sheet with 100 by 128 tiles gives 5 columns and 2 rows, which is 10 frames. A zero tile
	 * size throws ArithmeticException. The result keeps the default NORMAL play mode.
	 */
	public static Animation getAnimation(Texture sheet, int tw, int th, float duration) {
		TextureRegion[][] regions = TextureRegion.split(sheet, tw, th);
		int cols = sheet.getWidth() / tw;
		int rows = sheet.getHeight() / th;
		TextureRegion[] frames = new TextureRegion[cols * rows];
		
		int index = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				frames[index++] = regions[i][j];
			}
			
		}
		
		return new Animation(duration, frames);
	}
	
	/**
	 * Must follow load, since every field it touches is dereferenced without a null check.
	 */
	public static void dispose() {

		batch.dispose();
		debugRenderer.dispose();
		
		ninjaJumpLeftAtlas.dispose();
		ninjaJumpRightAtlas.dispose();
		
		ninjaThrowLeftAtlas.dispose();
		ninjaThrowRightAtlas.dispose();
		
		ninjaDeadLeftAtlas.dispose();
		ninjaDeadRightAtlas.dispose();
		
		ninjaFallTexture.dispose();
		
		weaponEskudronGlow.dispose();
		weaponKunai.dispose();
		
		spring.dispose();
		
		longPlatform.dispose();
		shortPlatform.dispose();
		flyPlatformAtlas.dispose();

		buttonLeft.dispose();
		buttonRight.dispose();
		buttonThrow.dispose();
		
		background.dispose();
		// Disposes every cloud texture; a null slot would throw NullPointerException.
		int len = clouds.length;
		for (int i = 0; i < len; i++) {
			clouds[i].dispose();
		}
		
		coinAtlas.dispose();
		
		font.dispose();
		getReady.dispose();
		gameOver.dispose();
		
		backgroundMusic.dispose();
		attack.dispose();
		click.dispose();
		hitCoin.dispose();
		hitDart.dispose();
		hitSpring.dispose();
		
		birdAAtlas.dispose();
		birdBAtlas.dispose();
		birdCAtlas.dispose();
		birdDAtlas.dispose();
		dragonAtlas.dispose();
	}
}
