/*
 * Runs one level of a sneeze-spreading game as an AndEngine activity backed by a Box2D world. The
 * level number arrives as the int extra cLevel. Resources are loaded for that level, then the
 * scene is built with walls, a player steered by an analog stick, and forty wandering enemies on
 * levels 1 and 2. A per-frame handler re-aims enemies that touch walls and tests sneeze particles
 * against enemy sprites, infecting enemies, scoring and scheduling each victim's own sneeze, which
 * can infect others. Once the player has sneezed and no infected enemy is still waiting, results
 * appear, and their button leads to a loading screen that relaunches this activity.
 */
package eu.garrarel.ichoo;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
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
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * BaseGameActivity calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that
 * order, so every loader runs before any scene-building method uses its textures, fonts or sounds.
 * Nearly all game state lives in fields of this activity, shared by the touch callbacks, timers,
 * contact listener and inner enemy classes.
 */
public class GameScene extends BaseGameActivity {


	/**
	 * Scales the stick reading into the player body's linear velocity on both axes: a stick value
	 * of 0.5 to the right becomes 3 on x, and a full push becomes 6.
	 */
	public static final int PLAYER_VELOCITY = 6;
	
	public static final int FONT_SIZE = 42;
	public static final int ENEMY_TIMER_FONT_SIZE = 16;
	/**
	 * Six frame durations of 110 ms, one for each of frames 1 to 6 that the walking animation in
	 * the stick handler loops over.
	 */
	public  static final long[] ANIMATE_DURATION = new long[] {110, 110, 110, 110, 110, 110};
	public Scene mScene;
	/**
	 * Besides sizing the camera, the width sizes the top wall and the height sizes the left and
	 * right walls in addBounds; the height also places the stick in addControls.
	 */
	public int CAMERA_WIDTH = 960;
	public int CAMERA_HEIGHT = 640;
	public TextureRegion mOnScreenControlBaseTextureRegion;
	public TextureRegion mOnScreenControlKnobTextureRegion;
	public TextureRegion mOnScreenSneezButton;
	public BoundCamera mBoundChaseCamera;
	public TiledTextureRegion mPlayerTextureRegion;
	public TiledTextureRegion mPlayerSneezingTextureRegion;
	public TiledTextureRegion mElderEnemyTextureRegion;
	public TiledTextureRegion mAdultEnemyTextureRegion;
	public TiledTextureRegion mChildEnemyTextureRegion;
	public BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	public BitmapTextureAtlas mBitmapTextureAtlasPlayerSneeze;
	public BitmapTextureAtlas mOnScreenControlTexture;
	public BitmapTextureAtlas mOnScreenControlTextureSNEEZE;
	public BitmapTextureAtlas progressBarTextureAtlas;
	public TextureRegion progressBarTextureRegion;
	public TextureRegion progressTR;
	public BitmapTextureAtlas mBitmapProgress;
	public BitmapTextureAtlas mFactsTextureAtlas;
	public BitmapTextureAtlas mStatisticsTextureAtlas;
	public BitmapTextureAtlas mBitmapBox;
	public BitmapTextureAtlas mTexturePlayer;
	public BitmapTextureAtlas mTexturePlayerSneezing;
	public BitmapTextureAtlas mBitmapTextureAtlasElder;
	public BitmapTextureAtlas mBitmapTextureAtlasChild;
	public BitmapTextureAtlas mBitmapTextureAtlasAdult;
	public BitmapTextureAtlas mBitmapTextureAtlasForBackground;
	public TextureRegion background;
	public TextureRegion boxTR;
	private TextureRegion button;
	/**
	 * Static, and replaced by addPhysicWorld in onLoadScene. BasicEnemy's constructor, addPlayer
	 * and addBounds all create bodies in it, so it must be built before any of them runs.
	 */
	public static PhysicsWorld mPhysicsWorld;

	private TextureRegion buttonPress;
	private BitmapTextureAtlas mBitmapTextureAtlasForButton;
	private BitmapTextureAtlas mBitmapTextureAtlasForButtonPress;
	
	// sneeze sprites
	public BitmapTextureAtlas TextureSNEEZE;
	public BitmapTextureAtlas mBitmapTextureAtlasCURSOR;
	public TextureRegion cursorTR;
	/**
	 * Static region for the particle image, shared by the player's and the enemies' small spray
	 * sprites and collision particles.
	 */
	public static TextureRegion SNEEZEtr;
	
	public AnalogOnScreenControl analogOnScreenControl;
	public Sprite sneezeButton;

	// font
	// /--------------------------
	public Font iChooFont,iChooFontTargetCount,iChooFontScore,iChooFontScoreCount,iChooFontArea,iChooFontAreaCount,iChooFontStatistics, enemyTimerFont, iChooFontFacts;
	public BitmapTextureAtlas miChooFontTexture,miChooFontTextureTargetCount,miChooFontTextureScore,miChooFontTextureScoreCount,miChooFontTextureArea,miChooFontTextureAreaCount,mEnemyTimerFont, miChooFontStatistics; 
	// /--------------------------
	
	// Sounds and Music
	// /--------------------------
	public Sound iChooSound;
	public Music BackgroundLevelMusic;
	/**
	 * Filled with twelve sounds by loadSneezeSounds. The sneeze button and StopAndSneeze pick one
	 * with randomInRange(0, 11), so the list must hold all twelve for every index to exist.
	 */
	public ArrayList<Sound> SneezeSounds = new ArrayList<Sound>();
	/**
	 * Running number used to build the asset names sneeze0.mp3 up to sneeze11.mp3; after a full
	 * load it ends at 12.
	 */
	public int sneezeSoundsCounter = 0;
	// /--------------------------
	
	
	// Player
	// /-------------------------
	public static enum PlayerDirection
	{
		NONE, 
		UP, 
		DOWN,
		LEFT,
		RIGHT,
		LEFT_DOWN,
		LEFT_UP,
		RIGHT_DOWN,
		RIGHT_UP,
		SNEEZING;
		
	}
	
	/**
	 * Same values as PlayerDirection, kept as a separate type for lastPlayerDirection, which aims
	 * the player's sneeze spray.
	 */
	public static enum PlayerDirection2
	{
		NONE, 
		UP, 
		DOWN,
		LEFT,
		RIGHT,
		LEFT_DOWN,
		LEFT_UP,
		RIGHT_DOWN,
		RIGHT_UP,
		SNEEZING;
		
	}
	
	/**
	 * Holds the direction computed by getPlayerDirection, NONE when the stick is centred. It is
	 * compared with each new reading so that rotation and animation restart only when the
	 * direction actually changes.
	 */
	public PlayerDirection playerDirection = PlayerDirection.NONE;
	/**
	 * The stick handler sets this only to moving directions and never resets it, so it keeps the
	 * last direction the player walked.
	 */
	public PlayerDirection2 lastPlayerDirection = PlayerDirection2.NONE;
	/**
	 * Its length of twelve fixes how many sneeze sounds loadSneezeSounds reads.
	 */
	public Sound tmpSneezeSounds[] = new Sound[12];
	/**
	 * Box2D body of the player; the stick handler sets its velocity directly rather than moving
	 * the sprite.
	 */
	public Body mPlayerBody;
	public Player player;  
	// /--------------------------
	
	//loading current level 
	//-----------------------------------
	
	private BitmapTextureAtlas bgLoadingLevel;
	private TextureRegion backgroundLevel;
	public Font iChooFontLOAD;
	private Sprite progressSpr;
	public ChangeableText scoreText;
	/**
	 * Set when the sneeze button is pressed.
	 */
	public boolean isPlayerSneezed = false;
	public final float FONT_SIZE_LOAD=48;
	public BitmapTextureAtlas miChooFontTextureLOAD;
	public final float FONT_SIZE_BUTTON_LOAD=34;
	public Font iChooFontButtonLOAD;
	public BitmapTextureAtlas miChooFontButtonTextureLOAD;
	/**
	 * Holder enemy whose generateNewAngle re-aims wall-touching bodies on each frame; it is built
	 * in addEnemies.
	 */
	public BasicEnemy myEnemy2 = null;
	/**
	 * Set by GenerateSneeze. From then on the stick no longer moves the player, and the per-frame
	 * handler starts checking whether the round is over.
	 */
	public boolean isSneezingNow = false;
	/**
	 * Written by the callbacks of GameOverTimer and polled every five seconds by the timer in
	 * onLoadScene, which then shows the results.
	 */
	public boolean isGameOver = false;
	/**
	 * Points for infections: 15 per elder, 10 per adult and 5 per child.
	 */
	public int SCORE_COUNT = 0;
	/**
	 * Set to three times SCORE_COUNT when the results panel shows a win; it is displayed but never
	 * added to SCORE_COUNT.
	 */
	public int BONUS_POINTS;
	/**
	 * Share of ENEMIES_COUNT infected, in whole percent. It is recomputed after each infection and
	 * compared with TARGET_PERCENTS at the end.
	 */
	public int SCORE_IN_PERCENTS;
	
    /**
     * Each enemy is counted at most once, because its isSneezed flag blocks any later hit.
     */
    public int infectedCount = 0;
    public int enemyTimer;
    
    /**
     * Matches the 10 elders, 20 adults and 10 children made on levels 1 and 2. With integer
     * division, 9 infected gives 900 / 40 = 22 percent.
     */
    public final int ENEMIES_COUNT = 40;
    /**
     * Enemy bodies currently touching a wall, added by EnemyContact.beginContact and removed by
     * endContact. An enemy touching two walls at once appears twice, and each end of contact
     * removes one copy.
     */
    public ArrayList<Body> CONTACTED_ENEMIES = new ArrayList<Body>();
    private TextureRegion mStatisticsTR;
    public int currentLevel = 1;
    /**
     * Zero until setGameOptions sets it to 20 on level 1. On other levels it stays 0, so any
     * infection above 0 percent wins.
     */
    private int TARGET_PERCENTS = 0; 
    /**
     * Full width of the progress fill sprite, captured in addProgressBar before any resize, so
     * setProgressInBar always scales from the untouched width.
     */
    public float progressWidth = 0;
    // enemies
    // /--------------------------
    
        
    public enum EnemyDirection
	{
		NONE, 
		UP, 
		DOWN,
		LEFT,
		RIGHT,
		LEFT_DOWN,
		LEFT_UP,
		RIGHT_DOWN,
		RIGHT_UP,
		SNEEZING;
		
	}
    
	 /**
	  * Each enemy is in exactly one of the three type lists. The lists are iterated by addEnemies,
	  * BigSneezeCollision and EnemyBigSneezeCollision.
	  */
	 ArrayList<ElderEnemy> ElderEnemies = new ArrayList<ElderEnemy>();
	 ArrayList<AdultEnemy> AdultEnemies = new ArrayList<AdultEnemy>();
	 ArrayList<ChildEnemy> ChildEnemies = new ArrayList<ChildEnemy>();
	 /**
	  * Enemies that are infected and still waiting for their sneeze timer. An enemy is added on
	  * infection and removed in StopAndSneeze, and the round can only end once this list is empty.
	  */
	 public ArrayList<BasicEnemy> InfectedEnemies = new ArrayList<BasicEnemy>();
	 
	
	// sneeze
	// /--------------------------
	ArrayList<SneezeParticle> SNEEZES;
	/**
	 * Holds only the particles of the most recent enemy sneeze. GenerateBallsForEnemy replaces the
	 * list each time, so earlier enemies' particles stop being collision-tested once another enemy
	 * sneezes.
	 */
	public ArrayList<EnemySneezeParticle> enemySNEEZES;
	/**
	 * Decorative spray sprites of the player's latest sneeze, replaced on each call to
	 * GenerateRandomSmallSneezeSprites.
	 */
	ArrayList<Sprite> SmallSneezes;
	// /--------------------------

	@Override
	public Engine onLoadEngine() 
	{
		// Creates a 960 by 640 camera that can be bounded, used in landscape with a fill
		// resolution policy.
		mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions eOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mBoundChaseCamera);

		// Music and sound are enabled here because the loaders ask the engine for its music and
		// sound managers.
		eOptions.setNeedsMusic(true);
		eOptions.setNeedsSound(true);
		
		return new Engine(eOptions);
	}

	/**
	 * Requires the starting intent to carry extras, because getExtras() returns null without them.
	 * If only the cLevel key is missing, getInt gives 0, and the level-0 background and music
	 * assets are requested.
	 */
	@Override
	public void onLoadResources()
	{
		// The level is read first: the background and music below are the level's own.
		this.currentLevel = getIntent().getExtras().getInt("cLevel");
		loadBackground(this.currentLevel);
		loadBackgroundSounds(this.currentLevel);
		loadSneezeSounds();
		loadFonts();
		loadPlayer();
		loadControls();
		loadEnemies();
		loadSneeze();
		loadProgress();
		loadStatistics();
		
	
	}

	/**
	 * Builds the level scene, where order matters. addPhysicWorld must come before addEnemies,
	 * addBounds and addPlayer, which create bodies in mPhysicsWorld. setGameOptions must precede
	 * addGameText so the TARGET label shows the level's percentage. addProgressBar must run before
	 * any collision test touches progressSpr.
	 */
	@Override
	public Scene onLoadScene() 
	{
		// load currentLevel from intent
		// /-----------------------------
		this.currentLevel = getIntent().getExtras().getInt("cLevel");
		// /-----------------------------
		

		 mEngine.registerUpdateHandler(new FPSLogger());
		 // Starts the looping level music. If loadBackgroundSounds failed, the field is still null
		 // at this point.
		 BackgroundLevelMusic.play();
		 mScene = new Scene();
		 mBoundChaseCamera.setBoundsEnabled(true);
		 addPhysicWorld();
		 addEnemies(currentLevel);
		 addBackground();
		 // Registering the world with the scene is what steps it on each scene update; without
		 // this, no body moves.
		 mScene.registerUpdateHandler(mPhysicsWorld);
		 addBounds(currentLevel, mScene);
		 addPlayer();
		 addControls();
		 addProgressBar();

		 setGameOptions();
		 addGameText();
		 // Polls every five seconds, so the result panel appears up to five seconds after
		 // isGameOver turns true. The first tick that finds isGameOver true shows the panel and
		 // stops the timer.
		 mScene.registerUpdateHandler(new TimerHandler(5, true, new ITimerCallback()
			{					
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) 
				{
				  if(isGameOver == true){
					  showStatistic();
					  mScene.unregisterUpdateHandler(pTimerHandler);
				  }
				}
				
			}));
		 
		 // Runs on every scene update. It does three jobs in order: re-aim enemies that touch
		 // walls, infect enemies that overlap live particles, then test for the end of the round.
		 mScene.registerUpdateHandler(new IUpdateHandler(){

			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				 if(CONTACTED_ENEMIES != null){
					  for(Body b : CONTACTED_ENEMIES){
						  // generateNewAngle sets the new angle and velocity on b, but it records
						  // the direction fields on myEnemy2, so the bouncing enemy keeps its old
						  // enemyDirection. This repeats on every frame the body stays in
						  // CONTACTED_ENEMIES, drawing a fresh random heading each time until the
						  // contact ends.
						  myEnemy2.generateNewAngle(myEnemy2,b);
					  }
				  } 
				
				 if(SNEEZES != null){
					 for(SneezeParticle bSneeze : SNEEZES){
							// isAlive is read from the particle itself; only live particles can
							// infect.
							if(bSneeze.isAlive)
								BigSneezeCollision(bSneeze);
					 }
				} 
				 
				 if(enemySNEEZES != null){
					 for(EnemySneezeParticle ESP : enemySNEEZES){
						 if(ESP.isAlive){
							 EnemyBigSneezeCollision(ESP);
						 }
					 }
				 }
				 // Holds once the player has sneezed and no enemy is waiting to sneeze. Collisions
				 // are tested earlier in the same frame, so a particle that hits now adds to
				 // InfectedEnemies before this test. A new one-second GameOverTimer is registered
				 // on every frame the condition holds.
				 if(isSneezingNow == true && InfectedEnemies.isEmpty()){
					 GameOverTimer(1);
				 }
				
			}

			@Override
			public void reset()
			{
			}
			});
		
		
		return mScene;
	}
	
	

    /**
     * Schedules a one-shot check rSeconds later on the engine rather than the scene. It re-reads
     * InfectedEnemies when it fires, so an infection in the meantime turns the result back to
     * false. Example: a sneeze that hits nobody leaves the list empty, so about one second later
     * isGameOver is true, and the results appear at the next five-second poll.
     */
    private void GameOverTimer(float rSeconds){
	    Engine engine = getEngine();
	    	
	   		TimerHandler spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback()
	   		{					
	   			@Override
	   			public void onTimePassed(TimerHandler pTimerHandler) 
	   			{
	   				if(InfectedEnemies.isEmpty()){
	   					  isGameOver = true;
					  }else{
						  isGameOver = false;
					  }
	   				engine.unregisterUpdateHandler(pTimerHandler);
	   			}
	   			
	   		});
	   		engine.registerUpdateHandler(spriteTimerHandler);
	}

	@Override
	public void onLoadComplete() {
	}
    
	/**
	 * Loads two full-screen images into their own 1024 by 1024 atlases. One is the level's
	 * background, named from the level number, so level 2 reads background2-hd.png. The other is
	 * the loading-screen image used later by makeLoadingScene.
	 */
	private void loadBackground(int levelNumber){
		String currentLevel = "background"+levelNumber+"-hd.png";
		// Sets a global base path in the factory, so every later createFromAsset in this activity
		// also reads from gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		this.mBitmapTextureAtlasForBackground = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		
		// atlas
		this.bgLoadingLevel = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		this.backgroundLevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgLoadingLevel, this, "level_load_image.png", 0, 0);
		
		// /----------------------------------
		this.background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackground, this, currentLevel, 0, 0);
		// /----------------------------------
		
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackground);
		mEngine.getTextureManager().loadTexture(this.bgLoadingLevel);
	}
	
	/**
	 * Reads the level's music, named from the level number as background<n>.mp3 under mfx/, and
	 * sets it to loop. On IOException the error is logged and BackgroundLevelMusic stays null.
	 */
	private void loadBackgroundSounds(int levelNumber){
		String currentLevel = "background"+levelNumber+".mp3";
		// background music
		// /---------------------------------------
				MusicFactory.setAssetBasePath("mfx/");
			try {
				this.BackgroundLevelMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, currentLevel);
				this.BackgroundLevelMusic.setLooping(true);
			} catch (IOException e) {
				Debug.e("Error", e);
			}
		// /---------------------------------------
	}

	/**
	 * Loads sneeze0.mp3 into iChooSound, then reads sneeze0.mp3 to sneeze11.mp3 into both
	 * tmpSneezeSounds and SneezeSounds. An IOException stops the loop at the failing file; sounds
	 * already read stay in the list.
	 */
	private void loadSneezeSounds() {
		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.iChooSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sneeze0.mp3");
			
			for(int i =0; i<this.tmpSneezeSounds.length; i++){	
				this.tmpSneezeSounds[i] =SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sneeze"+this.sneezeSoundsCounter+".mp3");
				this.SneezeSounds.add(this.tmpSneezeSounds[i]);
				this.sneezeSoundsCounter++;
			}
			
		} catch (final IOException e) {
			Debug.e("Error", e);
		}
	}

	/**
	 * Every font gets its own atlas. Each atlas must be handed to the texture manager and each
	 * font to the font manager before Text objects can draw with it. All fonts use iChooFont.ttf
	 * and differ only in size and colour: 42 for in-game labels, 16 for enemy timers, 34 for
	 * results and buttons, 48 for loading titles and 32 for facts.
	 */
	private void loadFonts(){
		this.miChooFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.miChooFontTextureTargetCount = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.miChooFontTextureScore = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.miChooFontTextureScoreCount = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.miChooFontTextureArea = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.miChooFontTextureAreaCount = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.mEnemyTimerFont = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.miChooFontStatistics = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		
		
		FontFactory.setAssetBasePath("font/");
		this.iChooFont = FontFactory.createFromAsset(this.miChooFontTexture, this, "iChooFont.ttf", FONT_SIZE, true, Color.BLACK);
		this.iChooFontTargetCount = FontFactory.createFromAsset(this.miChooFontTextureTargetCount, this, "iChooFont.ttf", FONT_SIZE, true, Color.WHITE);
		this.iChooFontScore = FontFactory.createFromAsset(this.miChooFontTextureScore, this, "iChooFont.ttf", FONT_SIZE, true, Color.BLACK);
		this.iChooFontScoreCount = FontFactory.createFromAsset(this.miChooFontTextureScoreCount, this, "iChooFont.ttf", FONT_SIZE, true, Color.YELLOW);
		this.iChooFontArea = FontFactory.createFromAsset(this.miChooFontTextureArea, this, "iChooFont.ttf", FONT_SIZE, true,  Color.BLACK);
		this.iChooFontAreaCount = FontFactory.createFromAsset(this.miChooFontTextureAreaCount, this, "iChooFont.ttf", FONT_SIZE, true,  Color.GREEN);
		this.enemyTimerFont = FontFactory.createFromAsset(this.mEnemyTimerFont, this, "iChooFont.ttf", ENEMY_TIMER_FONT_SIZE, true,  Color.WHITE);
		this.iChooFontStatistics = FontFactory.createFromAsset(this.miChooFontStatistics, this, "iChooFont.ttf", FONT_SIZE_BUTTON_LOAD, true, Color.WHITE);
		
		// The 48-point loading font gets a larger 512 by 512 atlas and uses premultiplied bilinear
		// filtering.
		this.miChooFontTextureLOAD = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.iChooFontLOAD = FontFactory.createFromAsset(this.miChooFontTextureLOAD, this, "iChooFont.ttf", FONT_SIZE_LOAD, true, Color.WHITE);
		
		this.miChooFontButtonTextureLOAD = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.iChooFontButtonLOAD = FontFactory.createFromAsset(this.miChooFontButtonTextureLOAD, this, "iChooFont.ttf", FONT_SIZE_BUTTON_LOAD, true, Color.WHITE);
		
		this.mFactsTextureAtlas = new BitmapTextureAtlas(512, 256, TextureOptions.DEFAULT);
		this.iChooFontFacts = FontFactory.createFromAsset(this.mFactsTextureAtlas, this, "iChooFont.ttf", 32, true, Color.WHITE);

		// iChooFont
		this.mEngine.getTextureManager().loadTextures(this.miChooFontTexture);
		this.mEngine.getTextureManager().loadTextures(this.miChooFontTextureTargetCount);
		this.mEngine.getTextureManager().loadTexture(this.miChooFontTextureScore);
		this.mEngine.getTextureManager().loadTexture(this.miChooFontTextureScoreCount);
		this.mEngine.getTextureManager().loadTexture(this.miChooFontTextureArea);
		this.mEngine.getTextureManager().loadTexture(this.miChooFontTextureAreaCount);
		this.mEngine.getTextureManager().loadTexture(this.mFactsTextureAtlas);
		// mFontLevel
		this.mEngine.getFontManager().loadFonts(this.iChooFont);
		this.mEngine.getFontManager().loadFonts(this.iChooFontTargetCount);
		this.mEngine.getFontManager().loadFonts(this.iChooFontScore);
		this.mEngine.getFontManager().loadFonts(this.iChooFontScoreCount);
		this.mEngine.getFontManager().loadFonts(this.iChooFontArea);
		this.mEngine.getFontManager().loadFonts(this.iChooFontAreaCount);
		this.mEngine.getFontManager().loadFonts(this.enemyTimerFont);
		this.mEngine.getFontManager().loadFonts(this.iChooFontStatistics);
		this.mEngine.getFontManager().loadFonts(this.iChooFontFacts);
		
		// iChooFontLOAD
		this.mEngine.getTextureManager().loadTextures(this.miChooFontTextureLOAD);
		this.mEngine.getTextureManager().loadTexture(this.miChooFontStatistics);
		this.mEngine.getFontManager().loadFonts(this.iChooFontLOAD);
		
		//loading button load fonts
		this.mEngine.getTextureManager().loadTextures(this.miChooFontButtonTextureLOAD);
		this.mEngine.getFontManager().loadFonts(this.iChooFontButtonLOAD);
		// ENEMY TIMER FONT
		this.mEngine.getTextureManager().loadTexture(this.mEnemyTimerFont);
	}
	
	/**
	 * Puts the stick base at x 0 and the knob at x 150 of one 256 by 256 atlas. The base image
	 * must therefore be at most 150 pixels wide, and the knob at most 106, for the two not to
	 * overlap. The sneeze button and the two result-button images each get an atlas of their own.
	 */
	private void loadControls(){
		this.mOnScreenControlTexture = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.mOnScreenControlTextureSNEEZE = new BitmapTextureAtlas(256, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		
		this.mBitmapTextureAtlasForButton = new BitmapTextureAtlas(256, 64, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapTextureAtlasForButtonPress = new BitmapTextureAtlas(256, 64, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "joystick.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "knob.png", 150, 0);
		this.mOnScreenSneezButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mOnScreenControlTextureSNEEZE, this, "SneezeButton2.png", 0, 0);
		
		this.button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForButton, this, "button.png", 0, 0);
		this.buttonPress = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForButtonPress, this, "button_press.png", 0, 0);
		
		this.mEngine.getTextureManager().loadTexture(this.mOnScreenControlTextureSNEEZE);
		this.mEngine.getTextureManager().loadTextures(this.mOnScreenControlTexture);
		// load button and button press
		this.mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlasForButton);
		this.mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlasForButtonPress);
	}
	
	/**
	 * Cuts the walking sheet into 5 columns by 2 rows, ten tiles, at (40, 50) of a 256 by 128
	 * atlas; changePlayerSprite later writes into the same spot. The sneezing sheet is cut into 5
	 * tiles in one row. The cursor image gets its own 128 by 128 atlas and is handed to Player.
	 */
	private void loadPlayer(){
		this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(256, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapTextureAtlasPlayerSneeze = new BitmapTextureAtlas(256, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mTexturePlayer = new BitmapTextureAtlas(256, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mPlayerTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "player15.png", 40, 50, 5, 2);

		this.mTexturePlayerSneezing = new BitmapTextureAtlas(256, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mPlayerSneezingTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayerSneeze, this, "playerSneezing.png", 20, 26, 5, 1);
		
		
		// cursor(mouse pointer)
		this.mBitmapTextureAtlasCURSOR = new BitmapTextureAtlas(128, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.cursorTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasCURSOR, this, "cursor-hd.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlasPlayer);
		this.mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlasPlayerSneeze);
		this.mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlasCURSOR);
		
	}
	
	/**
	 * Cuts the elder sheet into 4 by 3 = 12 tiles, the adult sheet into 3 by 2 = 6 tiles at (20,
	 * 30), and the child sheet into 4 by 2 = 8 tiles. addEnemies animates 12, 5 and 8 of them
	 * respectively.
	 */
	private void loadEnemies()
	{
		this.mBitmapTextureAtlasElder = new BitmapTextureAtlas(128, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapTextureAtlasAdult = new BitmapTextureAtlas(512, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapTextureAtlasChild = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.mElderEnemyTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasElder, this, "elder_with_heads.png", 0, 0, 4, 3);
		this.mAdultEnemyTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasAdult, this, "adults_with_head.png", 20, 30, 3, 2);
		this.mChildEnemyTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasChild, this, "child_with_heads.png", 0, 0, 4, 2);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasElder);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasAdult);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasChild);
	}
	
	/**
	 * Loads the frame and the fill of the progress bar separately, so the fill's width can change
	 * without touching the frame.
	 */
	private void loadProgress()
	{
		this.progressBarTextureAtlas = new BitmapTextureAtlas(512, 64, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapProgress = new BitmapTextureAtlas(512, 64, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.progressBarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.progressBarTextureAtlas, this, "progress_bar_fon.png", 0, 0);
		this.progressTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapProgress, this, "progress.png", 0, 0);
		
		this.mEngine.getTextureManager().loadTexture(this.progressBarTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapProgress);
	}
	
	/**
	 * The particle image fits a 4 by 4 atlas. SNEEZEtr is static so that the particle classes and
	 * the enemies can share it.
	 */
	private void loadSneeze()
	{
		this.TextureSNEEZE = new BitmapTextureAtlas(4, 4, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		SNEEZEtr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.TextureSNEEZE, this, "sneeze4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.TextureSNEEZE);
	}
	
	/**
	 * Loads the fact box for the loading screen and the results-panel background used by
	 * showStatistic.
	 */
	private void loadStatistics()
	{
		// CREATE BOX FOR STATS
		// 1024 x 256
		this.mBitmapBox = new BitmapTextureAtlas(1024, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mStatisticsTextureAtlas = new BitmapTextureAtlas(1024, 1024, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.boxTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapBox, this, "box.png", 0, 0);
		this.mStatisticsTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mStatisticsTextureAtlas, this, "statisticsBackground-hd.png", 0, 0);
		
		
		this.mEngine.getTextureManager().loadTexture(this.mBitmapBox);
		this.mEngine.getTextureManager().loadTexture(this.mStatisticsTextureAtlas);
	}
	
	/**
	 * True only when z lies strictly between x and y, whichever of the two is larger. The ends
	 * themselves are excluded, and when x equals y the result is always false. Example:
	 * isBetween(113, 68, 90) is true, while isBetween(68, 113, 68) is false.
	 */
	public boolean isBetween (int x, int y, double z)
	{
	    boolean res;
	    
	    if (y > x)
	    {
	        if (z > x && z < y)
	            res = true;  // z is between x and y.  
	        else
	            res =  false;
	    }
	    
	    else
	    {
	        if (z > y && z < x)
	            res = true;
	        else
	            res = false;
	    }
	    
	    return res;
	}
	
	
	/**
    * 
    * @return an angle (in degrees) from the coordinate system
    */
   private double getAngle(float mTouchX, float mTouchY) 
   {
       // Example: a stick pushed up reads (0, -1); atan2 gives -90 degrees, which becomes 90.
       // Pushed right, (1, 0) gives 0, which becomes 2 pi, so results lie in (0, 360] and straight
       // right reads 360, not 0. Down gives 270 and left gives 180.
       double angle = Math.atan2(mTouchY, mTouchX);

       // screen y grows downwards, so the angle is mirrored
       if(angle < 0)
       {
               angle = Math.abs(angle);
       }
       else
       {
               angle = 2 * Math.PI - angle;
       }

       return Math.toDegrees(angle);
   }
   

   /**
    * Both ends are inclusive: Math.random() stays below 1, so (int)(random * range) runs from 0 to
    * range - 1. Example: randomInRange(0, 11) gives one of the twelve values 0 to 11.
    */
   public static int randomInRange(int min, int max) {

	    int range = (max - min) + 1;     
	    return (int)(Math.random() * range) + min;
	}
   
    /**
     * Places a 70 percent opaque sneeze button at (287, 138) in scene coordinates. Only
     * ACTION_DOWN acts: it swaps in the sneeze frames, plays them once at 100 ms each, spawns the
     * spray, plays a random sneeze sound and hides both controls.
     */
    private void setSneezeButton()
   {
	   this.sneezeButton = new Sprite(287, 138, this.mOnScreenSneezButton){
	    	
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		{
			final int eventAction = pSceneTouchEvent.getAction();

			switch(eventAction){
				case TouchEvent.ACTION_DOWN:
					
					// Must run before animate, so that frames 0 to 3 come from the sneeze sheet
					// rather than the walking sheet.
					changePlayerSprite();
					
					player.animate(new long[] {100L, 100L, 100L, 100L}, 0, 3, false);
					GenerateSneeze();
					
					int soundIndex = randomInRange(0, 11);
					SneezeSounds.get(soundIndex).play();
					
					analogOnScreenControl.setVisible(false);
					sneezeButton.setVisible(false);
					isPlayerSneezed = true;
					break;
						
				case TouchEvent.ACTION_UP:
					break;
				case TouchEvent.ACTION_MOVE:
					break;
			}
			
			return true;
		}
	};
	
	this.sneezeButton.setCullingEnabled(true);
	this.sneezeButton.setAlpha(0.7f);
	mScene.attachChild(this.sneezeButton);
	mScene.registerTouchArea(this.sneezeButton);
	// With binding on, move and up events after a touch-down go to the area that took the down.
	mScene.setTouchAreaBindingEnabled(true);
   }
   
   /**
    * Sets isSneezingNow first, which freezes the stick and arms the end-of-round check. It then
    * attaches the small spray sprites and the collision particles. Both groups are inserted at
    * child index 1 instead of appended, so entities attached after them draw on top. An
    * IndexOutOfBoundsException from either generator is swallowed.
    */
   public void GenerateSneeze()
   {

	  // small spheres
	  this.isSneezingNow = true;
	  
	  try{
		  final ArrayList<Sprite> smallBalls = this.GenerateRandomSmallSneezeSprites();	  
		  for(Sprite smallBall : smallBalls){
			   smallBall.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			   smallBall.setCullingEnabled(true);
				  mScene.attachChild(smallBall, 1);
		  }
		   
		  
		  final ArrayList<SneezeParticle> particles = this.GenerateBalls();
		  for(SneezeParticle sp : particles){
			   sp.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			   sp.setCullingEnabled(true);
			   mScene.attachChild(sp, 1);
			   // Called right after attaching. If SneezeParticle registered a physics connector,
			   // its body is queued for destruction, while the sprite stays in the scene for the
			   // overlap tests in BigSneezeCollision.
			   this.removeBigSneeze(sp);
		  }
	  }
	  catch (IndexOutOfBoundsException e)
		{
		  
		}

   }
   
   /**
    * Looks the connector up at once but changes the world inside runOnUpdateThread, because Box2D
    * bodies must not be destroyed while the world is stepping. The connector is unregistered
    * before destroyBody, so nothing keeps syncing the sprite to a freed body. A shape that has no
    * connector is left alone.
    */
   private void removeBigSneeze(SneezeParticle spr){
	   
	   final PhysicsConnector ballPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(spr);

		getEngine().runOnUpdateThread(new Runnable()
		  {
		   @Override
		   public void run()
		   {
			    if(ballPhysicsConnector != null)
			    {
				     mPhysicsWorld.unregisterPhysicsConnector(ballPhysicsConnector);
			   
				     ballPhysicsConnector.getBody().setActive(false);
				     mPhysicsWorld.destroyBody(ballPhysicsConnector.getBody());
			    }
		   }
		  });
   }
 
  /**
   * Same removal as removeBigSneeze, applied to each enemy particle, with one runnable posted per
   * particle.
   */
  private void removeEnemyBigSneeze(final ArrayList<EnemySneezeParticle> spr){
	  for(EnemySneezeParticle S : spr){
		final PhysicsConnector ballPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(S);
		   
		getEngine().runOnUpdateThread(new Runnable()
			  {
			   @Override
			   public void run()
			   {
				    if(ballPhysicsConnector != null)
				    {
					     mPhysicsWorld.unregisterPhysicsConnector(ballPhysicsConnector);
				   
					     ballPhysicsConnector.getBody().setActive(false);
					     mPhysicsWorld.destroyBody(ballPhysicsConnector.getBody());
				    }
			   }
			  });
	  }
   }
   
   /**
    * Stops updating the sprites and drops their modifiers and handlers; the sprites stay attached
    * to the scene.
    */
   private void removeSmallSneeze(ArrayList<Sprite> spr){
	   for(Sprite S : spr){
		   S.setIgnoreUpdate(true);
		   S.clearEntityModifiers();
		   S.clearUpdateHandlers();
	   }
   }
   
   private void changePlayerSprite(){
		// Clears the player's atlas and puts the four-column sneeze sheet into it at (40, 50),
		// where the player's 5 x 2 region starts, so its tiles 0 to 3 show the sneeze frames.
		this.mBitmapTextureAtlasPlayer.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "playerSneezing4.png", 40, 50, 4, 1); 
	}
   /**
    * Reverses changePlayerSprite by writing a 5 by 2 walking sheet back at (40, 50) of the
    * player's atlas.
    */
   private void restorePlayerSprite(){
		this.mBitmapTextureAtlasPlayer.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "player12.png", 40, 50, 5, 2); 
	}
   
   /**
    * Creates the player at (0, 0), scaled by 1.5, and makes the camera follow it. Box2D lets two
    * fixtures collide only when each one's mask shares a bit with the other's category. Player
    * (category 8, mask 4) against enemy (category 8, mask 4) gives 4 & 8 = 0, so they pass through
    * each other. Against a wall (category 15, mask 15), both 4 & 15 and 15 & 8 are non-zero, so
    * walls block the player.
    */
   private void addPlayer(){
		player = new Player(0, 0, this.mPlayerTextureRegion, cursorTR);
		player.setScale(1.5f);
		player.setCullingEnabled(true);
		
		this.mBoundChaseCamera.setChaseEntity(player);
		
		final FixtureDef playerFixtureDef = PhysicsFactory.createFixtureDef(0, 0f, 0.5f);
		playerFixtureDef.filter.maskBits = 0x0004;
		playerFixtureDef.filter.categoryBits = 0x0008;
		mPlayerBody = PhysicsFactory.createBoxBody(mPhysicsWorld, player, BodyDef.BodyType.DynamicBody, playerFixtureDef);
		// Copies position but not rotation from the body, so the rotation set by the stick handler
		// is kept. After each sync, the camera moves to the player's new place.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(player, mPlayerBody, true, false) {
		    @Override
		    public void onUpdate(float pSecondsElapsed) {
		        super.onUpdate(pSecondsElapsed);
		        mBoundChaseCamera.updateChaseEntity();
		    }
		});
		PhysicsHandler physicsHandler = new PhysicsHandler(player);
		player.registerUpdateHandler(physicsHandler);
		this.mScene.attachChild(player);
	}
   
   /**
    * Places the HUD labels. TARGET shows TARGET_PERCENTS as it is when this runs, and AREA shows
    * the level number. Only scoreText is kept for later updates.
    */
   private void addGameText(){
	
	   final Text target = new Text(-170,-325, this.iChooFont, "TARGET");
	   final Text targetCount = new Text(20,-325, this.iChooFontTargetCount, TARGET_PERCENTS+"%");
	   final Text score = new Text(130,-325, this.iChooFontScore, "SCORE");
	   // A ChangeableText can hold only as many characters as its initial text, so the
	   // five-character placeholder allows scores of up to five digits. It is replaced with the
	   // real score immediately.
	   this.scoreText = new ChangeableText(300,-325, this.iChooFontScoreCount, "XXXXX");
	   scoreText.setText(String.valueOf(SCORE_COUNT));
	   final Text area = new Text(230,-287, this.iChooFontArea, "AREA");
	   final Text areaCount = new Text(400,-287, this.iChooFontAreaCount,String.valueOf(currentLevel));
	   
	   this.mScene.attachChild(target);
	   this.mScene.attachChild(targetCount);
	   this.mScene.attachChild(score);
	   this.mScene.attachChild(scoreText);
	   this.mScene.attachChild(area);
	   this.mScene.attachChild(areaCount);
   }
   
   private void addEnemies(int currentLevel){
	   // Used only as the receiver for generateNewAngle on wall contacts. Its body is added to
	   // the world, but its sprite is never attached to the scene.
	   final MyEnemySprite ElderEnemySpr2 = new MyEnemySprite(randomInRange(67, 389), randomInRange(120, 400), this.mElderEnemyTextureRegion,"1", this.enemyTimerFont);
	   this.myEnemy2 = new BasicEnemy(randomInRange(30, 300), randomInRange(78, 267),ElderEnemySpr2, 2.5f, "");
	   // Only levels 1 and 2 get enemies: 10 elders, 20 adults and 10 children, 40 in all,
	   // matching ENEMIES_COUNT. Each BasicEnemy constructor builds a body in mPhysicsWorld and
	   // gives it a random heading.
	   if(currentLevel == 1 || currentLevel == 2){
		   for(int i = 0; i < 10; i++)
		   {
			   final MyEnemySprite ElderEnemySpr = new MyEnemySprite(randomInRange(67, 389), randomInRange(120, 400), this.mElderEnemyTextureRegion,"1", this.enemyTimerFont);
			   final ElderEnemy myEnemy = new ElderEnemy(randomInRange(30, 300), randomInRange(78, 267),ElderEnemySpr, 2.5f, "ElderEnemy");
			   this.ElderEnemies.add(myEnemy);
		   }
		   for(int i = 0; i < 20; i++)
		   {
			   // Each adult animates through its own clone of the tiled region, while all elders
			   // share one region and all children share another.
			   final MyEnemySprite AdultEnemySpr = new MyEnemySprite(randomInRange(150, 500), randomInRange(34, 412), this.mAdultEnemyTextureRegion.clone(),"2", this.enemyTimerFont);
			   final AdultEnemy myEnemy = new AdultEnemy(randomInRange(150, 500), randomInRange(70, 350),AdultEnemySpr, 2.5f, "AdultEnemy");
			   this.AdultEnemies.add(myEnemy);
		   }
		   for(int i = 0; i < 10; i++)
		   {
			   final MyEnemySprite ChildEnemySpr = new MyEnemySprite(randomInRange(0, 550), randomInRange(0, 350), this.mChildEnemyTextureRegion,"3", this.enemyTimerFont);
			   final ChildEnemy myEnemy = new ChildEnemy(randomInRange(0, 550), randomInRange(0, 350),ChildEnemySpr, 2.5f, "ChildEnemy");
			   this.ChildEnemies.add(myEnemy);
		   }
	   }
	   
	   // Elders loop 12 tiles at 330 ms, adults loop tiles 0 to 4 at 190 ms, and children loop 8
	   // tiles at 130 ms. Each duration array must hold one entry per frame in its range.
	   for(ElderEnemy e : ElderEnemies){
		   e.enemySprite.animate(new long[]{330,330,330,330,330,330,330,330,330,330,330,330}, 0, 11, true);
		   mScene.attachChild(e.enemySprite);
	   }
	   
	   for(AdultEnemy e : AdultEnemies){
		   e.enemySprite.animate(new long[]{190,190,190,190,190}, 0, 4, true);
		   mScene.attachChild(e.enemySprite);
	   }
	   
	   for(ChildEnemy e : ChildEnemies){
		   e.enemySprite.animate(new long[]{130,130,130,130,130,130,130,130}, 0, 7, true);
		   mScene.attachChild(e.enemySprite);
	   }
   }
   
   /**
    * On level 1 only, builds four border walls and six inner obstacles as invisible static boxes.
    * On any other level, none of these shapes becomes a body or is attached. The borders enclose
    * roughly x -460 to 452 and y -230 to 306, with the side walls as tall as the camera.
    */
   private void addBounds(int currentLevel, Scene sc){
	   // bottom
	   final Shape bottom = new Rectangle(-450, 304, 930, 2);
	   bottom.setVisible(false);
	   bottom.setColor(0.0f, 240.0f, 0.0f);
	   // top
	   final Shape top = new Rectangle(-460, -230, this.CAMERA_WIDTH, 2);
	   top.setVisible(false);
	   top.setColor(0.0f, 240.0f, 0.0f);
	   // left
	   final Shape left = new Rectangle(-460, -230, 2, this.CAMERA_HEIGHT);
	   left.setVisible(false);
	   left.setColor(0.0f, 240.0f, 0.0f);
	   // right
	   final Shape right = new Rectangle(450, -230,2,this.CAMERA_HEIGHT);
	   right.setVisible(false);
	   right.setColor(0.0f, 240.0f, 0.0f);
	   
	   if(currentLevel == 1){
		   final Shape myRect = new Rectangle(73, -67, 178, 77);
		   myRect.setVisible(false);
		   myRect.setColor(0.0f, 240.0f, 0.0f, 30);
		   final Shape myRect2 = new Rectangle(-465, -125, 123, 94);
		   myRect2.setVisible(false);
		   myRect2.setColor(0.0f, 240.0f, 0.0f, 30);
		   final Shape myRect3 = new Rectangle(385, -68, 92, 143);
		   myRect3.setVisible(false);
		   myRect3.setColor(0.0f, 240.0f, 0.0f, 30);
		   final Shape myRect4 = new Rectangle(-116, -123, 94, 38);
		   myRect4.setVisible(false);
		   myRect4.setColor(0.0f, 240.0f, 0.0f, 30);
		   final Shape myRect5 = new Rectangle(-135, 157, 71, 82);
		   myRect5.setVisible(false);
		   myRect5.setColor(0.0f, 240.0f, 0.0f, 30);
		   final Shape myRect6 = new Rectangle(-65, 157, 74, 153);
		   myRect6.setVisible(false);
		   myRect6.setColor(0.0f, 240.0f, 0.0f, 30);
		   
		   // Density 0, elasticity 0 and friction 1. Category and mask 15 set the low four bits,
		   // so walls block both the player and the enemies, whose category is 8.
		   final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 1);
		   wallFixtureDef.filter.maskBits = 15;
		   wallFixtureDef.filter.categoryBits = 15;
		  
		   final Body b1 = PhysicsFactory.createBoxBody(mPhysicsWorld, bottom, BodyDef.BodyType.StaticBody, wallFixtureDef);
		   // The literal Obstacle is what EnemyContact compares against with ==. Java interns
		   // string literals, so the same reference arrives there.
		   b1.setUserData("Obstacle");
		   final Body b2 = PhysicsFactory.createBoxBody(mPhysicsWorld, top, BodyDef.BodyType.StaticBody, wallFixtureDef);
		   b2.setUserData("Obstacle");
		   final Body b3 = PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
		   b3.setUserData("Obstacle");
		   final Body b4 = PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);
		   b4.setUserData("Obstacle");
		   final Body b5 = PhysicsFactory.createBoxBody(mPhysicsWorld, myRect, BodyDef.BodyType.StaticBody, wallFixtureDef);
		   b5.setUserData("Obstacle");
		   final Body b6 = PhysicsFactory.createBoxBody(mPhysicsWorld, myRect2, BodyDef.BodyType.StaticBody, wallFixtureDef);
		   b6.setUserData("Obstacle");
		   final Body b7 = PhysicsFactory.createBoxBody(mPhysicsWorld, myRect3, BodyDef.BodyType.StaticBody, wallFixtureDef);
		   b7.setUserData("Obstacle");
		   final Body b8 = PhysicsFactory.createBoxBody(mPhysicsWorld, myRect4, BodyDef.BodyType.StaticBody, wallFixtureDef);
		   b8.setUserData("Obstacle");
		   final Body b9 = PhysicsFactory.createBoxBody(mPhysicsWorld, myRect5, BodyDef.BodyType.StaticBody, wallFixtureDef);
		   b9.setUserData("Obstacle");
		   final Body b10 = PhysicsFactory.createBoxBody(mPhysicsWorld, myRect6, BodyDef.BodyType.StaticBody, wallFixtureDef); 	   
		   b10.setUserData("Obstacle");
		   sc.attachChild(bottom);
		   sc.attachChild(top);
		   sc.attachChild(left);
		   sc.attachChild(right);
		   
		   sc.attachChild(myRect);
		   sc.attachChild(myRect2);
		   sc.attachChild(myRect3);
		   sc.attachChild(myRect4);
		   sc.attachChild(myRect5);
		   sc.attachChild(myRect6);
	   }
   }
   
   /**
    * Uses the level image as a SpriteBackground, drawn behind every scene child, with a black
    * clear colour.
    */
   private void addBackground()
   {
	   final Sprite levelBackground = new Sprite(0, 0,this.background);
	   levelBackground.setCullingEnabled(true);
	   mScene.setBackground(new SpriteBackground(0,0,0,levelBackground));
   }
   
   private void addPhysicWorld()
   {
	   // Runs 30 fixed steps per second with no gravity, sleeping disabled, 8 velocity iterations
	   // and 1 position iteration. With zero gravity, bodies move only by the velocities set in
	   // generateNewAngle and the stick handler.
	   mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false,8,1);
	   
	   mPhysicsWorld.setContactListener(new EnemyContact());
	   
   }
 
   private void setGameOptions()
   {
	   if(this.currentLevel == 1)
	   {
		  this.TARGET_PERCENTS = 20;  
	   }
   }
   
   private void addControls()
   {
	   setSneezeButton();
		// Places the stick 30 px from the left and bottom of the 640-high camera. The listener
		// gets x and y readings at most every 0.1 s, and a press of up to 200 ms counts as a
		// click.
		this.analogOnScreenControl = new AnalogOnScreenControl(30, CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight() - 30, this.mBoundChaseCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, 200, new AnalogOnScreenControl.IAnalogOnScreenControlListener()
		{
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY)
			{
				// Once the player has sneezed, the stick is ignored, so the body keeps whatever
				// velocity it had.
				if(!isSneezingNow){
					
					final PhysicsHandler physicsHandler = new PhysicsHandler(player);
					physicsHandler.setVelocity(pValueX * PLAYER_VELOCITY, pValueY * PLAYER_VELOCITY);
					// The velocity follows every reading, even when the direction label stays the
					// same.
					mPlayerBody.setLinearVelocity(pValueX*PLAYER_VELOCITY, pValueY*PLAYER_VELOCITY);
	
					
					final PlayerDirection direction = getPlayerDirection(pValueX, pValueY);
	
					
					// Restarting only on a change keeps a stick held one way from resetting the
					// walk cycle on each update.
					if(direction != GameScene.this.playerDirection)
					{	
						GameScene.this.playerDirection = direction;
						
						switch(GameScene.this.playerDirection)
						{
							// A centred stick stops the walk, shows tile 0 and halts the body.
							// lastPlayerDirection is left as it was, so a later sneeze still aims
							// the last way walked.
							case NONE:
								GameScene.this.player.stopAnimation();
								GameScene.this.player.setCurrentTileIndex(0);
								mPlayerBody.setLinearVelocity(0, 0);
								break;
							// Each moving case sets a sprite rotation, records the direction for
							// the sneeze spray, and loops walking frames 1 to 6.
							case UP:
								GameScene.this.player.setRotation(88);
								GameScene.this.player.animate(ANIMATE_DURATION, 1, 6, true);
								lastPlayerDirection = PlayerDirection2.UP;
								break;
							case DOWN:
								GameScene.this.player.setRotation(267);
								lastPlayerDirection = PlayerDirection2.DOWN;
								GameScene.this.player.animate(ANIMATE_DURATION, 1, 6, true);
								break;
							case LEFT:
								GameScene.this.player.setRotation(0);
								lastPlayerDirection = PlayerDirection2.LEFT;
								GameScene.this.player.animate(ANIMATE_DURATION, 1, 6, true);
								break;
							case RIGHT:
								GameScene.this.player.setRotation(-180);
								lastPlayerDirection = PlayerDirection2.RIGHT;
								GameScene.this.player.animate(ANIMATE_DURATION, 1, 6, true);
								break;
							case LEFT_UP:
								GameScene.this.player.setRotation(45);
								lastPlayerDirection = PlayerDirection2.LEFT_UP;
								GameScene.this.player.animate(ANIMATE_DURATION, 1, 6, true);
								break;
							case LEFT_DOWN:
								GameScene.this.player.setRotation(315);
								lastPlayerDirection = PlayerDirection2.LEFT_DOWN;
								GameScene.this.player.animate(ANIMATE_DURATION, 1, 6, true);
								break;
							case RIGHT_UP:
								GameScene.this.player.setRotation(130);
								lastPlayerDirection = PlayerDirection2.RIGHT_UP;
								GameScene.this.player.animate(ANIMATE_DURATION, 1, 6, true);
								break;
							case RIGHT_DOWN:
								GameScene.this.player.setRotation(230);
								lastPlayerDirection = PlayerDirection2.RIGHT_DOWN;
								GameScene.this.player.animate(ANIMATE_DURATION, 1, 6, true);
								break;
						}
					}
				}
			}
			
			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl)
			{
				
			}
			
			// Maps the angle from getAngle onto eight 45-degree sectors: UP is 68 to 113, LEFT 158
			// to 203, DOWN 248 to 293, RIGHT below 23 or above 338, and the diagonals lie between.
			// The ends are exclusive, so an angle of exactly 68 fails every test and yields NONE,
			// which the handler treats like a centred stick. Example: (0.7, -0.7) gives 45
			// degrees, which is RIGHT_UP.
			private PlayerDirection getPlayerDirection(final float pValueX, final float pValueY)
			{
				PlayerDirection direction;
				if(pValueX == 0 && pValueY == 0)
				{
					direction = PlayerDirection.NONE;
				}else
				{
					// get angle we are going at
					double angle = getAngle(pValueX, pValueY);
					
					if(isBetween(68,113,angle)){
						direction = PlayerDirection.UP;
					}else if(isBetween(248,293,angle)){
						direction = PlayerDirection.DOWN;
					}else if(isBetween(158,203,angle)){
						direction = PlayerDirection.LEFT;
					}else if(angle < 23 || angle > 338){
						direction = PlayerDirection.RIGHT;
					}else if(isBetween(23,68,angle)){
						direction = PlayerDirection.RIGHT_UP;
					}else if(isBetween(293,338,angle)){
						direction = PlayerDirection.RIGHT_DOWN;
					}else if(isBetween(113,158,angle)){
						direction = PlayerDirection.LEFT_UP;
					}else if(isBetween(203,248,angle)){
						direction = PlayerDirection.LEFT_DOWN;
					}else{
						direction = PlayerDirection.NONE;
					}
				}
				return direction;
			}
		});
		
		// The base is half transparent and scaled by 1.25 about (0, 128), and the knob is scaled
		// to match. refreshControlKnobPosition re-centres the knob on the resized base. As a child
		// scene, the stick is drawn and touched on top of the level.
		this.analogOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.analogOnScreenControl.getControlBase().setAlpha(0.5f);
		this.analogOnScreenControl.getControlBase().setScaleCenter(0, 128);
		this.analogOnScreenControl.getControlBase().setScale(1.25f); 
		this.analogOnScreenControl.getControlKnob().setScale(1.25f); 
		this.analogOnScreenControl.refreshControlKnobPosition();
		this.mScene.setChildScene(this.analogOnScreenControl);
   }
   
   /**
    * The fill stays hidden until the first infection. It is attached before the frame, so the
    * frame draws over it.
    */
   private void addProgressBar()
   {
	   this.progressSpr = new Sprite(-170, -274, this.progressTR);
	   progressWidth = progressSpr.getWidth();
	   this.progressSpr.setCullingEnabled(true);
	   this.progressSpr.setVisible(false);
	   
	   this.mScene.attachChild(this.progressSpr);
	   
	   final Sprite progressBar = new Sprite(-170, -280, this.progressBarTextureRegion);
	   progressBar.setCullingEnabled(true);
	   this.mScene.attachChild(progressBar);

	   
   }
   
   /**
    * The new width is the full width times the percentage over 100: with a full width of 400, 25
    * percent gives 100.
    */
   private void setProgressInBar(Sprite progressSpr,float progress)
   {
	   final float p = (progressWidth*progress)/100;
	   progressSpr.setWidth(p);
   }
   
   /**
    * Moves the fill to the end of the child list so it draws above the frame, then lays the
    * results panel over everything. A win needs SCORE_IN_PERCENTS strictly above TARGET_PERCENTS.
    * On level 1, with a target of 20, 9 infections give 22 and win, while 8 give exactly 20 and
    * lose.
    */
   private void showStatistic()
   {
	   mScene.detachChild(progressSpr);
	   mScene.attachChild(progressSpr);
	   final Sprite sceneBackground = new Sprite(-277, -193, this.mStatisticsTR);
	   sceneBackground.setCullingEnabled(true);
	   mScene.attachChild(sceneBackground);
	   
	   if(SCORE_IN_PERCENTS > TARGET_PERCENTS)
	   {
		   final Text infectedPercent = new Text(-93, -176, this.iChooFontStatistics, "You infected "+SCORE_IN_PERCENTS+"%");
		   final Text yourScoreIs = new Text(-145, -128, this.iChooFontStatistics, "and your score is " + SCORE_COUNT);
		   // The bonus is three times the score and is only shown; SCORE_COUNT is not changed.
		   BONUS_POINTS = SCORE_COUNT*3;
		   final Text bonusPoints = new Text(-193, -70, this.iChooFontStatistics, "+ "+ BONUS_POINTS + " Bonus Points Earned");
		   
		   final Text buttonNextLevelText = new Text(-40, 13, this.iChooFontStatistics, "Next level >");
			  // button Next Level 
			  final Sprite nextLevelBtn = new Sprite(-90, 10, this.button){
				   @Override
				   public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				   {
					    final int eventAction = pSceneTouchEvent.getAction();
     
					    switch(eventAction){
					     case TouchEvent.ACTION_DOWN:
					    	  // A win passes true, so makeLoadingScene titles the next level; the
					    	  // engine switches to the loading scene straight away.
					    	  final Scene ls = makeLoadingScene(true);
					    	  mEngine.setScene(ls);
					     break;
					    case TouchEvent.ACTION_UP:
					     Log.d("Sneeze Button: ", "UNTOUCHED");
					     break;
					    case TouchEvent.ACTION_MOVE:
					     Log.d("Sneeze Button: ", "MOVED");
					     break;
					    }
     
					    return true;
				   }
			  };
			  
			  this.mScene.registerTouchArea(nextLevelBtn);
			  this.mScene.setTouchAreaBindingEnabled(true);
			   
			  this.mScene.attachChild(buttonNextLevelText);
			  this.mScene.attachChild(nextLevelBtn);
			   
			  this.mScene.attachChild(infectedPercent);
			  this.mScene.attachChild(yourScoreIs);
			  this.mScene.attachChild(bonusPoints);
	   }else{
		   final Text infectedPercent = new Text(-93, -176, this.iChooFontStatistics, "You only infected "+SCORE_IN_PERCENTS+"%");
		   final Text yourScoreIs = new Text(-145, -128, this.iChooFontStatistics, "and your final score is " + SCORE_COUNT);
		   final Text gameOver = new Text(-80, -70, this.iChooFontStatistics, "Game Over!");
		   final Text buttonGameOverText = new Text(-40, 13, this.iChooFontStatistics, "Try again >");
		   
		   
		   
		   final Sprite nextLevelBtn = new Sprite(-90, 10, this.button){
			   @Override
			   public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			   {
				    final int eventAction = pSceneTouchEvent.getAction();
  
				    switch(eventAction){
				     case TouchEvent.ACTION_DOWN:
				    	  // false makes makeLoadingScene step currentLevel back before titling, so
				    	  // the same level is offered again.
				    	  final Scene ls = makeLoadingScene(false);
				    	  mEngine.setScene(ls);
				     break;
				    case TouchEvent.ACTION_UP:
				     Log.d("Sneeze Button: ", "UNTOUCHED");
				     break;
				    case TouchEvent.ACTION_MOVE:
				     Log.d("Sneeze Button: ", "MOVED");
				     break;
				    }
     
				    return true;
			   }
		   };
		   this.mScene.registerTouchArea(nextLevelBtn);
		   this.mScene.setTouchAreaBindingEnabled(true);
		   
		   this.mScene.attachChild(buttonGameOverText);
		   this.mScene.attachChild(nextLevelBtn);
		   
		   this.mScene.attachChild(infectedPercent);
		   this.mScene.attachChild(yourScoreIs);
		   this.mScene.attachChild(gameOver);
	   }
	   
   }
   
   /**
    * Builds decorative 2 by 2 spray sprites around the player. They ignore updates and take no
    * part in collisions. The count is 17 plus a random fraction of 35, a float in [17, 52), and
    * the loop runs while j is below it, so 20.3 gives 21 sprites. The spread, variation, is 10 to
    * 40.
    */
   public ArrayList<Sprite> GenerateRandomSmallSneezeSprites()
   {
	 try{  
		 
	   this.SmallSneezes = new ArrayList<Sprite>();
	   float smallSneezeCount = 17 + (float)(Math.random()*((35)));
	   int variation = randomInRange(0, 30) + 10;
		  
	   for(int j=0; j < smallSneezeCount; j++){
	
		 // 11 is kept only when lastPlayerDirection is NONE or SNEEZING; every moving direction
		 // has a case below.
		 float angle = 11F;
		  
		  
		 // Reads lastPlayerDirection, which the stick handler never sets back to NONE. The spray
		 // therefore follows the last direction moved even after the stick is released.
		 if(lastPlayerDirection == PlayerDirection2.LEFT)
		 {
			 angle = 160F;
		 }else if(lastPlayerDirection == PlayerDirection2.DOWN)
		 {
			 angle = 360F;
		 }else if(lastPlayerDirection == PlayerDirection2.RIGHT)
		 {
			 angle = 0F;
		 }
		 
		 if(lastPlayerDirection == PlayerDirection2.UP)
		 {
			 angle = -360F;
		 }
		 if(lastPlayerDirection == PlayerDirection2.LEFT_UP)
		 {
			 angle = 180F;
		 }else if(lastPlayerDirection == PlayerDirection2.LEFT_DOWN)
		 {
			 angle = 140F;
		 }else if(lastPlayerDirection == PlayerDirection2.RIGHT_UP)
		 {
			 angle = 200F;
		 }
		 if(lastPlayerDirection == PlayerDirection2.RIGHT_DOWN)
		 {
			 angle = -200F;
		 }

		 int distance = randomInRange(0, 80) + 2;
		  
		 // The base angle goes to cos and sin unconverted, so it is read in radians; only the
		 // random offset of -2 to +2 times variation is converted from degrees. Example: with NONE
		 // the base is 11 radians, where cos is about 0.004 and sin about -1.0, so the spray
		 // points straight up the screen. A variation of 10 adds up to 20 degrees, about 0.35
		 // radians, either way.
		 final float theta = angle + ((randomInRange(0, variation*4)-variation*2))* (float) Math.PI/180F;			  
			
		
		 // Sprites are offset 20 px from the player's origin, at a distance of 2 to 82 px.
		 final Sprite s =  new Sprite(this.player.getX() + 20 + (float)(Math.cos(theta)*distance), this.player.getY() + 20 + (float)( Math.sin(theta)*distance),SNEEZEtr);
		 s.setIgnoreUpdate(true);
		 s.setCullingEnabled(true);
		 
		 this.SmallSneezes.add(s);
		 
		 // get(j) finds the sprite just added only because the list was recreated empty at the
		 // start of this call.
		 this.SmallSneezes.get(j).setSize(2, 2);

	   }
	   }
	   catch (IndexOutOfBoundsException e)
		{
			Log.d("EXCEPTION: ", "crashed here!Small sneeze!");
		}
	   return this.SmallSneezes;	
   }
   
   /**
    * Builds 4 to 10 collision particles around the player and replaces SNEEZES, so the per-frame
    * check sees only this sneeze. variation is 10 to 70 degrees and distance 2 to 122 px. The
    * base-angle table matches GenerateRandomSmallSneezeSprites, except that NONE keeps 0, where
    * cos is 1 and sin 0, so the spray points right.
    */
   public ArrayList<SneezeParticle> GenerateBalls()
   {
	   try{
	   int variation = randomInRange(0, 60) + 10;
	   SNEEZES = new ArrayList<SneezeParticle>();
	   
	   // randomInRange returns an int, so the float count is whole and the loop makes exactly that
	   // many particles.
	   float BallsCount = randomInRange(4, 10);
	   
	   for(int i=0; i < BallsCount; i++){

		 float angle = 0F;
		 
		 if(lastPlayerDirection == PlayerDirection2.LEFT)
		 {
			 angle = 160F;
		 }else if(lastPlayerDirection == PlayerDirection2.DOWN)
		 {
			 angle = 360F;
		 }else if(lastPlayerDirection == PlayerDirection2.RIGHT)
		 {
			 angle = 0F;
		 }
		 
		 if(lastPlayerDirection == PlayerDirection2.UP)
		 {
			 angle = -360F;
		 }
		 if(lastPlayerDirection == PlayerDirection2.LEFT_UP)
		 {
			 angle = 180F;
		 }else if(lastPlayerDirection == PlayerDirection2.LEFT_DOWN)
		 {
			 angle = 140F;
		 }else if(lastPlayerDirection == PlayerDirection2.RIGHT_UP)
		 {
			 angle = 200F;
		 }
		 if(lastPlayerDirection == PlayerDirection2.RIGHT_DOWN)
		 {
			 angle = -200F;
		 }
		
		 int distance = randomInRange(0, 120) + 2;
		  
		 // The offset spans -variation to +variation degrees, half the range used for the small
		 // sprites.
		 final float theta = angle +  ((randomInRange(0, variation*2)-variation))* (float) Math.PI/180F;
		  
		 final SneezeParticle sp = new SneezeParticle(this.player.getX() + 7 + (float)(Math.cos(theta)*distance), this.player.getY() + 5 + (float)( Math.sin(theta)*distance), SNEEZEtr, getEngine(), mPhysicsWorld, lastPlayerDirection);
		 sp.setIgnoreUpdate(true);
		 sp.setCullingEnabled(true);
			
		 final PhysicsHandler physicsHandler = new PhysicsHandler(sp);
		 sp.registerUpdateHandler(physicsHandler);
			
		  // Particles take the player's current rotation and are drawn 1.8 times larger.
		  sp.setRotation(this.player.getRotation());
		  sp.setScale(1.8f);
		  sp.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		  this.SNEEZES.add(sp);
	   	}
	   }
	   catch (IndexOutOfBoundsException e)
		{
			Log.d("EXCEPTION: ", "crashed here!");
		}
	   return this.SNEEZES;
   }
   
   
   /**
    * Builds 4 to 10 particles around the given position, aimed from the enemy body's angle through
    * the table below. Each call replaces enemySNEEZES.
    */
   public ArrayList<EnemySneezeParticle> GenerateBallsForEnemy(BasicEnemy spr, final float enemyPositionX, final float enemyPositionY, final float direction)
   {
		
	   int variation = randomInRange(0, 60) + 10;
	   this.enemySNEEZES = new ArrayList<EnemySneezeParticle>();
	   
	   float BallsCount = randomInRange(4, 10);
	   
	   for(int i=0; i < BallsCount; i++){

		 float enemyAngle = 0F;
	
		 // Compares the body angle, in degrees and truncated to an int, against the angles
		 // generateNewAngle sets. The set angle passes through float radians, so 75° reads back
		 // as 74.99… and truncates to 74, and 10° becomes 9. Any angle not listed, including 60°
		 // and any turn picked up from contacts, leaves enemyAngle at 0.
		 if((int)Math.toDegrees(spr.enemyBody.getAngle()) == 74)
		 {
			 enemyAngle = -360F;
		 }else if((int)Math.toDegrees(spr.enemyBody.getAngle()) == 270)
		 {
			 enemyAngle = 360F;
		 }else if((int)Math.toDegrees(spr.enemyBody.getAngle()) == 180)
		 {
			 enemyAngle = 0F;
		 }else if((int)Math.toDegrees(spr.enemyBody.getAngle()) == 9)
		 {
			 enemyAngle = 160F;
		 }else if((int)Math.toDegrees(spr.enemyBody.getAngle()) == 360)
		 {
			 enemyAngle = 140F;
		 }else if((int)Math.toDegrees(spr.enemyBody.getAngle()) == 50)
		 {
			 enemyAngle = 180F;
		 }else if((int)Math.toDegrees(spr.enemyBody.getAngle()) == 120)
		 {
			 enemyAngle = 200F;
		 }

	
		 // Distance is 2 to 122 px, measured directly from enemyPositionX and enemyPositionY with
		 // no fixed offset.
		 int distance = randomInRange(0, 120) + 2;
		  
		 final float theta = enemyAngle + ((randomInRange(0, variation*2)-variation))* (float) Math.PI/180F;				  
			
		 final EnemySneezeParticle sp = new EnemySneezeParticle((float)(Math.cos(theta)*distance) + enemyPositionX, (float)( Math.sin(theta)*distance) + enemyPositionY, SNEEZEtr, spr, getEngine(), mPhysicsWorld);
		 sp.setIgnoreUpdate(true);
		 sp.setCullingEnabled(true);
		  
		 sp.setScale(1.8f);
		 sp.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		  
		 this.enemySNEEZES.add(sp);
	   	}
	   return this.enemySNEEZES; 
   }
   
   /**
    * Checks one particle against every enemy sprite. A first hit infects the enemy: it picks a
    * countdown, shows it on the sprite, tints the sprite green, adds points, updates the
    * percentage and bar, and starts the sneeze timer. isSneezed then blocks any later hit.
    * Example: hitting 2 elders and 1 child adds 35 points and raises infectedCount by 3, which is
    * 300 / 40 = 7 percent.
    */
   public void BigSneezeCollision(SneezeParticle SP){
	 if(SNEEZES != null){
	   for(int i=0; i < this.ElderEnemies.size(); i++)
		{
			if(this.ElderEnemies.get(i).enemySprite.collidesWith(SP) && !this.ElderEnemies.get(i).isSneezed )
			{
				// randomInRange(0, 1) returns 0 or 1 seconds, so an elder can sneeze on the very
				// next engine update; adults and children wait 1 to 4 seconds.
				enemyTimer = randomInRange(0, 1);
				this.ElderEnemies.get(i).enemySprite.TIME_TO_SNEEZE = String.valueOf(enemyTimer);
				this.ElderEnemies.get(i).isInfected = true;
				// Adding the enemy here keeps the round from ending until StopAndSneeze removes it
				// again.
				InfectedEnemies.add(ElderEnemies.get(i));
				
				this.ElderEnemies.get(i).enemySprite.timeToSneeze.setText(String.valueOf(this.ElderEnemies.get(i).enemySprite.TIME_TO_SNEEZE));
				this.ElderEnemies.get(i).enemySprite.setColor(0, 240, 0);
				this.SCORE_COUNT += 15;
				this.infectedCount++;
				this.scoreText.setText(String.valueOf(SCORE_COUNT));
				// Recomputed from infectedCount each time rather than accumulated: 1 infection
				// gives 2 percent, and 2 give 5.
				SCORE_IN_PERCENTS = (infectedCount * 100)/ENEMIES_COUNT;
				progressSpr.setVisible(true);	
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				
				
				SneezeTimeHandlerELDER(enemyTimer, ElderEnemies.get(i),ElderEnemies.get(i).enemySprite);
				// Set right after the timer is scheduled, so the enemy can never be counted or
				// timed a second time.
				ElderEnemies.get(i).isSneezed = true;
				
					setProgressInBar(progressSpr, SCORE_IN_PERCENTS);

			}
		}
	   
	   
	   
	   for(int i=0; i < this.AdultEnemies.size(); i++)
		{
			if(this.AdultEnemies.get(i).enemySprite.collidesWith(SP) && !this.AdultEnemies.get(i).isSneezed )
			{
				enemyTimer = randomInRange(1, 4);
				this.AdultEnemies.get(i).enemySprite.TIME_TO_SNEEZE = String.valueOf(enemyTimer);
				this.AdultEnemies.get(i).isInfected = true;
				InfectedEnemies.add(AdultEnemies.get(i));
				
				this.AdultEnemies.get(i).enemySprite.timeToSneeze.setText(String.valueOf(this.AdultEnemies.get(i).enemySprite.TIME_TO_SNEEZE));
				this.AdultEnemies.get(i).enemySprite.setColor(0, 240, 0);
				this.SCORE_COUNT += 10; 
				this.infectedCount++;
				SCORE_IN_PERCENTS = (infectedCount * 100)/ENEMIES_COUNT; 
				progressSpr.setVisible(true);	
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				
				this.scoreText.setText(String.valueOf(SCORE_COUNT));
				
				SneezeTimeHandlerADULT(enemyTimer, AdultEnemies.get(i),AdultEnemies.get(i).enemySprite);
				AdultEnemies.get(i).isSneezed = true;
				
					setProgressInBar(progressSpr, SCORE_IN_PERCENTS);

			}
		}
	   
	   
		for(int i=0; i < this.ChildEnemies.size(); i++)
		{
			if(this.ChildEnemies.get(i).enemySprite.collidesWith(SP) && !this.ChildEnemies.get(i).isSneezed)
			{
				enemyTimer = randomInRange(1, 4);
				this.ChildEnemies.get(i).enemySprite.TIME_TO_SNEEZE = String.valueOf(enemyTimer);
				this.ChildEnemies.get(i).isInfected = true;
				InfectedEnemies.add(ChildEnemies.get(i));
				
				this.ChildEnemies.get(i).enemySprite.timeToSneeze.setText(String.valueOf(this.ChildEnemies.get(i).enemySprite.TIME_TO_SNEEZE));
				this.ChildEnemies.get(i).enemySprite.setColor(0, 240, 0);
				this.SCORE_COUNT += 5;
				this.infectedCount++;
				SCORE_IN_PERCENTS = (infectedCount * 100)/ENEMIES_COUNT; 
				progressSpr.setVisible(true);	
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				
				this.scoreText.setText(String.valueOf(SCORE_COUNT));
				
				SneezeTimeHandlerCHILD(enemyTimer, ChildEnemies.get(i),ChildEnemies.get(i).enemySprite);
				ChildEnemies.get(i).isSneezed = true;
				
					setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
			
			}
		}
	  }
   }
   
   /**
    * Uses the same infection rules, timers and points as BigSneezeCollision, but for a particle
    * from an enemy's sneeze, so infections can chain. The guard tests SNEEZES, which the player's
    * first sneeze has already set, since enemies only sneeze after the player's particles have
    * infected one.
    */
   public final void EnemyBigSneezeCollision(EnemySneezeParticle SP){
			 if(SNEEZES != null){
				   for(int i=0; i < this.ElderEnemies.size(); i++)
					{
						if(this.ElderEnemies.get(i).enemySprite.collidesWith(SP) && !this.ElderEnemies.get(i).isSneezed )
						{
							enemyTimer = randomInRange(0, 1);
							this.ElderEnemies.get(i).enemySprite.TIME_TO_SNEEZE = String.valueOf(enemyTimer);
							this.ElderEnemies.get(i).isInfected = true;
							InfectedEnemies.add(ElderEnemies.get(i));
							
							this.ElderEnemies.get(i).enemySprite.timeToSneeze.setText(String.valueOf(this.ElderEnemies.get(i).enemySprite.TIME_TO_SNEEZE));
							this.ElderEnemies.get(i).enemySprite.setColor(0, 240, 0);
							this.SCORE_COUNT += 15;
							this.infectedCount++;
							this.scoreText.setText(String.valueOf(SCORE_COUNT));
							SCORE_IN_PERCENTS = (infectedCount * 100)/ENEMIES_COUNT;
							progressSpr.setVisible(true);	
							setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
							
							
							SneezeTimeHandlerELDER(enemyTimer, ElderEnemies.get(i),ElderEnemies.get(i).enemySprite);
							ElderEnemies.get(i).isSneezed = true;
							
								setProgressInBar(progressSpr, SCORE_IN_PERCENTS);

						}
					}
				   
				   
				   
				   for(int i=0; i < this.AdultEnemies.size(); i++)
					{
						if(this.AdultEnemies.get(i).enemySprite.collidesWith(SP) && !this.AdultEnemies.get(i).isSneezed )
						{
							enemyTimer = randomInRange(1, 4);
							this.AdultEnemies.get(i).enemySprite.TIME_TO_SNEEZE = String.valueOf(enemyTimer);
							this.AdultEnemies.get(i).isInfected = true;
							InfectedEnemies.add(AdultEnemies.get(i));
							
							this.AdultEnemies.get(i).enemySprite.timeToSneeze.setText(String.valueOf(this.AdultEnemies.get(i).enemySprite.TIME_TO_SNEEZE));
							this.AdultEnemies.get(i).enemySprite.setColor(0, 240, 0);
							this.SCORE_COUNT += 10; 
							this.infectedCount++;
							SCORE_IN_PERCENTS = (infectedCount * 100)/ENEMIES_COUNT; 
							progressSpr.setVisible(true);	
							setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
							
							this.scoreText.setText(String.valueOf(SCORE_COUNT));
							
							SneezeTimeHandlerADULT(enemyTimer, AdultEnemies.get(i),AdultEnemies.get(i).enemySprite);
							AdultEnemies.get(i).isSneezed = true;
							
								setProgressInBar(progressSpr, SCORE_IN_PERCENTS);

						}
					}
				   
				   
					for(int i=0; i < this.ChildEnemies.size(); i++)
					{
						if(this.ChildEnemies.get(i).enemySprite.collidesWith(SP) && !this.ChildEnemies.get(i).isSneezed)
						{
							enemyTimer = randomInRange(1, 4);
							this.ChildEnemies.get(i).enemySprite.TIME_TO_SNEEZE = String.valueOf(enemyTimer);
							this.ChildEnemies.get(i).isInfected = true;
							InfectedEnemies.add(ChildEnemies.get(i));
							
							this.ChildEnemies.get(i).enemySprite.timeToSneeze.setText(String.valueOf(this.ChildEnemies.get(i).enemySprite.TIME_TO_SNEEZE));
							this.ChildEnemies.get(i).enemySprite.setColor(0, 240, 0);
							this.SCORE_COUNT += 5;
							this.infectedCount++;
							SCORE_IN_PERCENTS = (infectedCount * 100)/ENEMIES_COUNT; 
							progressSpr.setVisible(true);	
							setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
							
							this.scoreText.setText(String.valueOf(SCORE_COUNT));
							
							SneezeTimeHandlerCHILD(enemyTimer, ChildEnemies.get(i),ChildEnemies.get(i).enemySprite);
							ChildEnemies.get(i).isSneezed = true;
							
								setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
					
					}
				}
			 	 }
   }
   
   /**
    * Children are drawn at 1.5 times size; their points and timers are set in the collision
    * methods.
    */
   class ChildEnemy extends BasicEnemy {
	   
	   private String userdata;
	   
	   public ChildEnemy(float xS, float yS, MyEnemySprite ChildEnemySprite,final float speed, final String userdata){
		   super(xS, yS, ChildEnemySprite, speed, userdata);
		   
		   ChildEnemySprite.setScale(1.5f);
	   }
   }
   
   /**
    * Adults keep the sprite's default scale.
    */
   class AdultEnemy extends BasicEnemy{
	   
	   private String userdata;
	   public AdultEnemy(float xS, float yS, MyEnemySprite AdultEnemySprite,final float speed, final String userdata){
		   super(xS, yS, AdultEnemySprite, speed, userdata);
	   }
   }
   
   /**
    * Elders are drawn at twice size.
    */
   class ElderEnemy extends BasicEnemy {
		   
	   public ElderEnemy(final float xS, final float yS, MyEnemySprite enemySprite, final float speed, final String userdata){
		   super(xS, yS, enemySprite, speed, userdata);
		   enemySprite.setScale(2.0f);
			}
   }
   /**
    * An inner class, so each enemy reads the activity's mPhysicsWorld, mScene and SneezeSounds.
    * Construction creates the body immediately, so enemies can only be made after addPhysicWorld
    * has run.
    */
   public class BasicEnemy{
		
	    protected MyEnemySprite enemySprite;
	    protected float speed;
	    protected EnemyDirection enemyDirection;
	    protected float previousDirection;
	    protected Body enemyBody;
	    protected float enemyAngle;
	    protected String userdata;
	    protected ArrayList<Sprite> sneeze;
	    protected boolean isSneezed = false;
	    protected boolean isInfected = false;
	    protected String currentDirection;
	    
		protected BasicEnemy(float xS, float yS, MyEnemySprite enemySprite,final float speed, final String userdata){
			
				// This rotation is overwritten on the first physics sync, because the connector
				// copies the body angle onto the sprite.
				enemySprite.setRotation(180F);
				currentDirection = "none";
			
			this.enemySprite = enemySprite;
			this.enemyDirection = EnemyDirection.NONE;
			this.speed = speed;
			this.userdata = userdata;
			
			this.sneeze = new ArrayList<Sprite>();
			addPhysics();
		}
		protected void setDirection(EnemyDirection dir){
			this.enemyDirection = dir;
		}
		protected EnemyDirection getDirection(){
			return this.enemyDirection;
		}
		/**
		 * Uses the same category 8 and mask 4 filter as the player, so enemies pass through the
		 * player and each other but are stopped by walls. The user-data tag is what EnemyContact
		 * matches; the holder enemy's empty tag never matches.
		 */
		public void addPhysics(){
			final FixtureDef enemyFixtureDef = PhysicsFactory.createFixtureDef(0, 0f, 0.5f);
			enemyFixtureDef.filter.maskBits = 0x0004;
			enemyFixtureDef.filter.categoryBits = 0x0008;
			enemyBody = PhysicsFactory.createBoxBody(mPhysicsWorld, enemySprite, BodyDef.BodyType.DynamicBody, enemyFixtureDef);
			enemyBody.setUserData(userdata);
			
			// Gives the new body its first random heading.
			generateNewAngle(this,enemyBody);
			
			// Position and rotation both follow the body, so the angle set in generateNewAngle
			// turns the sprite.
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(enemySprite, enemyBody, true, true) {
			    @Override
			    public void onUpdate(float pSecondsElapsed)
			    {
			        super.onUpdate(pSecondsElapsed);  
			       
			    }
			});
			final PhysicsHandler physicsHandler = new PhysicsHandler(enemySprite);
			this.enemySprite.registerUpdateHandler(physicsHandler);
		}
		/**
		 * Picks one of eight headings at random and applies it to the given body. Each heading
		 * sets an angle for the sprite and a constant velocity of 2 on one axis, or 2 on both axes
		 * for diagonals (about 2.83 overall). The direction label goes to e, while
		 * currentDirection and previousDirection are written on the enemy whose method runs. These
		 * are the same enemy only in the this, enemyBody call from addPhysics.
		 */
		protected void generateNewAngle(BasicEnemy e, Body enemyBody){
			Vector2[] possibleAngles = new Vector2[] {new Vector2(0, -2), new Vector2(0, 2), new Vector2(-2, 0), new Vector2(2, 0), new Vector2(-2, -2), new Vector2(2, -2), new Vector2(-2, 2), new Vector2(2,2)};
			int index = randomInRange(0, 7);
			switch(index){
				case 0: 
					enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(75));
					enemyBody.setLinearVelocity(possibleAngles[index]);
					e.setDirection(EnemyDirection.UP);
					currentDirection = "up";
					previousDirection = 0;
					break;
				case 1:
					enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(270));
					enemyBody.setLinearVelocity(possibleAngles[index]);
					e.setDirection(EnemyDirection.DOWN);
					currentDirection = "down";
					previousDirection = 1;
					break;
				case 2:
					enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(10));
					enemyBody.setLinearVelocity(possibleAngles[index]);
					e.setDirection(EnemyDirection.LEFT);
					currentDirection = "left";
					previousDirection = 2;
					break;
				case 3:
					enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(180));
					enemyBody.setLinearVelocity(possibleAngles[index]);
					e.setDirection(EnemyDirection.RIGHT);
					currentDirection = "right";
					previousDirection = 3;
					
					
					break;
				case 4:
					enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(50));
					enemyBody.setLinearVelocity(possibleAngles[index]);
					e.setDirection(EnemyDirection.LEFT_UP);
					currentDirection = "left_up";
					previousDirection = 4;
					
					
					break;
				case 5:
					enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(120));
					enemyBody.setLinearVelocity(possibleAngles[index]);
					e.setDirection(EnemyDirection.RIGHT_UP);
					currentDirection ="right_up";
					previousDirection = 5;
					
					
					break;
				case 6:
					enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(360));
					enemyBody.setLinearVelocity(possibleAngles[index]);
					e.setDirection(EnemyDirection.LEFT_DOWN);
					currentDirection = "left_down";
					previousDirection = 6;
					
					
					break;
				case 7:
					enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(60));
					enemyBody.setLinearVelocity(possibleAngles[index]);
					e.setDirection(EnemyDirection.RIGHT_DOWN);
					currentDirection = "right_down";
					previousDirection = 7;
					
					
					break;
			}
			
		}
		
		/**
		 * Halts the enemy and its animation, plays a random sneeze sound, scatters small sprites,
		 * and spawns collision particles at enemyX, enemyY. It then schedules removal of the
		 * particles' bodies two seconds later and takes the enemy off InfectedEnemies. It runs
		 * once per enemy, since only the first infection starts a timer.
		 */
		protected void StopAndSneeze(float enemyX, float enemyY, final EnemyDirection curDir)
		   {
		   
			   this.enemyBody.setAngularVelocity(0);
			   this.enemyBody.setLinearVelocity(new Vector2(0,0));
			   this.enemySprite.stopAnimation();
			   this.enemySprite.getTextureRegion().clone();
			  
			   int soundIndex = randomInRange(0, 11);
			   SneezeSounds.get(soundIndex).play();
			   // A float in [14, 39), so the loop below makes 14 to 39 sprites.
			   float smallSneezeCount = 14 + (float)(Math.random()*((25)));
			   int variation = randomInRange(0, 30) + 10;
			   
			   for(int j=0; j < smallSneezeCount; j++){
					 
					 this.enemyAngle = 0F;
	
					 
					 // Same truncated-degree table as in GenerateBallsForEnemy. Both tables must
					 // track the angles set in generateNewAngle.
					 if((int)Math.toDegrees(this.enemyBody.getAngle()) == 74)
					 {
						 enemyAngle = -360F;
					 }else if((int)Math.toDegrees(this.enemyBody.getAngle()) == 270)
					 {
						 enemyAngle = 360F;
					 }else if((int)Math.toDegrees(this.enemyBody.getAngle()) == 180)
					 {
						 enemyAngle = 0F;
					 }else if((int)Math.toDegrees(this.enemyBody.getAngle()) == 9)
					 {
						 enemyAngle = 160F;
					 }else if((int)Math.toDegrees(this.enemyBody.getAngle()) == 360)
					 {
						 enemyAngle = 140F;
					 }else if((int)Math.toDegrees(this.enemyBody.getAngle()) == 50)
					 {
						 enemyAngle = 180F;
					 }else if((int)Math.toDegrees(this.enemyBody.getAngle()) == 120)
					 {
						 enemyAngle = 200F;
					 }
					 
					 int distance = randomInRange(0, 80) + 2;
					  
					 final float theta = enemyAngle + ((randomInRange(0, variation*4)-variation*2))* (float) Math.PI/180F;				  
			
					 this.sneeze.add(new Sprite(this.enemySprite.getX() + 20 + (float)(Math.cos(theta)*distance), this.enemySprite.getY() + 20 + (float)( Math.sin(theta)*distance),SNEEZEtr));
					 
					 // get(j) reaches the sprite just added only while sneeze started empty, which
					 // holds because each enemy sneezes at most once.
					 this.sneeze.get(j).setSize(2, 2);
						
				}
				
				for(Sprite eSneeze : this.sneeze)
				{
					eSneeze.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
					eSneeze.setCullingEnabled(true);
					mScene.attachChild(eSneeze, 1);
				}
				final float sDirection = this.enemySprite.direction;
				final ArrayList<EnemySneezeParticle> EnemySneezeparticles = GenerateBallsForEnemy(this, enemyX, enemyY, sDirection);	  
				for(EnemySneezeParticle sp : EnemySneezeparticles){
					  sp.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
					  sp.setCullingEnabled(true);
					  mScene.attachChild(sp, 1);
			    }
				//-------------------------------------------------------
					Engine engine = getEngine();
				  			
					// Two seconds later the particle bodies are destroyed; the particle sprites
					// stay attached.
					TimerHandler spriteTimerHandler = new TimerHandler(2.0f, false, new ITimerCallback()
					{					
					  @Override
					  public void onTimePassed(TimerHandler pTimerHandler) 
					  {
				  	
				  			runOnUpdateThread(new Runnable() {
				  				 
				  	            public void run() {
				  	               // removeEnemyBigSneeze only queues its own runnables, so the
				  	               // bodies are destroyed on a later pass of the update thread.
				  	               synchronized(EnemySneezeparticles) {
				  	            	 
				  	            	 removeEnemyBigSneeze(EnemySneezeparticles);
				  	            }
				  	         
				  	 
				  	        }
				  	 
				  	    });
						}
				  	}); 
				engine.registerUpdateHandler(spriteTimerHandler); 
				//-------------------------------------------------------
		
				this.enemySprite.TIME_TO_SNEEZE = " ";
				// Taking the enemy off this list is what lets the end-of-round check pass once
				// every infected enemy has sneezed.
				InfectedEnemies.remove(this);
				this.enemySprite.unregisterUpdateHandler(null);
				this.enemySprite.timeToSneeze.setText(this.enemySprite.TIME_TO_SNEEZE);
		   }
		
		
		
		
   }
   /**
    * Bundles both removals into an AsyncTask. removeEnemyBigSneeze only posts runnables, so the
    * body work itself still happens on the update thread.
    */
   public class RemoveSneezeAsyncTask extends AsyncTask<Void, Void, Void> 
   {
       
       	public ArrayList<Sprite> sSneezes;
       	public ArrayList<EnemySneezeParticle> bSneezes;
       	
       	
       	public RemoveSneezeAsyncTask(ArrayList<Sprite> sS, ArrayList<EnemySneezeParticle> bS)
       	{
       	  	this.sSneezes = sS;
          	this.bSneezes = bS;
       	}


           @Override
           protected void onPreExecute() {
               super.onPreExecute();
           }

           @Override
           protected Void doInBackground(Void... params) { 
        	 
        	  removeSmallSneeze(this.sSneezes);
        	  removeEnemyBigSneeze(this.bSneezes);
        	  
        	  return null;

           }

           @Override
           protected void onPostExecute(Void result) {
               super.onPostExecute(result);
           }
   }
   
   /**
    * Tracks which enemy bodies touch a wall. User data is compared with ==, which matches because
    * the tags and Obstacle are string literals that Java interns, so each tag is one shared
    * object. Only the pairing with the enemy as fixture A and the wall as fixture B is recorded.
    */
   class EnemyContact implements ContactListener{

	   
	@Override
	public void beginContact(Contact contact)
	{
		
		if (contact.getFixtureA().getBody().getUserData() == "ChildEnemy"  && contact.getFixtureB().getBody().getUserData() == "Obstacle"){
		
			final Body a = contact.getFixtureA().getBody();
			CONTACTED_ENEMIES.add(a);
			 
		}
		if (contact.getFixtureA().getBody().getUserData() == "AdultEnemy"  && contact.getFixtureB().getBody().getUserData() == "Obstacle"){
			
			final Body a = contact.getFixtureA().getBody();
			CONTACTED_ENEMIES.add(a);
			 
		}
		if (contact.getFixtureA().getBody().getUserData() == "ElderEnemy"  && contact.getFixtureB().getBody().getUserData() == "Obstacle"){
			
			final Body a = contact.getFixtureA().getBody();
			CONTACTED_ENEMIES.add(a);
		}
	}

	@Override
	public void endContact(Contact contact)
	{		
		// Removes fixture A's body whatever the pair is, one copy per call; remove does nothing if
		// the body is not listed.
		final Body a = contact.getFixtureA().getBody();
		CONTACTED_ENEMIES.remove(a);
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold)
	{
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse)
	{
	}
	   
   }
  
   
  	/**
  	 * A one-shot engine timer. After rSeconds it shows ! on the child and makes it sneeze from the
  	 * sprite's position at that moment, not where the child was infected. A delay of 0 fires on
  	 * the next engine update.
  	 */
  	private void SneezeTimeHandlerCHILD(float rSeconds, final ChildEnemy cEnemy, final MyEnemySprite enemy){
    Engine engine = getEngine();
    	
   		TimerHandler spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback()
   		{					
   			@Override
   			public void onTimePassed(TimerHandler pTimerHandler) 
   			{
				cEnemy.enemySprite.TIME_TO_SNEEZE = "!";
				cEnemy.enemySprite.timeToSneeze.setText(cEnemy.enemySprite.TIME_TO_SNEEZE);
				
				// getDirection returns the label set at spawn, because wall bounces re-aim the
				// body without changing it.
				Log.d("CUR CHILD ENEMY DIRECTION: ", cEnemy.getDirection().toString());
				cEnemy.StopAndSneeze(enemy.getX(), enemy.getY(), cEnemy.getDirection());
			}
   			
   		});
   		engine.registerUpdateHandler(spriteTimerHandler);
   		 
   	 }
  	
  	/**
  	 * Same timer as SneezeTimeHandlerCHILD, for adults.
  	 */
  	private void SneezeTimeHandlerADULT(float rSeconds, final AdultEnemy aEnemy, final MyEnemySprite enemy){
	    Engine engine = getEngine();
	    	
	   		TimerHandler spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback()
	   		{					
	   			@Override
	   			public void onTimePassed(TimerHandler pTimerHandler) 
	   			{
	   				aEnemy.enemySprite.TIME_TO_SNEEZE = "!";
	   				aEnemy.enemySprite.timeToSneeze.setText(aEnemy.enemySprite.TIME_TO_SNEEZE);
	   				
	   				Log.d("CUR ADULT ENEMY DIRECTION: ", aEnemy.getDirection().toString());
	   				aEnemy.StopAndSneeze(enemy.getX(), enemy.getY(), aEnemy.getDirection());
				}
	   			
	   		});
	   		engine.registerUpdateHandler(spriteTimerHandler);
	   		 
	   	 }
  	
  	/**
  	 * Same timer as SneezeTimeHandlerCHILD, for elders, whose delay can be 0.
  	 */
  	private void SneezeTimeHandlerELDER(float rSeconds, final ElderEnemy eEnemy, final MyEnemySprite enemy){
	    Engine engine = getEngine();
	    	
	   		TimerHandler spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback()
	   		{					
	   			@Override
	   			public void onTimePassed(TimerHandler pTimerHandler) 
	   			{
	   				eEnemy.enemySprite.TIME_TO_SNEEZE = "!";
	   				eEnemy.enemySprite.timeToSneeze.setText(eEnemy.enemySprite.TIME_TO_SNEEZE);
	   				
	   				Log.d("CUR ELDER ENEMY DIRECTION: ", eEnemy.getDirection().toString());
	   				eEnemy.StopAndSneeze(enemy.getX(), enemy.getY(), eEnemy.getDirection());
				}
	   			
	   		});
	   		engine.registerUpdateHandler(spriteTimerHandler);
	   		 
	   	 }
   
  	/**
  	 * Builds the between-levels screen; the text is chosen by the level just played (the one before it after a loss), then currentLevel is incremented.
  	 */
  	public Scene makeLoadingScene(final boolean isWIN){
  		// This local mScene shadows the field, which keeps pointing at the level scene.
  		final Scene mScene = new Scene();
  		
  		final Sprite levelBackground = new Sprite(0,0,this.backgroundLevel);
  		mScene.setBackground(new SpriteBackground(0,0,0,levelBackground));
  		
  		final Text target = new Text(-170,-325, this.iChooFontLOAD, "TARGET");
  		
  		// A lost level is played again: the title and the cLevel below are the lost level's.
  		if(!isWIN){
  			currentLevel--;
  		}
  		// Titles are chosen by currentLevel before the increment. After a win on level 1,
  		// currentLevel 1 shows Level 2 - The City. After a loss on level 1, it drops to 0, shows
  		// Level 1 - The Street, and rises back to 1. Values outside 0 to 9 get no title or target
  		// text.
  		if(currentLevel == 0){
  			
  			final Text level = new Text(-173,-168, this.iChooFontLOAD,"Level 1 - The Street");
  			mScene.attachChild(level);

  			final Text targetAchive = new Text(-240,-110, this.iChooFontLOAD,"Infect over 20% of the area!");
  			mScene.attachChild(targetAchive);
  			
  		} 
  		else if(currentLevel == 1){
  			
  			final Text level = new Text(-173,-168, this.iChooFontLOAD,"Level 2 - The City");
  			mScene.attachChild(level);

  			final Text targetAchive = new Text(-240,-110, this.iChooFontLOAD,"Infect over 25% of the area!");
  			mScene.attachChild(targetAchive);
  			
  		} 
  		else if(currentLevel == 2){
  			
  			final Text level = new Text(-173,-168, this.iChooFontLOAD,"Level 3 - The Nursery");
  			mScene.attachChild(level);

  			final Text targetAchive = new Text(-240,-110, this.iChooFontLOAD,"Infect over 30% of the area!");
  			mScene.attachChild(targetAchive);
  			
  		} 		  		
  		else if(currentLevel == 3){
  			
  			final Text level = new Text(-173,-168, this.iChooFontLOAD,"Level 4 - The Station");
  			mScene.attachChild(level);

  			final Text targetAchive = new Text(-240,-110, this.iChooFontLOAD,"Infect over 35% of the area!");
  			mScene.attachChild(targetAchive);
  			
  		}  		  		
  		else if(currentLevel == 4){
  			
  			final Text level = new Text(-173,-168, this.iChooFontLOAD,"Level 5 - The Arcade");
  			mScene.attachChild(level);

  			final Text targetAchive = new Text(-240,-110, this.iChooFontLOAD,"Infect over 40% of the area!");
  			mScene.attachChild(targetAchive);
  			
  		} 		  		
  		else if(currentLevel == 5){
  			
  			final Text level = new Text(-173,-168, this.iChooFontLOAD,"Level 6 - The Factory");
  			mScene.attachChild(level);

  			final Text targetAchive = new Text(-240,-110, this.iChooFontLOAD,"Infect over 55% of the area!");
  			mScene.attachChild(targetAchive);
  			
  		} 		  		
 		else if(currentLevel == 6){
  			
  			final Text level = new Text(-173,-168, this.iChooFontLOAD,"Level 7 - The Park");
  			mScene.attachChild(level);

  			final Text targetAchive = new Text(-240,-110, this.iChooFontLOAD,"Infect over 65% of the area!");
  			mScene.attachChild(targetAchive);
  			
  		}  		  		
  		else if(currentLevel == 7){
  			
  			final Text level = new Text(-173,-168, this.iChooFontLOAD,"Level 8 - The Harbour");
  			mScene.attachChild(level);

  			final Text targetAchive = new Text(-240,-110, this.iChooFontLOAD,"Infect over 70% of the area!");
  			mScene.attachChild(targetAchive);
  			
  		} 		  		
  		else if(currentLevel == 8){
  			
  			final Text level = new Text(-173,-168, this.iChooFontLOAD,"Level 9 - The Library");
  			mScene.attachChild(level);

  			final Text targetAchive = new Text(-240,-110, this.iChooFontLOAD,"Infect over 75% of the area!");
  			mScene.attachChild(targetAchive);
  			
  		} 		  		
  		else if(currentLevel == 9){
  			
  			final Text level = new Text(-173,-168, this.iChooFontLOAD,"Level 10 - The Camp");
  			mScene.attachChild(level);

  			final Text targetAchive = new Text(-240,-110, this.iChooFontLOAD,"Infect over 85% of the area!");
  			mScene.attachChild(targetAchive);
  			
  		}
  		// After this, currentLevel is the level the button will start.
  		currentLevel++;
  		
  		final Text buttonNextText = new Text(-85,-5, this.iChooFontButtonLOAD, "Get sneezing >");
		mScene.attachChild(buttonNextText);
  		
  		final Line line = new Line(-290, -40,370, -40);
        line.setColor(1f, 1f, 1f);
        mScene.attachChild(line);
  		
		 // button 1 
		  final Sprite buttonNext = new Sprite(-100, -7, this.button){
			   @Override
			   public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			   {
			    final int eventAction = pSceneTouchEvent.getAction();

			    switch(eventAction){
			     case TouchEvent.ACTION_DOWN:
			    	  // Relaunching runs on the update thread: a new GameScene activity starts
			    	  // with cLevel set, which its onLoadResources and onLoadScene read, and this
			    	  // activity is finished.
			    	  mEngine.runOnUpdateThread(new Runnable()
			    	  { 
			    		
			          @Override
			                 public void run()
			          {
			        	  Intent intent = new Intent(GameScene.this, GameScene.class);
			        	  intent.putExtra("cLevel", GameScene.this.currentLevel);
			        	  startActivity(intent);
			        	  finish();

			          }
			         });
			     
			     break;
			    case TouchEvent.ACTION_UP:
			     Log.d("Sneeze Button: ", "UNTOUCHED");
			     break;
			    case TouchEvent.ACTION_MOVE:
			     Log.d("Sneeze Button: ", "MOVED");
			     break;
			    }

			    return true;
			   }
		  };
		  mScene.attachChild(buttonNext);
		  mScene.registerTouchArea(buttonNext);
		  mScene.setTouchAreaBindingEnabled(true);
		  
		  // Box and heading for a fact panel drawn below the button.
		  final Sprite boxSpr = new Sprite(-380, 73, this.boxTR);
		  mScene.attachChild(boxSpr);
		  
		  final Text didYouKnowText = new Text(-85, 80, this.iChooFontLOAD, "Did you know?...");
		  mScene.attachChild(didYouKnowText);
  		
  		return mScene;
  	}
}
