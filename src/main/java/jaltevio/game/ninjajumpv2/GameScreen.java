package jaltevio.game.ninjajumpv2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import jaltevio.game.ninjajump.settings.HighScores;

/**
 * Screen that owns one play session and also acts as its own input processor, so key and touch
 * events arrive here directly.
 */
public class GameScreen implements Screen,InputProcessor {
	Application.ApplicationType appType = Gdx.app.getType();
	NinjaJumpGame game;
	
	State state;	//trang thai cua game
	
	//The Game world
	World world;
	WorldListener worldListener;		//su kien cua the gioi game
	WorldRenderer worldRenderer;
	
	//Game UI
	SpriteBatch batch;			//spriteBatch dung de ve giao dien cua game
	OrthographicCamera controllerCamera;	//camera quan ly cac ui trong game	
	OrthographicCamera screenCamera;	//camera quan ly menu, game over, score
	
	Rectangle buttonLeftBound;
	Rectangle buttonRightBound;
	Rectangle buttonThrowBound;	//vung cam ung cac su kien touch cap nhap cac button left,right,throw
	
	Vector3 touchPoint;		//luu giu thong tin su kien touch
	
	public GameScreen(NinjaJumpGame ninjaJumpGame) {		
		this.game = ninjaJumpGame;
		this.batch = Assets.batch;
		controllerCamera = new OrthographicCamera();
		//camera ui rong 8 don vi, chieu cao theo ti le man hinh
		controllerCamera.setToOrtho(false,8f,Constants.SCREEN_HEIGHT*8f/Constants.SCREEN_WIDTH);
		controllerCamera.update();
		screenCamera = Assets.screenCamera;
		
		// The world must exist before the input processor is set, since key and touch handlers
		// reach world.ninja immediately.
		resetGame();
		
		state = State.Ready;//khoi dong trang thai ready
		
		// Touch zones cover the full camera height, so a touch anywhere in a column counts: x 0-2
		// is left, 2-4 is right, 6-8 is throw, and 4-6 does nothing.
		buttonLeftBound = new Rectangle(0,0.2f,2,controllerCamera.viewportHeight);
		buttonRightBound = new Rectangle(2,0.2f,2,controllerCamera.viewportHeight);
		buttonThrowBound = new Rectangle(6,0.2f,2,controllerCamera.viewportHeight);
		
		touchPoint = new Vector3();
		
		Gdx.input.setInputProcessor(this);
		
		Assets.backgroundMusic.play();//phat nhac nen
	}

	/*
	 * reset lai game (chi tao lai worldListener,world,worldRenderer)
	 */
	private void resetGame() {
		// A new listener and world are built on each reset, so no state carries over between
		// rounds.
		worldListener = new WorldListener(){//tao su kien cho the gioi
			@Override
			public void hitPlatform() {
				Assets.hitDart.play();
			}
			
			@Override
			public void hitDart() {
				Assets.hitDart.play();
			}
			
			@Override
			public void hitCoin() {
				Assets.hitCoin.play();
			}
			
			@Override
			public void attack() {
				Assets.attack.play();
			}
			
			@Override
			public void hitSpring() {
				Assets.hitSpring.play();
				
			}
		};
		world = new World(worldListener);		
		worldRenderer = new WorldRenderer(world);		//va day tham so cua the gioi vao
	}

	@Override
	public void show() {
		
	}
	
	@Override
	public void render(float delta) {
		//xoa mau man hinh
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 0.5f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		//cap nhap the gioi, the gioi duoc cap nhap lien tuc du o trang thai nao
		world.update(delta);
		
		//ve the gioi game
		worldRenderer.render();
		
		switch(state){
		case Ready:
			renderReady(delta);
			break;
		case Running:
			renderRunning(delta);
			break;
		case GameOver:
			renderGameOver(delta);
			break;
		default:
			break;
		}
	}

	private void renderReady(float delta) {
		//ve anh ready
		batch.setProjectionMatrix(screenCamera.combined);
		
		batch.begin();
			batch.draw(	Assets.getReady,0,Constants.SCREEN_HEIGHT/2,
					Constants.SCREEN_WIDTH,Constants.SCREEN_WIDTH*Assets.getReady.getHeight()/Assets.getReady.getWidth());
		batch.end();
		
		//cho su kien touch man 1
		if(Gdx.input.justTouched()){ //neu touch man hinh, chuyen state sang running
			state = State.Running;			
		}
	}
	
	private void renderRunning(float delta) {
		//kiem tra the gioi dang o tang thai gameover
		if(world.state == World.State.GameOver){
			state= State.GameOver;			
		}
		
		//ve duoi cung man hinh
		renderUI();
		
		//hien thi diem so hien tai trong game
		drawScores();
	}
	
	private void renderGameOver(float delta) {
		// Shows HighScores.highscores[0] as it stands; this screen never writes the current score
		// into it.
		String strYourScore = "your score " + Integer.toString(world.score)+"c";	//tao xau ve an
		String strHighestScore = "highest score " + Integer.toString(HighScores.highscores[0])+"c";
		
		batch.setProjectionMatrix(screenCamera.combined);
		
		batch.begin();//bat dau ve tren screenCamera
			batch.draw(	Assets.gameOver,0,Constants.SCREEN_HEIGHT/2,
								Constants.SCREEN_WIDTH,Constants.SCREEN_WIDTH*Assets.gameOver.getHeight()/Assets.gameOver.getWidth());
			
			Assets.font.draw(batch,strYourScore, Constants.SCREEN_WIDTH/2-Assets.font.getBounds(strYourScore).width/2,Constants.SCREEN_HEIGHT);
			Assets.font.draw(batch,strHighestScore, Constants.SCREEN_WIDTH/2-Assets.font.getBounds(strHighestScore).width/2,Constants.SCREEN_HEIGHT-70);
		batch.end();
		
		//touch man hinh de choi lai
		if(Gdx.input.justTouched()){
			// Touching rebuilds the world and goes back to Ready; a second touch is then needed to
			// start running.
			resetGame();
			state = State.Ready;
		}
	}

	private void drawScores(){
		String strScore=Integer.toString(world.score)+"c";
		String strHeightSoFar=Integer.toString((int)world.heightSoFar)+"m";
		
		batch.setProjectionMatrix(screenCamera.combined);		
		batch.begin();
			Assets.font.draw(batch, strScore,Constants.SCREEN_WIDTH/2-Assets.font.getBounds(strScore).width/2,Constants.SCREEN_HEIGHT);
			// Height text is drawn one line below the top, using the score text's height as the
			// line step.
			Assets.font.draw(batch, strHeightSoFar,0,Constants.SCREEN_HEIGHT-Assets.font.getBounds(strScore).height);
		batch.end();
	}
	
	private void renderUI() {
		batch.setProjectionMatrix(controllerCamera.combined);//su dung controllerCamera de ve len duoi man hinh
		
		batch.begin();			
			batch.draw(Assets.buttonLeft,0.2f,buttonLeftBound.y, 1.5f, 1.5f);
			batch.draw(Assets.buttonRight, buttonRightBound.x,buttonRightBound.y, 1.5f, 1.5f);					
			batch.draw(Assets.buttonThrow, buttonThrowBound.x,buttonThrowBound.y, 1.5f, 1.5f);					
		batch.end();
	}
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public boolean keyDown(int keycode) {
		// Keys act only while running, but touches act in any state, so a touch during Ready or
		// GameOver can still move or throw.
		if(state == State.Running){
			if(keycode == Keys.LEFT){
				world.ninja.turnLeft();
			}
			else if(keycode == Keys.RIGHT){
				world.ninja.turnRight();
			}
			else if(keycode == Keys.SPACE){
				world.ninja.attack();
			}
		}
		
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Releasing either arrow stops horizontal movement, even if the other arrow is still held.
		if(keycode == Keys.LEFT || keycode == Keys.RIGHT){
			world.ninja.velocity.x=0;
		}
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchPoint.x= screenX;
		touchPoint.y= screenY;
		// Screen y grows downward; unproject turns the point into controllerCamera units with y
		// growing upward so it matches the rectangles.
		controllerCamera.unproject(touchPoint);	//chuyen screenX,screenY vao controllerCamera
		
		if(buttonLeftBound.contains(touchPoint.x,touchPoint.y)){
			world.ninja.turnLeft();
		}
		
		if(buttonRightBound.contains(touchPoint.x,touchPoint.y)){
			world.ninja.turnRight();
		}
		
		if(buttonThrowBound.contains(touchPoint.x,touchPoint.y)){
			world.ninja.attack();
		}				
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		touchPoint.x= screenX;
		touchPoint.y= screenY;
		controllerCamera.unproject(touchPoint);
		// Releasing on the throw zone leaves horizontal speed untouched; releasing on left or
		// right stops the ninja.
		if(!buttonThrowBound.contains(touchPoint.x,touchPoint.y)){	//neu khong cham vao button throw
			if(buttonLeftBound.contains(touchPoint.x,touchPoint.y)||buttonRightBound.contains(touchPoint.x,touchPoint.y)){//va co cham vao left or right
				world.ninja.velocity.x=0;	//dung ninja lai khi tha nut
			}
		}
		return true;
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		touchPoint.x= screenX;
		touchPoint.y= screenY;
		controllerCamera.unproject(touchPoint);	//chuyen screenX,screenY vao controllerCamera
		
		// Sliding onto the other button switches direction; throw is left out so dragging does not
		// fire a stream of darts.
		if(buttonLeftBound.contains(touchPoint.x,touchPoint.y)){
			world.ninja.turnLeft();
		}
		
		if(buttonRightBound.contains(touchPoint.x,touchPoint.y)){
			world.ninja.turnRight();
		}
		
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	
	@Override
	public boolean scrolled(int amount) {
		return false;
	}	
	
	enum State{Ready,Running,Pause,LevelComplete,GameOver}

}
