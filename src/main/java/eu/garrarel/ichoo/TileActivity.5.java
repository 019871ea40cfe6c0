package eu.garrarel.ichoo;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import java.util.ArrayList;
import java.util.Timer;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class TileActivity extends BaseGameActivity {
	// Constants
	private static final long[] ANIMATE_DURATION = new long[] { 110, 110, 110,
			110, 110, 110 };

	// variables for spraying game
	private BoundCamera mBoundChaseCamera;
	/**
	 * These sizes also set the world bounds built by addBounds, so changing them changes the
	 * playable area.
	 */
	private int CAMERA_WIDTH = 960;
	private int CAMERA_HEIGHT = 640;
	private Scene mScene;
	private boolean isSneezingNow = false;
	public boolean isGameOver = false;
	private int TARGET_PERCENTS = 0;
	private boolean isSneezed = true;

	// random enemy start position
	private double enemyStartX;
	private double enemyStartY;

	// progress bar
	private Sprite progressSpr;
	private TextureRegion progressTR;

	// textures
	private TextureRegion background;
	private TextureRegion level2Background;
	private TextureRegion level3Background;
	private TextureRegion level4Background;
	private TextureRegion level5Background;
	private TextureRegion level6Background;
	private TextureRegion level7Background;
	private TextureRegion level8Background;
	private TextureRegion level9Background;
	private TextureRegion level10Background;

	// progressbar
	private TextureRegion progressBarTextureRegion;

	private TextureRegion cursorTR;
	private TextureRegion button;
	private TextureRegion mStatisticsTR;
	private TextureRegion mOnScreenSneezButton;
	private TextureRegion mOnScreenControlBaseTextureRegion;

	private TextureRegion mOnScreenControlKnobTextureRegion; // texture for
																// knob of the
																// joystick
	private TiledTextureRegion mPlayerTextureRegion;
	private TiledTextureRegion mElderEnemyTextureRegion;
	private TiledTextureRegion mAdultEnemyTextureRegion;
	private TiledTextureRegion mChildEnemyTextureRegion;

	// sprites
	private Player player;
	private Sprite sneezeButton;

	private AnalogOnScreenControl analogOnScreenControl;
	private Font iChooFont2;
	private Font iChooFont;
	private Font iChooFontScore;
	private Font iChooFontScoreCount;
	private Font iChooFontArea;
	private Font iChooFontAreaCount;
	private Font iChooFontStatistics;

	private boolean mToggleBox = true;
	public boolean allChildSneeze = false;
	public boolean allAdultSneeze = false;
	public boolean allElderSneeze = false;

	// Audio
	private ArrayList<Sound> SneezeSounds = new ArrayList<Sound>();

	private Music BackgroundLevelMusic;
	private Music BackgroundLevelMusic2;
	private Music BackgroundLevelMusic3;
	private Music BackgroundLevelMusic4;
	private Music BackgroundLevelMusic5;
	private Music BackgroundLevelMusic6;
	private Music BackgroundLevelMusic7;
	private Music BackgroundLevelMusic8;
	private Music BackgroundLevelMusic9;
	private Music BackgroundLevelMusic10;

	public int SCORE_COUNT = 0;
	public int SCORE_IN_PERCENTS;
	public int currentLevel = 1;
	private ChangeableText scoreText;
	public float progressWidth = 0;
	public int BONUS_POINTS;

	public boolean isPlayerSneezed = false;
	/**
	 * The update handler reads this list every frame and passes each body in it to
	 * generateNewAngle2.
	 */
	public ArrayList<Body> CONTACTED_ENEMIES = new ArrayList<Body>();
	public boolean isSneezeBtnPress;

	// ArrayList of Elderly
	ArrayList<ElderEnemy> ElderEnemies;
	// ArrayList of Adults
	ArrayList<AdultEnemy> AdultEnemies;
	// ArrayList of Children
	ArrayList<ChildEnemy> ChildEnemies;
	// ArrayList of Infected
	ArrayList<BasicEnemy> InfectedEnemies;

	// Joystick Directions
	private PlayerDirection playerDirection = PlayerDirection.NONE;
	/**
	 * This holds the last moving direction. The NONE case never writes it, so it survives a stop.
	 */
	private PlayerDirection2 playerDirection2 = PlayerDirection2.NONE;

	// Joystick Directions
	private enum PlayerDirection {
		NONE, UP, DOWN, LEFT, RIGHT, LEFT_DOWN, LEFT_UP, RIGHT_DOWN, RIGHT_UP, SNEEZING,
	}

	private enum PlayerDirection2 {
		NONE, UP, DOWN, LEFT, RIGHT, LEFT_DOWN, LEFT_UP, RIGHT_DOWN, RIGHT_UP, SNEEZING,
	}

	// ===========================================================
	// Physics Engine
	// ===========================================================
	private PhysicsWorld mPhysicsWorld;
	private Body mPlayerBody;

	ArrayList<SneezeParticle> SNEEZES;
	ArrayList<EnemySneezeParticle> enemySNEEZES;

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());

		// Only levels 1 to 10 start music. Any other level runs silent.
		switch (currentLevel) {
		case 1:
			BackgroundLevelMusic.play();
			break;
		case 2:
			BackgroundLevelMusic2.play();
			break;
		case 3:
			BackgroundLevelMusic3.play();
			break;
		case 4:
			BackgroundLevelMusic4.play();
			break;
		case 5:
			BackgroundLevelMusic5.play();
			break;
		case 6:
			BackgroundLevelMusic6.play();
			break;
		case 7:
			BackgroundLevelMusic7.play();
			break;
		case 8:
			BackgroundLevelMusic8.play();
			break;
		case 9:
			BackgroundLevelMusic9.play();
			break;
		case 10:
			BackgroundLevelMusic10.play();
			break;
		}

		// The world takes 30 fixed steps per second with zero gravity, because the view is
		// top-down. Sleeping is disabled, and it uses 8 velocity iterations and 1 position
		// iteration.
		mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false,
				8, 1);
		// The contact listener is installed before any body is created, so the first contacts are
		// reported too.
		EnemyContact ec = new EnemyContact();
		this.mPhysicsWorld.setContactListener(ec);

		/*** ADD NEW ENEMIES ***/

		MyEnemySprite ElderEnemySpr2 = null;

		MyEnemySprite AdultEnemySpr1 = null;

		MyEnemySprite ChildEnemySpr1 = null;

		/** LEVEL **/
		ElderEnemySpr2 = new MyEnemySprite(
				this.randomInRange(67, 389),
				this.randomInRange(120, 400),
				this.mElderEnemyTextureRegion, "1");
		Timer timer = new Timer();
		// The update handler below captures myEnemy2, and it is the enemy passed to
		// generateNewAngle2 for every contacted body.
		BasicEnemy myEnemy2 = new BasicEnemy(this.randomInRange(30, 300),
				this.randomInRange(78, 267), ElderEnemySpr2, 2.5f, "");

		// Levels 1 and 2 take the outer else, and any level above 9 takes the inner else. Both of
		// these spawn 10 elders, 20 adults and 10 children.
		if ((currentLevel != 1) && (currentLevel != 2)) {
			if (currentLevel == 3) {

				for (int i = 0; i < 5; i++) {

					// Each enemy gets its own clone of the tiled region. Sprites sharing one
					// region would also share its current tile and step through frames together.
					ElderEnemySpr2 = new MyEnemySprite(
							this.randomInRange(67, 389),
							this.randomInRange(120, 400),
							this.mElderEnemyTextureRegion.clone(), "1");
					Timer timer2 = new Timer();
					ElderEnemy myEnemy1 = new ElderEnemy(randomInRange(30, 300),
							this.randomInRange(78, 267), ElderEnemySpr2, 2.5f,
							"ElderEnemy");
					ElderEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 5; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					AdultEnemySpr1 = new MyEnemySprite(
							this.randomInRange(150, 500),
							this.randomInRange(34, 412),
							this.mAdultEnemyTextureRegion.clone(), "2");
					Timer timer3 = new Timer();
					AdultEnemy myEnemy1 = new AdultEnemy(randomInRange(150, 500),
							randomInRange(70, 350), AdultEnemySpr1, 2.5f,
							"AdultEnemy");
					AdultEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 30; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					ChildEnemySpr1 = new MyEnemySprite(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350),
							this.mChildEnemyTextureRegion.clone(), "3");
					Timer timer4 = new Timer();
					ChildEnemy myEnemy1 = new ChildEnemy(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350), ChildEnemySpr1, 2.5f,
							"ChildEnemy");
					ChildEnemies.add(myEnemy1);
				}
			} else if (currentLevel == 4) {

				for (int i = 0; i < 8; i++) {
					ElderEnemySpr2 = new MyEnemySprite(
							this.randomInRange(67, 389),
							this.randomInRange(120, 400),
							this.mElderEnemyTextureRegion.clone(), "1");
					Timer timer2 = new Timer();
					ElderEnemy myEnemy1 = new ElderEnemy(randomInRange(30, 300),
							this.randomInRange(78, 267), ElderEnemySpr2, 2.5f,
							"ElderEnemy");
					ElderEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 30; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					AdultEnemySpr1 = new MyEnemySprite(
							this.randomInRange(150, 500),
							this.randomInRange(34, 412),
							this.mAdultEnemyTextureRegion.clone(), "2");
					Timer timer3 = new Timer();
					AdultEnemy myEnemy1 = new AdultEnemy(randomInRange(150, 500),
							randomInRange(70, 350), AdultEnemySpr1, 2.5f,
							"AdultEnemy");
					AdultEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 2; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					ChildEnemySpr1 = new MyEnemySprite(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350),
							this.mChildEnemyTextureRegion.clone(), "3");
					Timer timer4 = new Timer();
					ChildEnemy myEnemy1 = new ChildEnemy(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350), ChildEnemySpr1, 2.5f,
							"ChildEnemy");
					ChildEnemies.add(myEnemy1);
				}
			} else if (currentLevel == 5) {

				for (int i = 0; i < 1; i++) {
					ElderEnemySpr2 = new MyEnemySprite(
							this.randomInRange(67, 389),
							this.randomInRange(120, 400),
							this.mElderEnemyTextureRegion.clone(), "1");
					Timer timer2 = new Timer();
					ElderEnemy myEnemy1 = new ElderEnemy(randomInRange(30, 300),
							this.randomInRange(78, 267), ElderEnemySpr2, 2.5f,
							"ElderEnemy");
					ElderEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 12; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					AdultEnemySpr1 = new MyEnemySprite(
							this.randomInRange(150, 500),
							this.randomInRange(34, 412),
							this.mAdultEnemyTextureRegion.clone(), "2");
					Timer timer3 = new Timer();
					AdultEnemy myEnemy1 = new AdultEnemy(randomInRange(150, 500),
							randomInRange(70, 350), AdultEnemySpr1, 2.5f,
							"AdultEnemy");
					AdultEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 27; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					ChildEnemySpr1 = new MyEnemySprite(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350),
							this.mChildEnemyTextureRegion.clone(), "3");
					Timer timer4 = new Timer();
					ChildEnemy myEnemy1 = new ChildEnemy(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350), ChildEnemySpr1, 2.5f,
							"ChildEnemy");
					ChildEnemies.add(myEnemy1);
				}
			} else if (currentLevel == 6) {

				for (int i = 0; i < 7; i++) {
					ElderEnemySpr2 = new MyEnemySprite(
							this.randomInRange(67, 389),
							this.randomInRange(120, 400),
							this.mElderEnemyTextureRegion.clone(), "1");
					Timer timer2 = new Timer();
					ElderEnemy myEnemy1 = new ElderEnemy(randomInRange(30, 300),
							this.randomInRange(78, 267), ElderEnemySpr2, 2.5f,
							"ElderEnemy");
					ElderEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 33; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					AdultEnemySpr1 = new MyEnemySprite(
							this.randomInRange(150, 500),
							this.randomInRange(34, 412),
							this.mAdultEnemyTextureRegion.clone(), "2");
					Timer timer3 = new Timer();
					AdultEnemy myEnemy1 = new AdultEnemy(randomInRange(150, 500),
							randomInRange(70, 350), AdultEnemySpr1, 2.5f,
							"AdultEnemy");
					AdultEnemies.add(myEnemy1);
				}
				// With a bound of 0, this loop never runs, so level 6 has no children.
				for (int i = 0; i < 0; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					ChildEnemySpr1 = new MyEnemySprite(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350),
							this.mChildEnemyTextureRegion.clone(), "3");
					Timer timer4 = new Timer();
					ChildEnemy myEnemy1 = new ChildEnemy(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350), ChildEnemySpr1, 2.5f,
							"ChildEnemy");
					ChildEnemies.add(myEnemy1);
				}
			} else if (currentLevel == 7) {

				for (int i = 0; i < 8; i++) {
					ElderEnemySpr2 = new MyEnemySprite(
							this.randomInRange(67, 389),
							this.randomInRange(120, 400),
							this.mElderEnemyTextureRegion.clone(), "1");
					Timer timer2 = new Timer();
					ElderEnemy myEnemy1 = new ElderEnemy(randomInRange(30, 300),
							this.randomInRange(78, 267), ElderEnemySpr2, 2.5f,
							"ElderEnemy");
					ElderEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 12; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					AdultEnemySpr1 = new MyEnemySprite(
							this.randomInRange(150, 500),
							this.randomInRange(34, 412),
							this.mAdultEnemyTextureRegion.clone(), "2");
					Timer timer3 = new Timer();
					AdultEnemy myEnemy1 = new AdultEnemy(randomInRange(150, 500),
							randomInRange(70, 350), AdultEnemySpr1, 2.5f,
							"AdultEnemy");
					AdultEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 20; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					ChildEnemySpr1 = new MyEnemySprite(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350),
							this.mChildEnemyTextureRegion.clone(), "3");
					Timer timer4 = new Timer();
					ChildEnemy myEnemy1 = new ChildEnemy(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350), ChildEnemySpr1, 2.5f,
							"ChildEnemy");
					ChildEnemies.add(myEnemy1);
				}
			} else if (currentLevel == 8) {

				for (int i = 0; i < 8; i++) {
					ElderEnemySpr2 = new MyEnemySprite(
							this.randomInRange(67, 389),
							this.randomInRange(120, 400),
							this.mElderEnemyTextureRegion.clone(), "1");
					Timer timer2 = new Timer();
					ElderEnemy myEnemy1 = new ElderEnemy(randomInRange(30, 300),
							this.randomInRange(78, 267), ElderEnemySpr2, 2.5f,
							"ElderEnemy");
					ElderEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 27; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					AdultEnemySpr1 = new MyEnemySprite(
							this.randomInRange(150, 500),
							this.randomInRange(34, 412),
							this.mAdultEnemyTextureRegion.clone(), "2");
					Timer timer3 = new Timer();
					AdultEnemy myEnemy1 = new AdultEnemy(randomInRange(150, 500),
							randomInRange(70, 350), AdultEnemySpr1, 2.5f,
							"AdultEnemy");
					AdultEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 5; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					ChildEnemySpr1 = new MyEnemySprite(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350),
							this.mChildEnemyTextureRegion.clone(), "3");
					Timer timer4 = new Timer();
					ChildEnemy myEnemy1 = new ChildEnemy(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350), ChildEnemySpr1, 2.5f,
							"ChildEnemy");
					ChildEnemies.add(myEnemy1);
				}
			} else if (currentLevel == 9) {

				for (int i = 0; i < 8; i++) {
					ElderEnemySpr2 = new MyEnemySprite(
							this.randomInRange(67, 389),
							this.randomInRange(120, 400),
							this.mElderEnemyTextureRegion.clone(), "1");
					Timer timer2 = new Timer();
					ElderEnemy myEnemy1 = new ElderEnemy(randomInRange(30, 300),
							this.randomInRange(78, 267), ElderEnemySpr2, 2.5f,
							"ElderEnemy");
					ElderEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 20; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					AdultEnemySpr1 = new MyEnemySprite(
							this.randomInRange(150, 500),
							this.randomInRange(34, 412),
							this.mAdultEnemyTextureRegion.clone(), "2");
					Timer timer3 = new Timer();
					AdultEnemy myEnemy1 = new AdultEnemy(randomInRange(150, 500),
							randomInRange(70, 350), AdultEnemySpr1, 2.5f,
							"AdultEnemy");
					AdultEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 12; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					ChildEnemySpr1 = new MyEnemySprite(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350),
							this.mChildEnemyTextureRegion.clone(), "3");
					Timer timer4 = new Timer();
					ChildEnemy myEnemy1 = new ChildEnemy(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350), ChildEnemySpr1, 2.5f,
							"ChildEnemy");
					ChildEnemies.add(myEnemy1);
				}
			} else {

				for (int i = 0; i < 10; i++) {
					ElderEnemySpr2 = new MyEnemySprite(
							this.randomInRange(67, 389),
							this.randomInRange(120, 400),
							this.mElderEnemyTextureRegion.clone(), "1");
					Timer timer2 = new Timer();
					ElderEnemy myEnemy1 = new ElderEnemy(randomInRange(30, 300),
							this.randomInRange(78, 267), ElderEnemySpr2, 2.5f,
							"ElderEnemy");
					ElderEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 20; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					AdultEnemySpr1 = new MyEnemySprite(
							this.randomInRange(150, 500),
							this.randomInRange(34, 412),
							this.mAdultEnemyTextureRegion.clone(), "2");
					Timer timer3 = new Timer();
					AdultEnemy myEnemy1 = new AdultEnemy(randomInRange(150, 500),
							randomInRange(70, 350), AdultEnemySpr1, 2.5f,
							"AdultEnemy");
					AdultEnemies.add(myEnemy1);
				}
				for (int i = 0; i < 10; i++) {
					enemyStartX = Math.random() * CAMERA_WIDTH;
					enemyStartY = Math.random() * CAMERA_HEIGHT;
					ChildEnemySpr1 = new MyEnemySprite(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350),
							this.mChildEnemyTextureRegion.clone(), "3");
					Timer timer4 = new Timer();
					ChildEnemy myEnemy1 = new ChildEnemy(
							this.randomInRange(0, 550),
							this.randomInRange(0, 350), ChildEnemySpr1, 2.5f,
							"ChildEnemy");
					ChildEnemies.add(myEnemy1);
				}
			}
		} else {

			for (int i = 0; i < 10; i++) {
				ElderEnemySpr2 = new MyEnemySprite(
						this.randomInRange(67, 389),
						this.randomInRange(120, 400),
						this.mElderEnemyTextureRegion.clone(), "1");
				Timer timer2 = new Timer();
				ElderEnemy myEnemy1 = new ElderEnemy(randomInRange(30, 300),
						this.randomInRange(78, 267), ElderEnemySpr2, 2.5f,
						"ElderEnemy");
				ElderEnemies.add(myEnemy1);
			}
			for (int i = 0; i < 20; i++) {
				enemyStartX = Math.random() * CAMERA_WIDTH;
				enemyStartY = Math.random() * CAMERA_HEIGHT;
				AdultEnemySpr1 = new MyEnemySprite(
						this.randomInRange(150, 500),
						this.randomInRange(34, 412),
						this.mAdultEnemyTextureRegion.clone(), "2");
				Timer timer3 = new Timer();
				AdultEnemy myEnemy1 = new AdultEnemy(randomInRange(150, 500),
						randomInRange(70, 350), AdultEnemySpr1, 2.5f,
						"AdultEnemy");
				AdultEnemies.add(myEnemy1);
			}
			for (int i = 0; i < 10; i++) {
				enemyStartX = Math.random() * CAMERA_WIDTH;
				enemyStartY = Math.random() * CAMERA_HEIGHT;
				ChildEnemySpr1 = new MyEnemySprite(
						this.randomInRange(0, 550), this.randomInRange(0, 350),
						this.mChildEnemyTextureRegion.clone(), "3");
				Timer timer4 = new Timer();
				ChildEnemy myEnemy1 = new ChildEnemy(
						this.randomInRange(0, 550),
						this.randomInRange(0, 350), ChildEnemySpr1, 2.5f,
						"ChildEnemy");
				ChildEnemies.add(myEnemy1);
			}
		}
		// END OF LEVEL SETTINGS

		if (currentLevel == 1) {
			// A level outside 1 to 10 keeps a target of 0, which any score meets.
			TARGET_PERCENTS = 20;
		} else if (currentLevel == 2) {
			TARGET_PERCENTS = 25;
		} else if (currentLevel == 3) {
			TARGET_PERCENTS = 30;
		} else if (currentLevel == 4) {
			TARGET_PERCENTS = 35;
		} else if (currentLevel == 5) {
			TARGET_PERCENTS = 40;
		} else if (currentLevel == 6) {
			TARGET_PERCENTS = 55;
		} else if (currentLevel == 7) {
			TARGET_PERCENTS = 65;
		} else if (currentLevel == 8) {
			TARGET_PERCENTS = 70;
		} else if (currentLevel == 9) {
			TARGET_PERCENTS = 75;
		} else if (currentLevel == 10) {
			TARGET_PERCENTS = 85;
		}

		this.mScene = new Scene();
		Sprite levelBackground = null;
		// currentLevel must be 1 to 10 here. Any other value leaves levelBackground null, and the
		// next line then throws.
		if (currentLevel == 1) {
			levelBackground = new Sprite(0, 0, background);
		} else if (currentLevel == 2) {
			levelBackground = new Sprite(0, 0, level2Background);
		} else if (currentLevel == 3) {
			levelBackground = new Sprite(0, 0, level3Background);
		} else if (currentLevel == 4) {
			levelBackground = new Sprite(0, 0, level4Background);
		} else if (currentLevel == 5) {
			levelBackground = new Sprite(0, 0, level5Background);
		} else if (currentLevel == 6) {
			levelBackground = new Sprite(0, 0, level6Background);
		} else if (currentLevel == 7) {
			levelBackground = new Sprite(0, 0, level7Background);
		} else if (currentLevel == 8) {
			levelBackground = new Sprite(0, 0, level8Background);
		} else if (currentLevel == 9) {
			levelBackground = new Sprite(0, 0, level9Background);
		} else if (currentLevel == 10) {
			levelBackground = new Sprite(0, 0, level10Background);
		}
		// Culling skips drawing this sprite whenever it lies outside the camera.
		levelBackground.setCullingEnabled(true);
		this.mScene.setBackground(new SpriteBackground(0, 0, 0, levelBackground));
		// Registering the world as a scene update handler is what makes it step. Without it,
		// bodies would never move.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		/***** progress bar *****/
		progressSpr = new Sprite(-170, -274, progressTR);
		// This records the bar's full width as loaded, before anything changes it.
		progressWidth = progressSpr.getWidth();

		progressSpr.setCullingEnabled(true);
		progressSpr.setVisible(false);
		mScene.attachChild(progressSpr);
		/***** progress bar *****/

		// MAIN SCENE

		this.mToggleBox = false;
		this.mBoundChaseCamera.setBoundsEnabled(true);

		this.addBounds(CAMERA_WIDTH, CAMERA_HEIGHT, mScene);

		int startX = (CAMERA_WIDTH - this.mPlayerTextureRegion.getTileWidth())
				/ 2;
		int startY = (CAMERA_HEIGHT - this.mPlayerTextureRegion
				.getTileHeight()) / 2;

		// The player is created at (0, 0), and its body is built from this sprite's position and
		// size on the next statements.
		this.player = new Player(0, 0, this.mPlayerTextureRegion, cursorTR);
		this.player.setScale(1.5f);

		this.player.setCullingEnabled(true);

		this.mBoundChaseCamera.setChaseEntity(player);

		// The player fixture has density 0, elasticity 0 and friction 0.5.
		final FixtureDef playerFixtureDef = PhysicsFactory.createFixtureDef(0,
				0, 0.5f);
		// collision filter bits
		playerFixtureDef.filter.maskBits = 4;
		playerFixtureDef.filter.categoryBits = 8;

		// MAKE BOX BODY
		this.mPlayerBody = PhysicsFactory
				.createBoxBody(this.mPhysicsWorld, this.player,
						BodyDef.BodyType.DynamicBody, playerFixtureDef);
		// Position is synced from the body, but rotation is not, because the joystick sets the
		// sprite rotation directly. The camera chase is refreshed after every sync so it follows
		// the new position.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				player, this.mPlayerBody, true, false) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				mBoundChaseCamera.updateChaseEntity();
			}
		});
		final PhysicsHandler physicsHandler = new PhysicsHandler(this.player);
		this.player.registerUpdateHandler(physicsHandler);

		this.mScene.attachChild(player, 4);

		Sprite progressBar = new Sprite(-170, -280, progressBarTextureRegion);
		progressBar.setCullingEnabled(true);
		mScene.attachChild(progressBar);

		this.mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float v) {

				// These three loops run once per frame. The null checks let a list stay unset
				// until something fills it.
				if (CONTACTED_ENEMIES != null) {
					for (Body b : CONTACTED_ENEMIES) {
						myEnemy2.generateNewAngle2(myEnemy2, b);
					}
				}

				if (SNEEZES != null) {
					for (SneezeParticle bSneeze : SNEEZES) {
						if (bSneeze.isAlive == true) {
							BigSneezeCollision(bSneeze);
						}
					}
				}

				if (enemySNEEZES != null) {
					for (EnemySneezeParticle ESP : enemySNEEZES) {
						if (ESP.isAlive == true) {
							EnemyBigSneezeCollision(ESP);
						}
					}
				}

				// Inside update handler
				if (isSneezingNow) {
					/* CHECK FOR THE END OF THE LEVEL */
					/** Check for sneezed enemies **/
					for (ChildEnemy e : ChildEnemies) {
						if (e.isInfected == true) {
							if (e.isSneezed) {
								allChildSneeze = true;
							}
						}
					}
					for (AdultEnemy e : AdultEnemies) {
						if (e.isInfected == true) {
							if (e.isSneezed) {
								allAdultSneeze = true;
							}
						}
					}
					for (ElderEnemy e : ElderEnemies) {
						if (e.isInfected == true) {
							if (e.isSneezed) {
								allElderSneeze = true;
							}
						}
					}
					// An empty infected list ends the level through GameOverTimer(1). This is
					// checked every frame while isSneezingNow is true.
					if (InfectedEnemies.isEmpty()) {

						GameOverTimer(1);
					}
				}
			}
		});

		/**** for the SCORE ****/
		Text target = new Text(-170, -325, this.iChooFont, "TARGET");
		Text targetCount = new Text(20, -325, this.iChooFont2,
				new StringBuilder().append(TARGET_PERCENTS).append("%")
						.toString());
		Text score = new Text(130, -325, this.iChooFontScore, "SCORE");

		scoreText = new ChangeableText(300, -325, this.iChooFontScoreCount,
				"XXXXX");
		// The label starts with score plus bonus, so a bonus carried in from an earlier level
		// shows from the start.
		scoreText.setText(String.valueOf(SCORE_COUNT + BONUS_POINTS));
		Text area = new Text(230, -287, this.iChooFontArea, "AREA");
		Text areaCount = new Text(400, -287, this.iChooFontAreaCount,
				String.valueOf(currentLevel));

		mScene.attachChild(target);
		mScene.attachChild(targetCount);
		mScene.attachChild(score);

		mScene.attachChild(scoreText);
		mScene.attachChild(area);
		mScene.attachChild(areaCount);

		// Timer for new scene
		this.mScene.registerUpdateHandler(new TimerHandler(5f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (isGameOver) {

							// Detaching and reattaching moves the bar to the end of the child
							// list, so it draws above everything attached since load.
							mScene.detachChild(progressSpr);
							mScene.attachChild(progressSpr);

							Sprite sceneBackground = new Sprite(-277, -193,
									mStatisticsTR);
							sceneBackground.setCullingEnabled(true);
							mScene.attachChild(sceneBackground);

							// Meeting the target exactly counts as a pass. For example, 30% on
							// level 3, where the target is 30, shows "Next level".
							if (SCORE_IN_PERCENTS >= TARGET_PERCENTS) {

								Text infectedPercent = new Text(-93, -176,
										iChooFontStatistics, "You infected "
												+ SCORE_IN_PERCENTS + "%");

								Text yourScoreIs = new Text(-145, -128,
										iChooFontStatistics,
										"and your score is " + SCORE_COUNT);

								// Integer division truncates the bonus. For example, 1000 gives
								// 75, while any score of 13 or less gives 0. Scores above about
								// 715 million overflow the multiplication.
								BONUS_POINTS = (SCORE_COUNT * 3) / 40;
								Text bonusPoints = new Text(-193, -70,
										iChooFontStatistics, "+ "
												+ BONUS_POINTS
												+ " Bonus Points Earned");

								Text buttonNextLevelText = new Text(-40, 13,
										iChooFontStatistics, "Next level >");

								Sprite nextLevelBtn = new Sprite(-90, 10, button) {
									@Override
									public boolean onAreaTouched(
											TouchEvent pSceneTouchEvent,
											float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
										int eventAction = pSceneTouchEvent
												.getAction();

										switch (eventAction) {
										case TouchEvent.ACTION_DOWN:
											// The bonus is saved before the scene is replaced.
											// Passing true to makeLoadingScene marks the next
											// level, and the failure branch below passes false.
											saveScore(String
													.valueOf(BONUS_POINTS));
											Scene ls = makeLoadingScene(true);
											mEngine.setScene(ls);

											break;
										case TouchEvent.ACTION_UP:
											Log.d("Sneeze Button: ",
													"UNTOUCHED");
											break;
										case TouchEvent.ACTION_MOVE:
											Log.d("Sneeze Button: ", "MOVED");
											break;
										}
										return true;
									}
								};

								mScene.registerTouchArea(nextLevelBtn);
								// Binding keeps the move and up events on the area that received
								// the down, even if the finger leaves it.
								mScene.setTouchAreaBindingEnabled(true);

								mScene.attachChild(buttonNextLevelText);
								mScene.attachChild(nextLevelBtn);
								mScene.attachChild(infectedPercent);
								mScene.attachChild(yourScoreIs);
								mScene.attachChild(bonusPoints);
							} else {

								Text infectedPercent = new Text(-93, -176,
										iChooFontStatistics,
										"You only infected "
												+ SCORE_IN_PERCENTS + "%");

								Text yourScoreIs = new Text(-145, -128,
										iChooFontStatistics,
										"and your final score is "
												+ SCORE_COUNT);

								Text gameOver = new Text(-80, -70,
										iChooFontStatistics, "Game Over!");

								Text buttonGameOverText = new Text(-40, 13,
										iChooFontStatistics, "Try again >");

								Sprite nextLevelBtn = new Sprite(-90, 10, button) {
									@Override
									public boolean onAreaTouched(
											TouchEvent pSceneTouchEvent,
											float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
										int eventAction = pSceneTouchEvent
												.getAction();

										switch (eventAction) {
										case TouchEvent.ACTION_DOWN:
											Scene ls = makeLoadingScene(false);
											mEngine.setScene(ls);

											break;
										case TouchEvent.ACTION_UP:
											Log.d("Sneeze Button: ",
													"UNTOUCHED");
											break;
										case TouchEvent.ACTION_MOVE:
											Log.d("Sneeze Button: ", "MOVED");
											break;
										}
										return true;
									}
								};

								mScene.registerTouchArea(nextLevelBtn);
								mScene.setTouchAreaBindingEnabled(true);

								mScene.attachChild(buttonGameOverText);
								mScene.attachChild(nextLevelBtn);
								mScene.attachChild(infectedPercent);
								mScene.attachChild(yourScoreIs);
								mScene.attachChild(gameOver);
							}
						}
					}
				}));

		// Button to sneeze
		sneezeButton = new Sprite(287, 138, mOnScreenSneezButton) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				int eventAction = pSceneTouchEvent.getAction();

				switch (eventAction) {
				case TouchEvent.ACTION_DOWN:

					// SNEEZING
					if (!isSneezeBtnPress) {
						// The heavy damping brings the player almost to a stop for the sneeze
						// animation.
						mPlayerBody.setLinearDamping(50.0f);
						changePlayerSprite();
						// There are four durations for frames 0 to 3, played once without looping.
						player.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
								false);
						GenerateSneeze();

						isSneezeBtnPress = true;

						// SneezeSounds must hold an entry for every index that randomInRange(0,
						// 11) can return, or get throws.
						int randId = randomInRange(0, 11);
						SneezeSounds.get(randId).play();

						// Hiding the joystick and the button stops further input after the sneeze.
						// setIgnoreUpdate also stops the button's own updates.
						analogOnScreenControl.setVisible(false);

						sneezeButton.setVisible(false);
						sneezeButton.setIgnoreUpdate(true);
						sneezeButton.clearEntityModifiers();

						isPlayerSneezed = true;
					}

					break;
				case TouchEvent.ACTION_UP:
					Log.d("Sneeze Button: ", "UNTOUCHED");
					break;
				case TouchEvent.ACTION_MOVE:
					Log.d("Sneeze Button: ", "MOVED");
					break;
				}
				// Returning true consumes the touch for every action, including the logged up and
				// move events.
				return true;
			}
		};

		sneezeButton.setCullingEnabled(true);
		sneezeButton.setAlpha(0.7f);

		mScene.attachChild(sneezeButton);
		mScene.registerTouchArea(sneezeButton);
		mScene.setTouchAreaBindingEnabled(true);

		Log.d("Array count", String.valueOf(ElderEnemies.size()));

		for (ElderEnemy e : ElderEnemies) {
			// The duration count must equal the frame range. Here there are 12 durations for
			// frames 0 to 11, five for adults (0 to 4) and eight for children (0 to 7).
			e.enemySprite.animate(new long[] { 330, 330, 330, 330, 330, 330,
					330, 330, 330, 330, 330, 330 }, 0, 11, true);
			this.mScene.attachChild(e.enemySprite, 3);
		}

		for (AdultEnemy e : AdultEnemies) {
			e.enemySprite.animate(new long[] { 190, 190, 190, 190, 190 }, 0, 4,
					true);
			this.mScene.attachChild(e.enemySprite, 3);
		}

		for (ChildEnemy e : ChildEnemies) {
			e.enemySprite.animate(new long[] { 130, 130, 130, 130, 130, 130,
					130, 130 }, 0, 7, true);
			this.mScene.attachChild(e.enemySprite, 3);
		}

		/*** JOYSTICK WORK ****/
		this.analogOnScreenControl = new AnalogOnScreenControl(
				30,
				this.CAMERA_HEIGHT
						- this.mOnScreenControlBaseTextureRegion.getHeight()
						- 30, this.mBoundChaseCamera,
				this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f, 200L,
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {

						if ((!isSneezingNow)) {
							// The knob value is scaled by 6 and written to both the sprite handler
							// and the Box2D body. For example, a full push right (1, 0) gives
							// velocity (6, 0). Input is ignored entirely while isSneezingNow is
							// true.
							physicsHandler.setVelocity(pValueX * 6, pValueY * 6);
							mPlayerBody.setLinearVelocity(pValueX * 6,
									pValueY * 6);

							final PlayerDirection direction = this
									.getPlayerDirection(pValueX, pValueY);
							// The switch runs only when the direction changes. Without this check,
							// each control update would restart the walk animation from frame 1.
							if (direction != TileActivity.this.playerDirection) {
								playerDirection = direction;

								switch (TileActivity.this.playerDirection) {
								case NONE:
									TileActivity.this.player.stopAnimation();
									TileActivity.this.player
											.setCurrentTileIndex(0);
									// Releasing the knob zeroes the body velocity as well, so the
									// player does not drift on after the stick recentres.
									mPlayerBody.setLinearVelocity(0, 0);

									break;
								case UP:
									// The joystick path is the only place rotation is set, because
									// the physics connector leaves it untouched.
									TileActivity.this.player.setRotation(88);
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									playerDirection2 = PlayerDirection2.UP;
									break;
								case DOWN:
									TileActivity.this.player.setRotation(267);
									playerDirection2 = PlayerDirection2.DOWN;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;
								case LEFT:
									TileActivity.this.player.setRotation(0);
									playerDirection2 = PlayerDirection2.LEFT;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;
								case RIGHT:
									TileActivity.this.player.setRotation(-180);
									playerDirection2 = PlayerDirection2.RIGHT;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;

								case LEFT_DOWN:
									TileActivity.this.player.setRotation(140);
									playerDirection2 = PlayerDirection2.LEFT_DOWN;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;

								case LEFT_UP:
									TileActivity.this.player.setRotation(45);
									playerDirection2 = PlayerDirection2.LEFT_UP;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;

								case RIGHT_DOWN:
									TileActivity.this.player.setRotation(230);
									playerDirection2 = PlayerDirection2.RIGHT_DOWN;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;

								case RIGHT_UP:
									TileActivity.this.player.setRotation(130);
									playerDirection2 = PlayerDirection2.RIGHT_UP;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;
								}
							}

						}

					}

					private PlayerDirection getPlayerDirection(
							final float pValueX, final float pValueY) {

						// A centred knob returns NONE before getAngle is called, so no angle is
						// computed for (0, 0).
						if (pValueX == 0 && pValueY == 0) {
							return PlayerDirection.NONE;
						} else {

							final double angle = TileActivity.this.getAngle(
									pValueX, pValueY);

							// The circle is split into eight 45-degree sectors, each centred on a
							// multiple of 45 and rounded to whole degrees. For example, UP spans
							// 90 ± 22.5, which becomes 68 to 113. The order of these tests matters
							// only where two ranges share an end value.
							if (TileActivity.this.isBetween(68, 113, angle)) {
								return PlayerDirection.UP;
							} else if (TileActivity.this
									.isBetween(248, 293, angle)) {
								return PlayerDirection.DOWN;
							} else if (TileActivity.this
									.isBetween(158, 203, angle)) {
								return PlayerDirection.LEFT;
							} else if ((angle < 23) || (angle > 338)) {
								return PlayerDirection.RIGHT;
							} else if (TileActivity.this
									.isBetween(23, 68, angle)) {
								return PlayerDirection.RIGHT_UP;
							} else if (TileActivity.this.isBetween(293, 338,
									angle)) {
								return PlayerDirection.RIGHT_DOWN;
							} else if (TileActivity.this.isBetween(113, 158,
									angle)) {
								return PlayerDirection.LEFT_UP;
							} else if (TileActivity.this.isBetween(203, 248,
									angle)) {
								return PlayerDirection.LEFT_DOWN;
							} else {
								// This is reached only for an angle that none of the ranges above
								// accept, and it stops the player just as a centred knob does.
								return PlayerDirection.NONE;
							}
						}
					}

					@Override
					public void onControlClick(
							final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});
		this.analogOnScreenControl.getControlBase().setBlendFunction(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.analogOnScreenControl.getControlBase().setAlpha(0.5f);
		// (0, 128) is the bottom-left corner of a 128-pixel-tall base, so the 1.25 scale grows up
		// and right and keeps the base on screen.
		this.analogOnScreenControl.getControlBase().setScaleCenter(0, 128);
		this.analogOnScreenControl.getControlBase().setScale(1.25f);
		this.analogOnScreenControl.getControlKnob().setScale(1.25f);
		// The knob is re-placed after rescaling so it sits at the centre of the scaled base.
		this.analogOnScreenControl.refreshControlKnobPosition();

		// As a child scene, the joystick is drawn over the level and receives touches first.
		this.mScene.setChildScene(analogOnScreenControl);
		/*** JOYSTICK WORK ****/

		this.mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {

			}

			@Override
			public void reset() {
			}
		});

		return mScene;
	}

	class AdultEnemy extends BasicEnemy {
		public AdultEnemy(float enemyStartXNew, float enemyStartYNew,
				MyEnemySprite enemySpriteNew, float newSpeed, String userdata) {
			super(enemyStartXNew, enemyStartYNew, enemySpriteNew, newSpeed,
					userdata);
		}

		private String userdata;
	}

	class ChildEnemy extends BasicEnemy {
		public ChildEnemy(float enemyStartXNew, float enemyStartYNew,
				MyEnemySprite enemySpriteNew, float newSpeed, String userdata) {
			super(enemyStartXNew, enemyStartYNew, enemySpriteNew, newSpeed,
					userdata);

			// Children are drawn at 1.5 times size and elders at 2 times size, while adults keep
			// their texture size.
			enemySpriteNew.setScale(1.5f);
		}

		private String userdata;
	}

	class ElderEnemy extends BasicEnemy {
		public ElderEnemy(float enemyStartXNew, float enemyStartYNew,
				MyEnemySprite enemySpriteNew, float newSpeed, String userdata) {
			super(enemyStartXNew, enemyStartYNew, enemySpriteNew, newSpeed,
					userdata);
			enemySpriteNew.setScale(2f);
		}
	}

}
