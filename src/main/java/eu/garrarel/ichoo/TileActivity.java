/*
 * Runs one level at a time of a top-down sneeze game built on AndEngine and Box2D. onLoadResources
 * loads every texture, font, sound and music track once. onLoadScene then builds the level chosen
 * by currentLevel: a fresh physics world, 40 listed wandering enemies, walls, the player, the HUD,
 * the joystick and the sneeze button. The player's one sneeze throws particles, and an enemy that
 * is hit gets a countdown, after which stopEnemy makes it sneeze particles of its own, so
 * infection can chain. Score and the infected percent of 40 drive the HUD. When no countdown is
 * pending, a panel leads through makeLoadingScene to nextLvl, which tears the level down and
 * rebuilds it.
 */
package eu.garrarel.ichoo;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.FixedStepEngine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.batch.SpriteBatch;
import org.anddev.andengine.entity.sprite.batch.SpriteGroup;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class TileActivity extends BaseGameActivity {

    // ===========================================================
    // Fields
    // ===========================================================
    public int BONUS_POINTS;
	//Percent points rounded
	public int SCORE_IN_PERCENTS;
    /**
     * Holds a win flag at activity level. makeLoadingScene and nextLvl take their own isWIN or
     * isWin parameter instead, and the panel's button passes the result of the SCORE_IN_PERCENTS
     * test straight to them.
     */
    public boolean isWIN = false;
    public boolean childEnemyInfected = false;
    public boolean tmpChild = false;
    public boolean tmpAdult = false;
    public boolean tmpElder = false;
    public int GAME_SCORE = 0;
	/**
	 * Viewport size of the BoundCamera made in onLoadEngine. addBounds also uses it: the top wall
	 * is CAMERA_WIDTH long and the side walls are CAMERA_HEIGHT tall. The joystick's y position is
	 * derived from it as well.
	 */
	private int CAMERA_WIDTH = 960;
    private int CAMERA_HEIGHT = 640;
    /**
     * Font sizes
     */
    private static final int ENEMY_TIMER_FONT_SIZE = 16;
    /**
     * Point size of all the HUD fonts made in onLoadResources. The loading scene and the
     * statistics panel use FONT_SIZE_LOAD and FONT_SIZE_BUTTON_LOAD, and the countdown labels use
     * ENEMY_TIMER_FONT_SIZE.
     */
    private static final int FONT_SIZE = 42;
    /**
     * Player movement constants
     */
    private static final int PLAYER_VELOCITY = 6;
	// Constants
	private static final long[] ANIMATE_DURATION = new long[] { 110, 110, 110,
			110, 110, 110 };
    /**
     * Single player class
     */
    private Player player;
    public ArrayList<ChildEnemy> ContactedEnemies = new ArrayList<ChildEnemy>();
    /**
     * Sneeze state variables
     */
    private boolean elderSneezed = false;
    private boolean adultSneezed = false;
    private boolean childSneezed = false;
    private boolean isChild = false;
    private boolean isAdult = false;
    private boolean isElder = false;	
	
	// Infect ability
	private boolean isSneezingNow = false;
	// Game pause
	public boolean isGameOver = false;
    public boolean childEnemyCollides = false;
    public boolean childEnemyCollides2 = false;
    public boolean childEnemyCollides3 = false;
    public boolean adultEnemyCollides = false;

    /**
     * Percent of ENEMIES_COUNT that the player must infect to pass. onLoadScene sets it by level,
     * from 20 on level 1 up to 85 on level 10, and the 5 s end-of-round timer compares
     * SCORE_IN_PERCENTS with it to choose between the win panel and the game-over panel.
     */
    private int TARGET_PERCENTS = 0;
    public int myCurrentChildEnemyID = 0;
    private boolean isSmallSneezeReady = false;
    private boolean isBigSneezeReady = false;
    public boolean isEnemyColorChanged = false;
	
	// Player infection count
	public int infectedCount = 0;
    public int infectedCount2 = 0;
    private boolean isEnemyStopped = false;
    private boolean isSneezed = true;
    private boolean mToggleBox = true;
    public boolean allChildSneeze = false;
    public boolean allAdultSneeze = false;
    public boolean allElderSneeze = false;
    /**
     * onLoadResources fills this with twelve sounds, sneeze0.mp3 to sneeze11.mp3. Both play sites
     * pick an index with randomInRange(0, 11), so they depend on all twelve having loaded.
     */
    private ArrayList<Sound> SneezeSounds = new ArrayList<Sound>();
    /**
     * Builds the asset name of each sound in the loading loop. It counts 0 to 11 together with the
     * loop index and is not reset afterwards.
     */
    private int sneezeSoundsCounter = 0;
    /**
     * Twelve slots that the loading loop fills and then copies into SneezeSounds. Its length sets
     * how many sounds are loaded.
     */
    private Sound[] tmpSneezeSounds = new Sound[12];

    /**
     * Full width that updateProgressBar divides into 40 steps. It starts at 0, and the shown code
     * leaves it there, so that method adds nothing while it is 0.
     */
    public float progressBarWidth = 0;
	
	// Player score count
	public int SCORE_COUNT = 0;
	/**
	 * Selects which layout addBounds builds, for levels 1 through 10. It is read only
	 * when addBounds runs, so changing it later leaves bodies already built in place.
	 */
	public int currentLevel = 1;
    /**
     * Full pixel width of the progress sprite. onLoadScene reads it from a new sprite before
     * anything narrows it, and setProgressInBar scales it by percent. nextLvl sets it to 0, and
     * the next onLoadScene reads it again.
     */
    public float progressWidth = 0;
    public boolean isAllElderSneezed = false;
    public boolean isAllAdultSneezed = false;
    public boolean isAllChildSneezed = false;
    public boolean isPlayerSneezed = false;
	/**
	 * The update handler reads this list every frame and passes each body in it to
	 * generateNewAngle.
	 */
	public ArrayList<Body> CONTACTED_ENEMIES = new ArrayList<Body>();

    /**
     * makeLoadingScene shows one of these at random below "Did you know?". The embedded \n
     * characters split each fact into lines so it fits the box sprite.
     */
    public String[] SomeFacts = {"It is impossible to sneeze without \nclising your eyes!",
            "The world record for sneezing is held \nby Donna Griffiths from Warcestershire whe sneezed up to once a \nminute for 978 days in a row!",
            "Everyday illnesses like colds and flu can be much \nmore serious for people whe havent been exposed to vuruses \nto build up their immunity!",
            "It is estimated that the common cold costs\n the USA $25 billion a year in lost\n productivity from sick workers!",
            "There's no scientific proof that cold weather\n (or going out in it with hair) makes you more \nlikely to catch a cold!",
            "Droplets of snot in a sneeze can travel \nup to 5 metres!",
            "The air in a sneeze can travel at up to 150km/h!",
            "The 1918 flu pandemic killed around 2.5% of the \nworld's population!",
            "About 18 to 35% of people sneeze when exposed to sudden\n bright light: it is an inberitad genetic trait!"};

    //Textures Atlas
    private BitmapTextureAtlas mFactsTextureAtlas;
    private BitmapTextureAtlas bgLoadingLevel;
    private BitmapTextureAtlas progressBarTextureAtlas;

	//REGION for sprite changing
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
    private BitmapTextureAtlas mBitmapTextureAtlasElder;
    // Textures for enemy sprites and sneezes
    private BitmapTextureAtlas mBitmapTextureAtlasAdult;
    private BitmapTextureAtlas mBitmapTextureAtlasChild;
    private BitmapTextureAtlas mBitmapTextureAtlasPlayerSneeze;
    private BitmapTextureAtlas mBitmapProgress;
    private BitmapTextureAtlas mBitmapBox;
    private BitmapTextureAtlas mTextureEnemy;
    private BitmapTextureAtlas mTexturePlayer;
    private BitmapTextureAtlas mTexturePlayerSneezing;
    private BitmapTextureAtlas mOnScreenControlTexture;
    private BitmapTextureAtlas mOnScreenControlTextureSNEEZE;
    private BitmapTextureAtlas mEnemyTimerFont;
    private BitmapTextureAtlas mBitmapTextureAtlasDeadChild;
    private BitmapTextureAtlas mBitmapTextureAtlasCURSOR;
    private BitmapTextureAtlas mBitmapTextureAtlasForButton;
    private BitmapTextureAtlas mBitmapTextureAtlasForButtonPress;
    private BitmapTextureAtlas mStatisticsTextureAtlas;


    private BitmapTextureAtlas miChooFontTexture;

    //BACKGROUNDS
    private BitmapTextureAtlas mBitmapTextureAtlasForBackground;
    private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel2;
    private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel3;
    private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel4;
    private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel5;
    private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel6;
    private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel7;
    private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel8;
    private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel9;
    private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLevel10;
    private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLoad;

    ArrayList<SneezeParticle> Sneezes;   
    /**
     * Particles of the player's latest sneeze. GenerateBalls replaces the list on each sneeze, and
     * each frame the update handler passes every live entry to BigSneezeCollision. The list is
     * null until the first sneeze, and both collision methods do nothing while it is null.
     */
    ArrayList<SneezeParticle> SNEEZES;
    private BitmapTextureAtlas TextureSNEEZE;
 
    private TextureRegion SNEEZEtr;

    /**
     * Particles of the most recent enemy sneeze only. GenerateBallsForEnemy replaces the list each
     * time an enemy sneezes, so particles of an earlier enemy sneeze are no longer checked for
     * hits once a later one starts.
     */
    ArrayList<EnemySneezeParticle> enemySNEEZES;

    SpriteGroup spriteGroupSNEEZE;
    SpriteBatch sneezeSB;
    private SpriteBatch staticSpriteBatch;
    private Sprite mySneezeSpr;
    /**
     * Small dots of the latest spray. GenerateRandomSmallSneezeSprites and
     * GenerateSmallSneezeForEnemy each replace it with a new list and return that list.
     */
    ArrayList<Sprite> SmallSneezes;

    private TextureRegion progressTR;

	// progress bar
	private Sprite progressSpr;
    private ChangeableText scoreText;
    private Rectangle sneezeRectangle;
    private TMXTiledMap mTMXTiledMap;
    private float mPixelsPerPercentRatio;

    //TextureRECHIONS FOR ENEMIES, PLAYERS, CONTROLS
    private TextureRegion mOnScreenControlBaseTextureRegion;
    private Sprite sneezeButton;
    private TextureRegion mOnScreenControlKnobTextureRegion;
    private TextureRegion mOnScreenSneezButton;

    private TextureRegion level2Background;
    private TextureRegion level3Background;
    private TextureRegion level4Background;
    private TextureRegion level5Background;
    private TextureRegion level6Background;
    private TextureRegion level7Background;
    private TextureRegion level8Background;
    private TextureRegion level9Background;
    private TextureRegion level10Background; // texture for
																// knob of the
																// joystick
	private TiledTextureRegion mPlayerTextureRegion;
    private TiledTextureRegion mPlayerSneezingTextureRegion;
    private TiledTextureRegion mAdultEnemyTextureRegion;
    private TiledTextureRegion mAdultEnemySneezing;
    private TiledTextureRegion mChildEnemyTextureRegion;
    private TiledTextureRegion mElderEnemyTextureRegion;
    private TextureRegion mStatisticsTR;

	// textures
	private TextureRegion background;
    private TextureRegion backgroundLoad;

	/** LOADING SCENE BEGIN***/
	private TextureRegion backgroundLevel;
    private TextureRegion button;
    private TextureRegion buttonPress;
    private TextureRegion cursorTR;
    private TextureRegion boxTR;

	// progressbar
	private TextureRegion progressBarTextureRegion;
    private Texture deadChild;

    private AnalogOnScreenControl mDigitalOnScreenControl;

    //PHYSICS
    private Body mPlayerBody;

	// ===========================================================
	// Physics Engine
	// ===========================================================
	private PhysicsWorld mPhysicsWorld;
	
	//Loading SCENE
	private Scene mScene;
    public PhysicsHandler mPhysicsHandler;
    /**
     * Joystick of the current level. The sneeze button hides it. nextLvl clears it as the scene's
     * child scene, and onLoadScene builds a new one.
     */
    private AnalogOnScreenControl analogOnScreenControl;

    /**
     * Properties for moving player and enemies
     */
    public float ENEMY_ANGLE = 0;

    // Index of the last direction chosen in generateNewAngle
    private float previousDirection;
    private float prePreviousDirection;
    private float eDirection;
    /**
     * Direction last reported by the joystick. onControlChange changes the rotation and restarts
     * the animation only when a newly computed direction differs from this one.
     */
    private PlayerDirection playerDirection = PlayerDirection.NONE;
	/**
	 * Last non-NONE heading of the player. The NONE case of the joystick does not reset it, so a
	 * standing player sneezes the way it last moved. It starts as NONE, which leaves every sneeze
	 * generator at its default angle.
	 */
	private PlayerDirection2 lastPlayerDirection = PlayerDirection2.NONE;

    private double enemyCount;

	// random enemy start position
	private double enemyStartX;
    private double enemyStartY;
    /**
     * Countdown seconds drawn for the most recent infection. Each SneezeTHR copies it into its own
     * field as it is constructed, before another hit can draw a new value.
     */
    private int enemyTimer;

    
    /**
     * Heading of an enemy, set by both generateNewAngle methods. GenerateSmallSneezeForEnemy
     * chooses its base angle from it, and NONE and SNEEZING keep that method's default of 0.
     */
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
        SNEEZING
    }

	// Joystick Directions
	private enum PlayerDirection {
		NONE, UP, DOWN, LEFT, RIGHT, LEFT_DOWN, LEFT_UP, RIGHT_DOWN, RIGHT_UP, SNEEZING,
	}

    /**
     * Same values as PlayerDirection. It is held separately in lastPlayerDirection, which the
     * sneeze generators and SneezeParticle read.
     */
    private enum PlayerDirection2 {
        NONE, UP, DOWN, LEFT, RIGHT, LEFT_DOWN, LEFT_UP, RIGHT_DOWN, RIGHT_UP, SNEEZING
    }

    /**
     * Elder enemy, drawn at twice its size. The scale is applied after the BasicEnemy constructor
     * has already created the body and given it a heading.
     */
    class ElderEnemy extends BasicEnemy {
        public ElderEnemy(float xS, float yS, MyEnemySprite enemySprite, float speed, String userdata) {
            super(xS, yS, enemySprite, speed, userdata);
            enemySprite.setScale(2f);
        }
    }

    /**
     * Adult enemy at normal size. This class declares its own userdata field, but the body is
     * tagged by the base constructor with the string passed to super.
     */
    class AdultEnemy extends BasicEnemy {
        private String userdata;

        public AdultEnemy(float xS, float yS, MyEnemySprite enemySprite, float speed, String userdata) {
            super(xS, yS, enemySprite, speed, userdata);
        }
    }

    /**
     * Child enemy, drawn at 1.5 times its size. As with ElderEnemy, the scale is set after the
     * base constructor has created the body.
     */
    class ChildEnemy extends BasicEnemy {
        private String userdata;

        public ChildEnemy(float xS, float yS, MyEnemySprite enemySprite, float speed, String userdata) {
            super(xS, yS, enemySprite, speed, userdata);
            enemySprite.setScale(1.5f);
        }
    }

    //FONTS
    private Font iChooFont;
    private Font iChooFontTargetCount;
    private Font iChooFontArea;
    private Font iChooFontAreaCount;
    private Font iChooFontScore;
    private Font iChooFontScoreCount;
    private Font iChooFontStatistics;
    private Font enemyTimerFont;

    private BitmapTextureAtlas miChooFontTextureTargetCount;
    private BitmapTextureAtlas miChooFontTextureArea;
    private BitmapTextureAtlas miChooFontTextureAreaCount;
    private BitmapTextureAtlas miChooFontTextureScore;
    private BitmapTextureAtlas miChooFontTextureScoreCount;
    private BitmapTextureAtlas miChooFontStatistics;

    private BitmapTextureAtlas miChooFontTextureLOAD;
    private Font iChooFontFacts;
    private Font iChooFontLOAD;
    private Font iChooFontButtonLOAD;
    private BitmapTextureAtlas miChooFontButtonTextureLOAD;


    private final float FONT_SIZE_LOAD = 48;
    private final float FONT_SIZE_BUTTON_LOAD = 34;
    /**
     * Divisor for the infected percent. Every level layout in onLoadScene spawns exactly 40 listed
     * enemies in total, for example 10 elders, 20 adults and 10 children, or 7 elders and 33
     * adults on level 6, so 100 % means all of them.
     */
    public final int ENEMIES_COUNT = 40;
    /**
     * These three flags are set while a countdown of that kind is pending and cleared when it
     * fires. With several enemies of one kind counting down, the first one to fire clears the
     * flag.
     */
    public boolean isChildTimerStart = false;
    public boolean isAdultTimerStart = false;
    public boolean isElderTimerStart = false;
    /**
     * Lets the player sneeze once per level. The sneeze button sets it on its first press and
     * ignores later presses, and nextLvl clears it.
     */
    public boolean isSneezeBtnPress = false;

    //SOUNDS AND MUSIC
    private Sound iChooSound;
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

    //ArrayLists for enemies
    ArrayList<ElderEnemy> ElderEnemies = new ArrayList<ElderEnemy>();
    ArrayList<AdultEnemy> AdultEnemies = new ArrayList<AdultEnemy>();
    ArrayList<ChildEnemy> ChildEnemies = new ArrayList<ChildEnemy>();
    ArrayList<BasicEnemy> InfectedEnemies = new ArrayList<BasicEnemy>();

	// variables for spraying game
	private BoundCamera mBoundChaseCamera;

    FlexibleFPSEngine engine;

    /**
     * Gives an enemy a new random heading out of eight. Each index sets the body's rotation, a
     * velocity from possibleAngles and the matching EnemyDirection, then records the index in
     * previousDirection. That field is shared by all enemies, so the re-roll compares against
     * whichever enemy turned last.
     */
    public void generateNewAngleAvoidingPrevious(BasicEnemy e, Body enemyBody) {

        // Velocities in physics units per second. Straight headings move at 2, and the diagonals
        // at (±2, ±2) move at about 2.83.
        Vector2[] possibleAngles = new Vector2[]{new Vector2(0, -2), new Vector2(0, 2), new Vector2(-2, 0),
                new Vector2(2, 0), new Vector2(-2, -2), new Vector2(2, -2), new Vector2(-2, 2),
                new Vector2(2, 2)

        };
        // randomInRange includes both ends, so 0 to 7 covers all eight entries with equal chance.
        int index = randomInRange(0, 7);

        // one re-roll to avoid repeating the previous heading
        if (index == previousDirection) {
            // The second draw can repeat the heading as well, so a repeat drops from a chance of 1
            // in 8 to 1 in 64 rather than being ruled out.
            index = randomInRange(0, 7);
        }

        if (index == 0) {

            // Rotation is set in radians from a fixed degree value for each heading. The enemy
            // sneeze code later truncates this angle to whole degrees and compares it with fixed
            // values to aim its spray.
            enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(75));
            enemyBody.setLinearVelocity(possibleAngles[index]);
            e.setDirection(EnemyDirection.UP);

            previousDirection = 0;
            return;
        } else if (index == 1) {

            enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(270));
            enemyBody.setLinearVelocity(possibleAngles[index]);
            e.setDirection(EnemyDirection.DOWN);

            previousDirection = 1;
            return;

        } else if (index == 2) {

            enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(10));
            enemyBody.setLinearVelocity(possibleAngles[index]);
            e.setDirection(EnemyDirection.LEFT);

            previousDirection = 2;
            return;

        } else if (index == 3) {

            enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(180));
            enemyBody.setLinearVelocity(possibleAngles[index]);
            e.setDirection(EnemyDirection.RIGHT);

            previousDirection = 3;
            return;

        } else if (index == 4) {

            enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(50));
            enemyBody.setLinearVelocity(possibleAngles[index]);
            e.setDirection(EnemyDirection.LEFT_UP);


            previousDirection = 4;
            return;

        }
        // This is a plain if after the else-if chain, but every earlier branch returns, so only
        // one branch can run per call.
        if (index == 5) {

            enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(120));
            enemyBody.setLinearVelocity(possibleAngles[index]);
            e.setDirection(EnemyDirection.RIGHT_UP);


            previousDirection = 5;
            return;

        }
        if (index == 6) {

            enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(360));
            enemyBody.setLinearVelocity(possibleAngles[index]);
            e.setDirection(EnemyDirection.LEFT_DOWN);


            previousDirection = 6;
            return;

        }
        if (index == 7) {
            enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(60));
            enemyBody.setLinearVelocity(possibleAngles[index]);
            e.setDirection(EnemyDirection.RIGHT_DOWN);


            previousDirection = 7;

        }
    }

    /**
     * Returns an engine that advances the game in fixed steps of 1/60 s with the given options.
     */
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        return new FixedStepEngine(pEngineOptions, 60);
    }

    /**
     * Creates the engine used by the game. It has a 960×640 landscape BoundCamera with a fill
     * resolution policy, music and sound turned on, and a multitouch controller when the device
     * reports support. The camera is kept in mBoundChaseCamera so that onLoadScene can make it
     * follow the player.
     */
    @Override
    public Engine onLoadEngine() {
        mBoundChaseCamera = new BoundCamera(0, 0, this.CAMERA_WIDTH, this.CAMERA_HEIGHT);
        final EngineOptions eOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mBoundChaseCamera);
        eOptions.setNeedsMusic(true);
        eOptions.setNeedsSound(true);
        Engine engine = new Engine(eOptions);

        try {
            // Only isSupported decides whether the multitouch controller is set. On the fallback
            // the engine keeps its default single-touch handling and a toast tells the user.
            if (MultiTouch.isSupported(this)) {
                engine.setTouchController(new MultiTouchController());
                MultiTouch.isSupportedDistinct(this);
            } else {
                Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
            }
        } catch (final MultiTouchException e) {
            Toast.makeText(this, "Sorry your Android Version does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
        }

        return engine;
    }

    /**
     * Writes the value under current_score in the private preferences file FileName, replacing any
     * earlier value. commit writes at once. The next-level button is the only caller, and it
     * passes BONUS_POINTS.
     */
    private void saveScore(final String score) {
        SharedPreferences sharedPref = getSharedPreferences("FileName", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPref.edit();
        prefEditor.putString("current_score", score);
        prefEditor.commit();
    }

	/**
	 * Loads everything once, before any scene exists. Atlases are created and filled with regions
	 * from assets, then the sounds and looping music are made, then every atlas and font used on
	 * screen is handed to the texture and font managers. The regions only become drawable after
	 * their atlas has been loaded there.
	 */
	@Override
	public void onLoadResources() {
		

		// Player atlas. changePlayerSprite and restorePlayerSprite later replace its contents
		// while the game runs, so the player's region can show different images over the course of
		// a level.
		this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(256, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapTextureAtlasElder = new BitmapTextureAtlas(128, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapTextureAtlasAdult = new BitmapTextureAtlas(512, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapTextureAtlasChild = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.mBitmapTextureAtlasPlayerSneeze = new BitmapTextureAtlas(256, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapTextureAtlasDeadChild = new BitmapTextureAtlas(256, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.progressBarTextureAtlas = new BitmapTextureAtlas(512, 64, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapProgress = new BitmapTextureAtlas(512, 64, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mStatisticsTextureAtlas = new BitmapTextureAtlas(1024, 1024, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapTextureAtlasCURSOR = new BitmapTextureAtlas(128, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.mBitmapBox = new BitmapTextureAtlas(1024, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.miChooFontTexture = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.miChooFontTextureTargetCount = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.miChooFontTextureScore = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.miChooFontTextureScoreCount = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.miChooFontTextureArea = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.miChooFontTextureAreaCount = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.mEnemyTimerFont = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		this.miChooFontStatistics = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		
		// Font file names given to createFromAsset below are looked up under assets/font/.
		FontFactory.setAssetBasePath("font/");
		
		// Each font has its own atlas and its own fixed colour, so the black, white, yellow and
		// green HUD texts are separate fonts made from the same file.
		this.iChooFont = FontFactory.createFromAsset(this.miChooFontTexture, this, "iChooFont.ttf", FONT_SIZE, true, Color.BLACK);
		this.iChooFontTargetCount = FontFactory.createFromAsset(this.miChooFontTextureTargetCount, this, "iChooFont.ttf", FONT_SIZE, true, Color.WHITE);
		this.iChooFontScore = FontFactory.createFromAsset(this.miChooFontTextureScore, this, "iChooFont.ttf", FONT_SIZE, true, Color.BLACK);
		this.iChooFontScoreCount = FontFactory.createFromAsset(this.miChooFontTextureScoreCount, this, "iChooFont.ttf", FONT_SIZE, true, Color.YELLOW);
		this.iChooFontArea = FontFactory.createFromAsset(this.miChooFontTextureArea, this, "iChooFont.ttf", FONT_SIZE, true, Color.BLACK);
		this.iChooFontAreaCount = FontFactory.createFromAsset(this.miChooFontTextureAreaCount, this, "iChooFont.ttf", FONT_SIZE, true, Color.GREEN);
		this.enemyTimerFont = FontFactory.createFromAsset(this.mEnemyTimerFont, this, "iChooFont.ttf", ENEMY_TIMER_FONT_SIZE, true, Color.WHITE);
		this.iChooFontStatistics = FontFactory.createFromAsset(this.miChooFontStatistics, this, "iChooFont.ttf", FONT_SIZE_BUTTON_LOAD, true, Color.WHITE);
		
		this.miChooFontTextureLOAD = new BitmapTextureAtlas(512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.iChooFontLOAD = FontFactory.createFromAsset(this.miChooFontTextureLOAD, this, "iChooFont.ttf", FONT_SIZE_LOAD, true, Color.WHITE);
		this.miChooFontButtonTextureLOAD = new BitmapTextureAtlas(256,256,TextureOptions.DEFAULT);
		this.iChooFontButtonLOAD = FontFactory.createFromAsset(this.miChooFontButtonTextureLOAD, this, "iChooFont.ttf", FONT_SIZE_BUTTON_LOAD, true, Color.WHITE);
		this.mFactsTextureAtlas = new BitmapTextureAtlas(512, 256, TextureOptions.DEFAULT);
		this.iChooFontFacts = FontFactory.createFromAsset(this.mFactsTextureAtlas, this, "iChooFont.ttf",32, true, Color.WHITE);
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");


				this.mOnScreenControlTexture = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
				this.mOnScreenControlTextureSNEEZE = new BitmapTextureAtlas(256, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
				// Tiny atlas for the sneeze dot image. The dots are resized to 2×2 and the
				// particles are scaled by 1.8, all from this one region.
				this.TextureSNEEZE = new BitmapTextureAtlas(4, 4, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
				// The joystick base sits at x 0 and the knob at x 150 in one 256-wide atlas. The
				// two images must fit there side by side without overlapping.
				this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "joystick.png", 0, 0);
				this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "knob.png", 150, 0);
				this.mOnScreenSneezButton  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTextureSNEEZE, this, "SneezeButton2.png", 0, 0);
				this.boxTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapBox, this, "box.png",0, 0);
				this.SNEEZEtr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.TextureSNEEZE, this, "sneeze4.png",0, 0);
				
				
//******** Texture Regions		
				this.progressBarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.progressBarTextureAtlas, this,"progress_bar_fon.png", 0, 0);
				this.progressTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapProgress, this,"progress.png", 0, 0);
				this.mStatisticsTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mStatisticsTextureAtlas, this,"statisticsBackground-hd.png", 0, 0);
				
				this.mTexturePlayer = new BitmapTextureAtlas(256, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
				// Walking sheet: a grid of 5 columns by 2 rows placed at (40, 50) in the player
				// atlas. The joystick animates tiles 1 to 6, and tile 0 is the standing frame.
				this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "player15.png", 40, 50, 5,2);		
				
				this.mTexturePlayerSneezing = new BitmapTextureAtlas(256, 128, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
				this.mPlayerSneezingTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayerSneeze, this, "playerSneezing.png", 20, 26, 5,1);	
				
				this.mTextureEnemy = new BitmapTextureAtlas(256, 256, BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
							
				// Twelve elder tiles, 4 by 3. onLoadScene animates frames 0 to 11 with twelve
				// durations, so the grid size and the animation arrays must match.
				this.mElderEnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasElder, this, "elder_with_heads.png", 0, 0,4,3);
				this.bgLoadingLevel = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.backgroundLevel =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.bgLoadingLevel, this,"level_load_image.png", 0, 0);
				// Adult sheet of 3 by 2 tiles at (20, 30). onLoadScene loops frames 0 to 4, so the
				// sixth tile is not shown.
				this.mAdultEnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasAdult, this, "adults_with_head.png", 20, 30,3,2);
				// Child sheet of 4 by 2 tiles, looped over all eight frames in onLoadScene.
				this.mChildEnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasChild, this, "child_with_heads.png", 0, 0,4,2);
				
				this.mBitmapTextureAtlasForBackground = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackground, this,"background1-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel2 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level2Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel2, this,"background2-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel3 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level3Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel3, this,"background3-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel4 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level4Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel4, this,"background4-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel5 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level5Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel5, this,"background5-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel6 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level6Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel6, this,"background6-hd.png", 0, 0);
							
				this.mBitmapTextureAtlasForBackgroundLevel7 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level7Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel7, this,"background7-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel8 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level8Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel8, this,"background8-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel9 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level9Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel9, this,"background9-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForBackgroundLevel10 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.level10Background =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLevel10, this,"background10-hd.png", 0, 0);

				this.mBitmapTextureAtlasForBackgroundLoad = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);		
				this.backgroundLoad =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackgroundLoad, this,"level_load_image.png", 0, 0);
				
				// Replaces the cursor atlas made earlier with a new one. The cursor region is
				// placed on this second atlas, which is the one loaded near the end of the method.
				this.mBitmapTextureAtlasCURSOR = new BitmapTextureAtlas(128, 128,BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);		
				this.cursorTR =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasCURSOR, this,"cursor-hd.png", 0, 0);
				
				this.mBitmapTextureAtlasForButton = new BitmapTextureAtlas(256, 64,BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);		
				this.button =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForButton, this,"button.png", 0, 0);
				
				this.mBitmapTextureAtlasForButtonPress = new BitmapTextureAtlas(256, 64,BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);		
				this.buttonPress =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForButtonPress, this,"button_press.png", 0, 0);
//******** Texture Regions		

				
				
				
				this.spriteGroupSNEEZE = new SpriteGroup(this.TextureSNEEZE, 500);
				
			    
				
		
//*********SOUND
				SoundFactory.setAssetBasePath("mfx/");
				// sneeze0.mp3 is loaded twice here, once as iChooSound and once as the first of
				// the twelve. An IOException ends the loop at the failing file, so SneezeSounds
				// then holds fewer entries.
				try {
					this.iChooSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sneeze0.mp3");
					for (int i=0;i<tmpSneezeSounds.length;i++){
						tmpSneezeSounds[i] = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sneeze"+sneezeSoundsCounter+".mp3");
						SneezeSounds.add(tmpSneezeSounds[i]);
						sneezeSoundsCounter++;
					}
				} catch (IOException e) {
					Debug.e("Error", e);
				}
								
//*****************Background musics *******************************
				MusicFactory.setAssetBasePath("mfx/");
		        // Ten looping tracks, one for each level. onLoadScene plays the track for
		        // currentLevel, and nextLvl stops any that is playing. If an IOException occurs,
		        // the tracks after the failing one stay null.
		        try {
		        	this.BackgroundLevelMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background1.mp3");
		        	BackgroundLevelMusic.setLooping(true);
		        	this.BackgroundLevelMusic2 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background2.mp3");
		        	BackgroundLevelMusic2.setLooping(true);
		        	this.BackgroundLevelMusic3 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background3.mp3");
		        	BackgroundLevelMusic3.setLooping(true);
		        	this.BackgroundLevelMusic4 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background4.mp3");
		        	BackgroundLevelMusic4.setLooping(true);
		        	this.BackgroundLevelMusic5 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background5.mp3");
		        	BackgroundLevelMusic5.setLooping(true);
		        	this.BackgroundLevelMusic6 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background6.mp3");
		        	BackgroundLevelMusic6.setLooping(true);
		        	this.BackgroundLevelMusic7 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background7.mp3");
		        	BackgroundLevelMusic7.setLooping(true);
		        	this.BackgroundLevelMusic8 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background8.mp3");
		        	BackgroundLevelMusic8.setLooping(true);
		        	this.BackgroundLevelMusic9 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background9.mp3");
		        	BackgroundLevelMusic9.setLooping(true);
		        	this.BackgroundLevelMusic10 = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this,"background10.mp3");
		        	BackgroundLevelMusic10.setLooping(true);
		        } catch (final IOException e) {
		        Debug.e("Error", e);
		        }
		        //*****************Background musics *******************************
//*********END SOUND
		        
		        this.sneezeSB = new SpriteBatch(this.TextureSNEEZE, 1000);


		// Loading the atlases makes their regions drawable. Atlases created above but left out of
		// this list are never uploaded.
		this.mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlasPlayer, this.mOnScreenControlTexture);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackground);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel2);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel3);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel4);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel5);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel6);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel7);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel8);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel9);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLevel10);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackgroundLoad);
		this.mEngine.getTextureManager().loadTexture(this.mOnScreenControlTextureSNEEZE);
	    this.mEngine.getTextureManager().loadTexture(this.TextureSNEEZE);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasElder);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasAdult);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasChild);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasPlayerSneeze);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasDeadChild);
		this.mEngine.getTextureManager().loadTexture(this.mEnemyTimerFont);
		this.mEngine.getTextureManager().loadTexture(this.miChooFontStatistics);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForButton);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForButtonPress);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapBox);
		this.mEngine.getTextureManager().loadTexture(this.bgLoadingLevel);
		this.mEngine.getTextureManager().loadTextures(this.miChooFontTexture);
		this.mEngine.getTextureManager().loadTextures(this.miChooFontTextureTargetCount);
		this.mEngine.getTextureManager().loadTexture(this.miChooFontTextureScore);
		this.mEngine.getTextureManager().loadTexture(this.miChooFontTextureScoreCount);
	    this.mEngine.getTextureManager().loadTexture(this.miChooFontTextureArea);
	    this.mEngine.getTextureManager().loadTexture(this.miChooFontTextureAreaCount);
	    this.mEngine.getTextureManager().loadTexture(this.mFactsTextureAtlas);
	    
	    this.mEngine.getFontManager().loadFonts(this.iChooFont);
	    this.mEngine.getFontManager().loadFonts(this.iChooFontTargetCount);
	    this.mEngine.getFontManager().loadFonts(this.iChooFontScore);
	    this.mEngine.getFontManager().loadFonts(this.iChooFontScoreCount);
	    this.mEngine.getFontManager().loadFonts(this.iChooFontArea);
	    this.mEngine.getFontManager().loadFonts(this.iChooFontAreaCount);
	    this.mEngine.getFontManager().loadFonts(this.enemyTimerFont);
	    this.mEngine.getFontManager().loadFonts(this.iChooFontStatistics);
	    this.mEngine.getFontManager().loadFonts(this.iChooFontFacts);
		
		this.mEngine.getTextureManager().loadTextures(this.miChooFontTextureLOAD);
		this.mEngine.getFontManager().loadFonts(this.iChooFontLOAD);
		this.mEngine.getTextureManager().loadTextures(this.miChooFontButtonTextureLOAD);
		this.mEngine.getFontManager().loadFonts(this.iChooFontButtonLOAD);
		this.mEngine.getTextureManager().loadTexture(this.progressBarTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapProgress);
		this.mEngine.getTextureManager().loadTexture(this.mStatisticsTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasCURSOR);
		


	}

    /*
     * Sneeze logic: creating the small and big sneeze sprites for the player and for
     * enemies, reacting when a sneeze hits an enemy, and the worker threads that run
     * each enemy's sneeze timing.
     */
    
    
    
    public static int randomInRange(int min, int max)
    {
        // Returns a whole number from min to max, both included. Math.random() lies in [0, 1), so
        // scaling by max − min + 1 and truncating gives 0 to max − min. For example, (0, 7) scales
        // into [0, 8) and yields 0 to 7 with equal chance, and (5, 10) yields 5 to 10.
        return (int)(Math.random() * ((max - min) + 1)) + min;
    }
    
    /**
     * Builds the small sneeze dots around the player, aimed by lastPlayerDirection. It replaces the
     * SmallSneezes field on each call instead of adding to it.
     */
    private ArrayList<Sprite> GenerateRandomSmallSneezeSprites() {
    	try
    	{
    	    SmallSneezes = new ArrayList<Sprite>();
    	    // Gives 17 to just under 52 dots. The loop runs while j is below this float, so the
    	    // dot count is the float rounded up: 30.4 gives 31.
    	    float smallSneezeCount = 17 + (float) Math.random() * 35;
    	    Random Angle = new Random();

    	    // variation is 10 to 40. The offset below is drawn from −2·variation to +2·variation
    	    // and converted with π/180.
    	    int variation = randomInRange(0, 30) + 10;
    	    for (int j = 0; j < smallSneezeCount; j++) {
    		// 11 is the value kept when lastPlayerDirection is NONE or SNEEZING, since none of the
    		// checks below match those two values.
    		float angle = 11;

    		if (lastPlayerDirection == PlayerDirection2.LEFT) {
    		    angle = 160;
    		} else if (lastPlayerDirection == PlayerDirection2.DOWN) {
    		    angle = 360;
    		} else if (lastPlayerDirection == PlayerDirection2.RIGHT) {
    		    angle = 0;
    		}

    		if (lastPlayerDirection == PlayerDirection2.UP) {
    		    angle = -360;
    		}

    		if (lastPlayerDirection == PlayerDirection2.LEFT_UP) {
    		    angle = 180;
    		} else if (lastPlayerDirection == PlayerDirection2.LEFT_DOWN) {
    		    angle = 140;
    		} else if (lastPlayerDirection == PlayerDirection2.RIGHT_UP) {
    		    angle = 200;
    		}

    		if (lastPlayerDirection == PlayerDirection2.RIGHT_DOWN) {
    		    angle = -200;
    		}

    		
    		// Distance of a dot from its start point: 2 to 82 pixels.
    		float rand = randomInRange(0, 80) + 2;
    		// Worked example: with variation 20, the draw 0 to 80 minus 40 gives −40 to 40, and
    		// times π/180 that adds about −0.70 to 0.70 to the base angle.
    		float rAngle = angle
    			+ (randomInRange(0, variation * 4) - variation * 2)
    			* (float) Math.PI / 180;
    		// Each dot starts 20 pixels right of and below the player's top-left corner and is
    		// then pushed out along rAngle by rand.
    		SmallSneezes.add(new Sprite(player.getX() + 20
    			+ (float) Math.cos(rAngle) * rand, player.getY() + 20
    			+ (float) Math.sin(rAngle) * rand,
    			SNEEZEtr));
    		// The list was new at the start of the call, so get(j) is the dot added in this same
    		// pass.
    		SmallSneezes.get(j).setSize(2f, 2f);

    	    }
    	} catch (IndexOutOfBoundsException e) {  
            // An index error ends the loop early. The dots made so far are still returned.
            Log.d("EXCEPTION: ","crashed here!Small sneeze!");
          }
    	
    	// Returns the field itself, so a later call that replaces SmallSneezes does not change the
    	// list this caller holds.
    	return SmallSneezes;
    }
    
    /**
     * Checks one player particle against every enemy, elders first, then adults, then children. An
     * enemy hit for the first time gets a countdown value, a green tint, a place in
     * InfectedEnemies, points and a thread that arms its sneeze timer. Elders give 15 points and
     * wait 0 to 1 s, adults give 10 and children 5, both waiting 1 to 4 s.
     */
    public void BigSneezeCollision(SneezeParticle SP)
    {
	// SNEEZES is null until the player's first sneeze, and then nothing is checked.
	if(SNEEZES!=null)
	{

		    for (int i = 0; i < ElderEnemies.size(); i++) {
			if (ElderEnemies.get(i).enemySprite.collidesWith(SP)) {
			    if (ElderEnemies.get(i).isSneezed == false) {
				// A drawn 0 makes the timer fire on its first update after registration.
				enemyTimer = randomInRange(0, 1);
				ElderEnemies.get(i).enemySprite.TIME_TO_SNEEZE = String
					.valueOf(enemyTimer);
				ElderEnemies.get(i).isInfected = true;
				InfectedEnemies.add(ElderEnemies.get(i));
				ElderEnemies.get(i).enemySprite.timeToSneeze
					.setText(String
						.valueOf(ElderEnemies.get(i).enemySprite.TIME_TO_SNEEZE));
				ElderEnemies.get(i).enemySprite.setColor(0, 240, 0);
				SCORE_COUNT = SCORE_COUNT + 15;
				infectedCount++;
				scoreText.setText(String.valueOf(SCORE_COUNT));
				// Integer division truncates: 7 infections give 700 / 40 = 17.
				SCORE_IN_PERCENTS = infectedCount * 100
					/ ENEMIES_COUNT;
				// The bar stays hidden until the first infection of the level.
				progressSpr.setVisible(true);
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				// The thread keeps the index i and the enemyTimer just drawn, and looks the enemy
				// up again when it runs. The enemy lists must keep their order while these threads
				// are alive.
				new ElderSneezeTHR(i);
				ElderEnemies.get(i).isSneezed = true;
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);

			    }
			}

		    }
		    for (int i = 0; i < AdultEnemies.size(); i++) {
			if (AdultEnemies.get(i).enemySprite.collidesWith(SP)) {
			    if (AdultEnemies.get(i).isSneezed == false) {
				// Adults and children wait 1 to 4 s. Only elders can draw 0.
				enemyTimer = randomInRange(1, 4);
				AdultEnemies.get(i).enemySprite.TIME_TO_SNEEZE = String
					.valueOf(enemyTimer);
				AdultEnemies.get(i).isInfected = true;
				InfectedEnemies.add(AdultEnemies.get(i));
				AdultEnemies.get(i).enemySprite.timeToSneeze
					.setText(String
						.valueOf(AdultEnemies.get(i).enemySprite.TIME_TO_SNEEZE));
				AdultEnemies.get(i).enemySprite.setColor(0, 240, 0);
				// Adults score 10, between elders at 15 and children at 5.
				SCORE_COUNT = SCORE_COUNT + 10;
				infectedCount++;
				SCORE_IN_PERCENTS = infectedCount * 100
					/ ENEMIES_COUNT;
				progressSpr.setVisible(true);
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				scoreText.setText(String.valueOf(SCORE_COUNT));
				new AdultSneezeTHR(i);
				AdultEnemies.get(i).isSneezed = true;
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);				
			    }
			}

		    }
		    for (int i = 0; i < ChildEnemies.size(); i++) {
			if (ChildEnemies.get(i).enemySprite.collidesWith(SP)) {
			    if (ChildEnemies.get(i).isSneezed == false) {
				enemyTimer = randomInRange(1, 4);
				ChildEnemies.get(i).enemySprite.TIME_TO_SNEEZE = String
					.valueOf(enemyTimer);
				ChildEnemies.get(i).isInfected = true;
				InfectedEnemies.add(ChildEnemies.get(i));
				ChildEnemies.get(i).enemySprite.timeToSneeze
					.setText(String
						.valueOf(ChildEnemies.get(i).enemySprite.TIME_TO_SNEEZE));
				ChildEnemies.get(i).enemySprite.setColor(0, 240, 0);
				// Children score 5 each.
				SCORE_COUNT = SCORE_COUNT + 5;
				infectedCount++;
				SCORE_IN_PERCENTS = infectedCount * 100
					/ ENEMIES_COUNT;
				progressSpr.setVisible(true);
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				scoreText.setText(String.valueOf(SCORE_COUNT));
				new ChildSneezeTHR(i);
				ChildEnemies.get(i).isSneezed = true;
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				
			    }
			}
		    }
	}
    }
    
    /**
     * Uses the same infection rules, points and countdown ranges as BigSneezeCollision, but for
     * particles thrown by a sneezing enemy, so one enemy's sneeze can infect others. It runs only
     * once SNEEZES is non-null, which is from the player's first sneeze on.
     */
    public void EnemyBigSneezeCollision(EnemySneezeParticle SP)
    {
	if(SNEEZES!=null)
	{

		    for (int i = 0; i < ElderEnemies.size(); i++) {
			if (ElderEnemies.get(i).enemySprite.collidesWith(SP)) {
			    if (ElderEnemies.get(i).isSneezed == false) {
				enemyTimer = randomInRange(0, 1);
				ElderEnemies.get(i).enemySprite.TIME_TO_SNEEZE = String
					.valueOf(enemyTimer);
				ElderEnemies.get(i).isInfected = true;
				InfectedEnemies.add(ElderEnemies.get(i));
				ElderEnemies.get(i).enemySprite.timeToSneeze
					.setText(String
						.valueOf(ElderEnemies.get(i).enemySprite.TIME_TO_SNEEZE));
				ElderEnemies.get(i).enemySprite.setColor(0, 240, 0);
				SCORE_COUNT = SCORE_COUNT + 15;
				infectedCount++;
				scoreText.setText(String.valueOf(SCORE_COUNT));
				SCORE_IN_PERCENTS = infectedCount * 100
					/ ENEMIES_COUNT;
				progressSpr.setVisible(true);
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				
				new ElderSneezeTHR(i);
				ElderEnemies.get(i).isSneezed = true;
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				
			    }
			}

		    }
		    for (int i = 0; i < AdultEnemies.size(); i++) {
			if (AdultEnemies.get(i).enemySprite.collidesWith(SP)) {
			    if (AdultEnemies.get(i).isSneezed == false) {
				enemyTimer = randomInRange(1, 4);
				AdultEnemies.get(i).enemySprite.TIME_TO_SNEEZE = String
					.valueOf(enemyTimer);
				AdultEnemies.get(i).isInfected = true;
				InfectedEnemies.add(AdultEnemies.get(i));
				AdultEnemies.get(i).enemySprite.timeToSneeze
					.setText(String
						.valueOf(AdultEnemies.get(i).enemySprite.TIME_TO_SNEEZE));
				AdultEnemies.get(i).enemySprite.setColor(0, 240, 0);
				SCORE_COUNT = SCORE_COUNT + 10;
				infectedCount++;
				SCORE_IN_PERCENTS = infectedCount * 100
					/ ENEMIES_COUNT;
				progressSpr.setVisible(true);
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				scoreText.setText(String.valueOf(SCORE_COUNT));
				new AdultSneezeTHR(i);
				AdultEnemies.get(i).isSneezed = true;
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				
			    }
			}

		    }
		    for (int i = 0; i < ChildEnemies.size(); i++) {
			if (ChildEnemies.get(i).enemySprite.collidesWith(SP)) {
			    if (ChildEnemies.get(i).isSneezed == false) {
				enemyTimer = randomInRange(1, 4);
				ChildEnemies.get(i).enemySprite.TIME_TO_SNEEZE = String
					.valueOf(enemyTimer);
				ChildEnemies.get(i).isInfected = true;
				InfectedEnemies.add(ChildEnemies.get(i));
				ChildEnemies.get(i).enemySprite.timeToSneeze
					.setText(String
						.valueOf(ChildEnemies.get(i).enemySprite.TIME_TO_SNEEZE));
				ChildEnemies.get(i).enemySprite.setColor(0, 240, 0);
				SCORE_COUNT = SCORE_COUNT + 5;
				infectedCount++;
				SCORE_IN_PERCENTS = infectedCount * 100
					/ ENEMIES_COUNT;
				progressSpr.setVisible(true);
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				scoreText.setText(String.valueOf(SCORE_COUNT));
				new ChildSneezeTHR(i);
				ChildEnemies.get(i).isSneezed = true;
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				
			    }
			}
		    }
	}
    }

    
    public void GenerateSneeze() {
        isSneezingNow=true;
        // The particles create Box2D bodies in their constructors, so this work is queued to the
        // update thread, the same thread that steps the world.
        mEngine.runOnUpdateThread(new Runnable()
        {
            @Override
            public void run()
            {
            	try
            	{
            	// Dots are attached at child index 1 and frozen by removeSmallSneeze right away.
            	// They stay drawn where they were placed.
            	ArrayList<Sprite> smallBalls= GenerateRandomSmallSneezeSprites();
                for (Sprite smallBall : smallBalls)
                {
                    mScene.attachChild(smallBall, 1);
                    removeSmallSneeze(smallBall);
                }
               
                // GenerateBalls also replaces SNEEZES, which the update handler reads every frame.
                ArrayList<SneezeParticle> particles= GenerateBalls();
                for (SneezeParticle sp : particles)
                {
                    mScene.attachChild(sp, 1);
                    // Queues removal of the particle's body. The sprite stays attached, and its
                    // sprite shape is still what BigSneezeCollision tests for as long as isAlive
                    // holds.
                    removeBigSneeze(sp);
                }
               
            	}
            	catch(IndexOutOfBoundsException e)
            	{
            	}
            }
        });
       
    }

       
    
    /**
     * Draws a dot at each given sprite's current position into a new SpriteBatch sized to the
     * list, then attaches the batch. Positions are copied at call time, so the batch does not
     * follow any later moves of the sprites.
     */
    public void drawSneezeUsingSpriteBatch(ArrayList<Sprite> ss) {
	   
	   
	    int width = SNEEZEtr.getWidth();
	    int height = SNEEZEtr.getHeight();
	   
	    SpriteBatch spriteBatch = new SpriteBatch(TextureSNEEZE, ss.size());
	    // ONE and ONE_MINUS_SRC_ALPHA is the blend for premultiplied alpha, the same mode the
	    // particles use.
	    spriteBatch.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	   
	    for (int i = 0; i < ss.size(); i++){
	        spriteBatch.draw(SNEEZEtr, ss.get(i).getX(),ss.get(i).getY(), width, height);
	    }
	   
	    spriteBatch.submit();
	    mScene.attachChild(spriteBatch);
	}
    
    /**
     * Enemy version of the dot spray. It makes 34 to just under 99 dots around the given position,
     * aimed by the enemy's EnemyDirection, and like the player version it replaces the shared
     * SmallSneezes field.
     */
    private ArrayList<Sprite> GenerateSmallSneezeForEnemy(BasicEnemy spr,float enemyPositionX,float enemyPositionY) {
    	
        SmallSneezes = new ArrayList<Sprite>();
        float smallSneezeCount = 34 + (float) Math.random() * 65;
        

        int variation = randomInRange(0, 30) + 10;
        for (int j = 0; j < smallSneezeCount; j++) {
            // 0 stays as the base angle when the direction is NONE or SNEEZING.
            float angle = 0;

          if(spr.getDirection()==EnemyDirection.LEFT)
          {
          angle = 160;
          }
          else if(spr.getDirection()==EnemyDirection.DOWN)
          {
          angle = 360;
          }
          else if(spr.getDirection()==EnemyDirection.RIGHT)
          {
          angle = 0;
          }
          
          if(spr.getDirection()==EnemyDirection.UP)
          {
          angle = -360;
          }
          
          if(spr.getDirection()==EnemyDirection.LEFT_UP)
          {
          angle = 180;
          }
          else if(spr.getDirection()==EnemyDirection.LEFT_DOWN)
          {
          angle = 140;
          }
          else if(spr.getDirection()==EnemyDirection.RIGHT_UP)
          {
          angle = 200;
          }
          
          if(spr.getDirection()==EnemyDirection.RIGHT_DOWN)
          {
          angle = -200;
          }

            float rand = randomInRange(0, 80) + 2;
            float rAngle = angle + (randomInRange(0, variation * 4) -variation * 2) * (float) Math.PI / 180;
            // The same offset of 20 pixels as the player spray, but measured from the position
            // passed in rather than from the sprite.
            SmallSneezes.add(new Sprite(20+ enemyPositionX + (float)Math.cos(rAngle) * rand, 20+ enemyPositionY + (float)Math.sin(rAngle) * rand, SNEEZEtr));
            SmallSneezes.get(j).setSize(2f, 2f);
            isSmallSneezeReady = true;

        }
        return SmallSneezes;
    }

    
    
    /**
     * Builds 5 to 10 enemy particles around the given point and aims them by the truncated degree
     * of the enemy body's rotation. It replaces enemySNEEZES, so from then on the update handler
     * tests only these particles for chained infections.
     */
    private ArrayList<EnemySneezeParticle> GenerateBallsForEnemy(BasicEnemy spr,float enemyPositionX, float enemyPositionY,float direction) {

        // variation is 10 to 70. The offset is drawn from −variation to +variation and converted
        // with π/180.
        int variation = randomInRange(0, 60) + 10;
        enemySNEEZES = new ArrayList<EnemySneezeParticle>();
        // randomInRange(5, 10) returns a whole number, so exactly that many particles are made.
        float BallsCount = randomInRange(5, 10);
        for (int i = 0; i < BallsCount; i++) {

	    float angle = 0;
	    // The rotation is converted to whole degrees by truncation. If it matches none of the
	    // listed values, the base angle stays 0 for this particle.
	    if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 74) {
		angle = -360;
	    } else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 270) {
		angle = 360;
	    } else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 180) {
		angle = 0;
	    } else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 9) {
		angle = 160;
	    } else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 360) {
		angle = 140;
	    } else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 50) {
		angle = 180;
	    } else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 120) {
		angle = 200;
	    }

          // Particles start 2 to 122 pixels from the point, farther out than the small dots, which
          // start at most 82 away.
          float rand = randomInRange(0, 120) + 2;
          float rAngle = angle + (randomInRange(0, variation * 2) -variation)* (float) Math.PI / 180;
          // The particle's constructor creates its own body and launch velocity from the same
          // enemy's rotation.
          EnemySneezeParticle sp = new EnemySneezeParticle(enemyPositionX + (float)Math.cos(rAngle) * rand, enemyPositionY +(float) Math.sin(rAngle) * rand, SNEEZEtr,spr);
            sp.setScale(1.8f);
            sp.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            enemySNEEZES.add(sp);

            isBigSneezeReady = true;

        }
        return enemySNEEZES;
    }
   
    
    /**
     * Player particles: 5 to 10 SneezeParticles around the player, each of which makes its own
     * body and launch velocity. This replaces SNEEZES, and since the player sneezes once per
     * level, the list holds that level's single burst.
     */
    private ArrayList<SneezeParticle> GenerateBalls() {

   try{
       int variation = randomInRange(0, 60) + 10;
       // A new list on each call. The old particles are no longer checked for hits but stay
       // attached to the scene.
       SNEEZES = new ArrayList<SneezeParticle>();
       float BallsCount = randomInRange(5, 10);
       for (int i = 0; i < BallsCount; i++) {

       float angle = 0;
       if(lastPlayerDirection==PlayerDirection2.LEFT)
       {
       angle = 160;
       }
       else if(lastPlayerDirection==PlayerDirection2.DOWN)
       {
       angle = 360;
       }
       else if(lastPlayerDirection==PlayerDirection2.RIGHT)
       {
       angle = 0;
       }
      
       if(lastPlayerDirection==PlayerDirection2.UP)
       {
       angle = -360;
       }
       
       if(lastPlayerDirection==PlayerDirection2.LEFT_UP)
       {
       angle = 180;
       }
       else if(lastPlayerDirection==PlayerDirection2.LEFT_DOWN)
       {
       angle = 140;
       }
       else if(lastPlayerDirection==PlayerDirection2.RIGHT_UP)
       {
       angle = 200;
       }
       
       if(lastPlayerDirection==PlayerDirection2.RIGHT_DOWN)
       {
       angle = -200;
       }
      
       float rand = randomInRange(0, 120) + 2;
       float rAngle = angle + (randomInRange(0, variation * 2) -variation)* (float) Math.PI / 180;
       // Particles start offset by (7, 5) from the player's top-left corner plus the random
       // distance along rAngle.
       SneezeParticle sp = new SneezeParticle(7+ player.getX() + (float)Math.cos(rAngle) * rand, 5+player.getY() +(float) Math.sin(rAngle) * rand, SNEEZEtr);
       // Each SneezeParticle's constructor already registers a PhysicsHandler of its own. This one
       // is registered in addition.
       PhysicsHandler physicsHandler = new PhysicsHandler(sp);
       sp.registerUpdateHandler(physicsHandler);
       // Copies the player's rotation, which the joystick sets for each heading.
       sp.setRotation(player.getRotation());
       sp.setScale(1.8f);
       
       sp.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
       SNEEZES.add(sp);
      }
       
   	} catch (IndexOutOfBoundsException e) {  
           Log.d("EXCEPTION: ","crashed here!");
         }
   return SNEEZES;

    }


    /**
     * Arms one adult's sneeze timer off the calling thread. The constructor starts the thread
     * right away, and run looks the adult up by index and registers a one-shot TimerHandler for
     * the copied countdown. The handler itself then fires on the engine's update thread.
     */
    class AdultSneezeTHR extends Thread {

        int i = 0;
        // Taken when the thread is made, before another infection draws a new enemyTimer.
        int timer = enemyTimer;

        AdultSneezeTHR(int i) {
            super("AdultSneeze");
            this.i = i;
            // Field initializers run before this constructor body, so timer already holds the
            // copied enemyTimer when the thread starts.
            this.start();
        }

        public void run() {
            // The adult is read from the list only now, so index i must still point to it when the
            // thread runs.
            SneezeTimeHandlerADULT(timer, AdultEnemies.get(i), AdultEnemies.get(i).enemySprite);
        }
    }


    class ChildSneezeTHR extends Thread {

        int i = 0;
        // Taken when the thread is made, before another infection draws a new enemyTimer.
        int timer = enemyTimer;

        ChildSneezeTHR(int i) {
            super("ChildSneeze");
            this.i = i;
            this.start();
        }

        public void run() {
            // The list entry is read when the thread runs, not when it is created. Index i must
            // still be valid in ChildEnemies at that moment.
            SneezeTimeHandlerCHILD(timer, ChildEnemies.get(i), ChildEnemies.get(i).enemySprite);
        }
    }
	
	/***
	 * Thread that starts the sneeze timer of one elder enemy
	 */
	class ElderSneezeTHR extends Thread {

		int i = 0;
		// Taken when the thread is made, before another infection draws a new enemyTimer.
		int timer = enemyTimer;

		/**
		 * Same start-in-constructor pattern as the adult and child threads: the index is stored
		 * before start.
		 */
		ElderSneezeTHR(int index) {
			super("ElderSneeze");

			i = index;
			start();

		}

		public void run() {

			SneezeTimeHandlerELDER(timer, ElderEnemies.get(i),
					ElderEnemies.get(i).enemySprite);
			
		}
	}

    /**
     * Registers a one-shot TimerHandler of rSeconds on the engine. When it fires, the label shows
     * "!", stopEnemy halts the child at its current position and schedules its sneeze, and the
     * flags record that a child timer has finished. A ChildSneezeTHR thread calls it, not the
     * update thread.
     */
    private void SneezeTimeHandlerCHILD(float rSeconds, ChildEnemy cEnemy, MyEnemySprite enemy) {
        isChildTimerStart = true;
        Engine engine = this.getEngine();
        TimerHandler spriteTimerHandler;
        // With autoReset false the handler fires once and then stays registered but idle.
        spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                cEnemy.enemySprite.TIME_TO_SNEEZE = "!";
                cEnemy.enemySprite.timeToSneeze.setText(cEnemy.enemySprite.TIME_TO_SNEEZE);
                Log.d("CUR CHILD ENEMY DIRECTION: ", cEnemy.getDirection().toString());

                // Passes the sprite's position at the moment the timer fires, so the enemy
                // particles start where the child stopped.
                cEnemy.stopEnemy(enemy.getX(), enemy.getY(), cEnemy.getDirection());

                childSneezed = true;
                isChildTimerStart = false;
            }
        });
        engine.registerUpdateHandler(spriteTimerHandler);
    }

    /**
     * Adult counterpart of SneezeTimeHandlerCHILD, with the same steps and its own pair of flags.
     */
    private void SneezeTimeHandlerADULT(float rSeconds, AdultEnemy aEnemy, MyEnemySprite enemy) {
        isAdultTimerStart = true;
        Engine engine = this.getEngine();
        TimerHandler spriteTimerHandler;
        spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                aEnemy.enemySprite.TIME_TO_SNEEZE = "!";
                aEnemy.enemySprite.timeToSneeze.setText(aEnemy.enemySprite.TIME_TO_SNEEZE);
                Log.d("CUR ADULT ENEMY DIRECTION: ", aEnemy.getDirection().toString());
                aEnemy.stopEnemy(enemy.getX(), enemy.getY(), aEnemy.getDirection());
                adultSneezed = true;
                isAdultTimerStart = false;
            }
        });
        engine.registerUpdateHandler(spriteTimerHandler);
    }

    /**
     * Elder counterpart of SneezeTimeHandlerCHILD. The elder countdown of 0 or 1 s makes this the
     * quickest to fire.
     */
    private void SneezeTimeHandlerELDER(float rSeconds, ElderEnemy eEnemy, MyEnemySprite enemy) {
        isElderTimerStart = true;
        Engine engine = this.getEngine();
        TimerHandler spriteTimerHandler;
        spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                eEnemy.enemySprite.TIME_TO_SNEEZE = "!";
                eEnemy.enemySprite.timeToSneeze.setText(eEnemy.enemySprite.TIME_TO_SNEEZE);
                Log.d("CUR ELDER ENEMY DIRECTION: ", eEnemy.getDirection().toString());
                eEnemy.stopEnemy(enemy.getX(), enemy.getY(), eEnemy.getDirection());
                elderSneezed = true;
                isElderTimerStart = false;
            }
        });
        engine.registerUpdateHandler(spriteTimerHandler);
    }

    /**
     * Method handles all physics body markup
     *
     * @param spr - object to be marked as physical
     * @return new body generated out of sent object
     */
    private Body generateBody(Sprite spr) {
        // Density 0, elasticity 0 and friction 0.5, with the default collision bits.
        final FixtureDef FD = PhysicsFactory.createFixtureDef(0.0f, 0.00f, 0.5f);
        Body PhysicBody = PhysicsFactory.createBoxBody(mPhysicsWorld, spr, BodyDef.BodyType.DynamicBody, FD);
        return PhysicBody;
    }

    /**
     * Looks up the particle's connector now, then on the update thread unregisters it and
     * deactivates and destroys its body. The sprite stays in the scene. The gc call only requests
     * a collection.
     */
    private void removeBigSneeze(SneezeParticle spr) {
        // The lookup runs on the caller's thread at call time. If no connector exists, it is null
        // and the queued run only requests gc.
        final PhysicsConnector ballPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(spr);
        getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (ballPhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(ballPhysicsConnector);
                    // The body is deactivated before it is destroyed, so it takes no part in
                    // contacts while the connector is gone.
                    ballPhysicsConnector.getBody().setActive(false);
                    mPhysicsWorld.destroyBody(ballPhysicsConnector.getBody());
                }
                System.gc();
            }
        });
    }

    /**
     * Queues one removal per particle in the same way as removeBigSneeze. The sprites stay
     * attached and stop moving once their bodies are gone.
     */
    private void removeEnemyBigSneeze(ArrayList<EnemySneezeParticle> spr) {
        for (final EnemySneezeParticle S : spr) {
            final PhysicsConnector ballPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(S);
            getEngine().runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    if (ballPhysicsConnector != null) {
                        mPhysicsWorld.unregisterPhysicsConnector(ballPhysicsConnector);
                        ballPhysicsConnector.getBody().setActive(false);
                        mPhysicsWorld.destroyBody(ballPhysicsConnector.getBody());
                    }
                }
            });
        }
    }

    /**
     * Removes physics from an enemy sprite: its connector is unregistered and its body deactivated
     * and destroyed on the update thread. The sprite stays in the scene at its last position.
     */
    private void removeEnemyBody(MyEnemySprite S) {
        final PhysicsConnector ballPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(S);
        getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (ballPhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(ballPhysicsConnector);
                    ballPhysicsConnector.getBody().setActive(false);
                    mPhysicsWorld.destroyBody(ballPhysicsConnector.getBody());
                }
            }
        });
    }

    /**
     * Freezes a dot: it stays attached and drawn, but it gets no updates, modifiers or update
     * handlers from here on.
     */
    private void removeSmallSneeze(Sprite spr) {
        spr.setIgnoreUpdate(true);
        spr.clearEntityModifiers();
        spr.clearUpdateHandlers();
    }

    /**
     * Heap in use by this VM: total memory minus free memory as reported by Runtime. It returns −1
     * if reading fails.
     */
    public static long getUsedMemorySize() {

        long freeSize = 0L;
        long totalSize = 0L;
        long usedSize = -1L;
        try {
            Runtime info = Runtime.getRuntime();
            freeSize = info.freeMemory();
            totalSize = info.totalMemory();
            usedSize = totalSize - freeSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usedSize;
    }

    /**
     * Widens the sprite by one enemy's share, progressBarWidth / 40. With progressBarWidth at 400,
     * each call adds 10.
     */
    void updateProgressBar(Sprite progressSprite) {
        float progressBarCurWidth = progressSprite.getWidth();
        float allhumans = ENEMIES_COUNT;
        float stepProgressBarWidth = progressBarWidth / allhumans;
        progressSprite.setWidth(progressBarCurWidth + stepProgressBarWidth);
    }

    /**
     * Sets the width to value percent of progressWidth. For example, a full width of 400 at 25
     * gives 100.
     */
    private void setProgressInBar(Sprite progressSpr, float value) {
        float p = (progressWidth * value) / 100;
        progressSpr.setWidth(p);
    }


    // timer for gameover
    private void GameOverTimer(float rSeconds) {
        // After rSeconds, sets isGameOver when InfectedEnemies is empty and clears it otherwise,
        // then unregisters itself. The update handler in onLoadScene calls this on every frame in
        // which the list is empty, so several of these timers can be pending at once. Each one
        // reads the list when it fires.
        Engine engine = this.getEngine();
        TimerHandler spriteTimerHandler;
        spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                if (InfectedEnemies.isEmpty()) {
                    isGameOver = true;
                } else {
                    isGameOver = false;
                }
                // The handler removes itself, so each call decides once.
                engine.unregisterUpdateHandler(pTimerHandler);
            }
        });
        engine.registerUpdateHandler(spriteTimerHandler);
    }

	/**
	 * Builds the scene for currentLevel. It starts that level's music and makes a fresh
	 * zero-gravity world with the contact listener. It spawns the enemies of the level layout and
	 * sets the target, background, progress bar, walls, player and chase camera. It then adds the
	 * HUD, sneeze button, enemy animations and joystick, and registers the per-frame and
	 * end-of-round handlers. The enemies build their bodies in mPhysicsWorld as they are
	 * constructed, so the world must be created first.
	 */
	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());

		// A level outside 1 to 10 starts no music.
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

		// 30 physics steps per second, zero gravity for a top-down view, sleeping off, 8 velocity
		// iterations and 1 position iteration.
		mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false,
				8, 1);
		// The listener fills CONTACTED_ENEMIES, which the update handler below uses to turn
		// enemies away from walls.
		this.mPhysicsWorld.setContactListener(new EnemyContact());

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
		// generateNewAngle for every contacted body.
		BasicEnemy myEnemy2 = new BasicEnemy(this.randomInRange(30, 300),
				this.randomInRange(78, 267), ElderEnemySpr2, 2.5f, "");

		// Levels 1 and 2 share the outer else layout of 10 elders, 20 adults and 10 children.
		// Levels 3 to 9 have their own counts, and any other level, 10 included, uses the last
		// inner else, also 10/20/10.
		if ((currentLevel != 1) && (currentLevel != 2)) {
			if (currentLevel == 3) {

				for (int i = 0; i < 5; i++) {

					// Each enemy gets a clone of the region so its animation frame is its own. The
					// on-screen position comes from MyEnemySprite, whose constructor moves the
					// sprite to a random spot within its bounds.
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
				// Level 3 is mostly children: 5 elders, 5 adults and 30 children.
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

				// Level 4 is mostly adults: 8 elders, 30 adults and 2 children.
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

				// Level 5: 1 elder, 12 adults and 27 children.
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

				// Level 6: 7 elders and 33 adults. The child loop below runs zero times.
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
				// The bound is 0, so no children are made on level 6.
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

				// Level 7: 8 elders, 12 adults and 20 children.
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

				// Level 8: 8 elders, 27 adults and 5 children.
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

				// Level 9: 8 elders, 20 adults and 12 children.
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

				// Level 10 and any other level not handled above: 10 elders, 20 adults and 10
				// children.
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

			// Layout for levels 1 and 2.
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
			// Targets rise with the level: 20, 25, 30, 35, 40, 55, 65, 70, 75 and 85. A level
			// outside 1 to 10 keeps the previous value.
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
		// currentLevel is 1 to 10 here: nextLvl starts over from level 1 after level 10.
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
		// setCullingEnabled skips drawing when the sprite lies outside the camera view.
		levelBackground.setCullingEnabled(true);
		// SpriteBackground draws this sprite behind all scene children on every frame.
		this.mScene.setBackground(new SpriteBackground(0, 0, 0, levelBackground));
		// The physics world is stepped as an update handler of this scene, so it advances only
		// while this scene updates.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		/***** progress bar *****/
		progressSpr = new Sprite(-170, -274, progressTR);
		// Scene coordinates are centred near the origin. The walls span about x −460 to 452 and y
		// −230 to 306, and the HUD items sit above the top wall at y −325 to −274.
		progressWidth = progressSpr.getWidth();

		progressSpr.setCullingEnabled(true);
		// Hidden until the first infection. BigSneezeCollision and EnemyBigSneezeCollision make it
		// visible.
		progressSpr.setVisible(false);
		mScene.attachChild(progressSpr);
		/***** progress bar *****/

		// MAIN SCENE

		this.mToggleBox = false;
		// The camera follows the player below, and with bounds enabled it is limited to its bounds
		// while doing so.
		this.mBoundChaseCamera.setBoundsEnabled(true);

		// The walls and obstacles of currentLevel are built in the world made above.
		this.addBounds(CAMERA_WIDTH, CAMERA_HEIGHT, mScene);

		int startX = (CAMERA_WIDTH - this.mPlayerTextureRegion.getTileWidth())
				/ 2;
		int startY = (CAMERA_HEIGHT - this.mPlayerTextureRegion
				.getTileHeight()) / 2;

		// The player is created at the origin, inside the walls.
		this.player = new Player(0, 0, this.mPlayerTextureRegion, cursorTR);
		this.player.setScale(1.5f);

		this.player.setCullingEnabled(true);

		// The connector below calls updateChaseEntity on each physics update so the view keeps up
		// with the body.
		this.mBoundChaseCamera.setChaseEntity(player);

		// Density 0, elasticity 0 and friction 0.5, like the enemy fixtures.
		final FixtureDef playerFixtureDef = PhysicsFactory.createFixtureDef(0,
				0, 0.5f);
		// collision filter bits
		playerFixtureDef.filter.maskBits = 4;
		// With category 8 and mask 4, the player collides with walls (category and mask 15) but
		// not with enemies, which carry the same bits: 4 & 8 is 0. Sneeze particles keep Box2D's
		// default category 1, which mask 4 excludes, so they pass through the player too.
		playerFixtureDef.filter.categoryBits = 8;

		// MAKE BOX BODY
		this.mPlayerBody = PhysicsFactory
				.createBoxBody(this.mPhysicsWorld, this.player,
						BodyDef.BodyType.DynamicBody, playerFixtureDef);
		// Only the position follows the body, since rotation is false. The joystick's setRotation
		// on the sprite is therefore kept.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				player, this.mPlayerBody, true, false) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				mBoundChaseCamera.updateChaseEntity();
			}
		});
		// The joystick sets this handler's velocity alongside the body's, so the sprite is given a
		// velocity both ways.
		final PhysicsHandler physicsHandler = new PhysicsHandler(this.player);
		this.player.registerUpdateHandler(physicsHandler);

		// Inserted at child index 4 rather than appended. Enemies go in at index 3 and sneezes at
		// 1, which sets their order among the scene's children.
		this.mScene.attachChild(player, 4);

		Sprite progressBar = new Sprite(-170, -280, progressBarTextureRegion);
		progressBar.setCullingEnabled(true);
		mScene.attachChild(progressBar);

		// Runs on every scene update. It turns enemies that touch obstacles, tests live particles
		// from both sources for hits, and, once the player has sneezed, watches for the end of the
		// round.
		this.mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float v) {

				if (CONTACTED_ENEMIES != null) {
					for (Body b : CONTACTED_ENEMIES) {
						// A body stays listed until its contact ends, so it gets a new random
						// heading on every frame while it touches an obstacle.
						myEnemy2.generateNewAngle(myEnemy2, b);
					}
				}

				if (SNEEZES != null) {
					for (SneezeParticle bSneeze : SNEEZES) {
						// A particle is alive for one second from its first update. Only then does
						// it take part in hit tests.
						if (bSneeze.isAlive == true) {
							BigSneezeCollision(bSneeze);
						}
					}
				}

				if (enemySNEEZES != null) {
					for (EnemySneezeParticle ESP : enemySNEEZES) {
						// Enemy particles of the latest enemy sneeze are tested in the same way,
						// so infection can spread between enemies.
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
						// Any infected enemy already counted sets its group flag. Nothing in this
						// handler clears the flags again.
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
					// After the player's sneeze, an empty list means no countdown is pending. It
					// is also empty before the first hit lands, so the one-second delay in
					// GameOverTimer gives the particles time to hit before the list is read again.
					if (InfectedEnemies.isEmpty()) {

						GameOverTimer(1);
					}
				}
			}
		});

		/**** for the SCORE ****/
		Text target = new Text(-170, -325, this.iChooFont, "TARGET");
		// Shows the target as text, for example "20%" on level 1.
		Text targetCount = new Text(20, -325, this.iChooFontTargetCount,
				new StringBuilder().append(TARGET_PERCENTS).append("%")
						.toString());
		Text score = new Text(130, -325, this.iChooFontScore, "SCORE");

		scoreText = new ChangeableText(300, -325, this.iChooFontScoreCount,
				"XXXXX");
		// Starts from SCORE_COUNT plus BONUS_POINTS. After a won level nextLvl keeps both values,
		// and after a loss it zeroes them. The first infection then overwrites the text with
		// SCORE_COUNT alone.
		scoreText.setText(String.valueOf(SCORE_COUNT + BONUS_POINTS));
		Text area = new Text(230, -287, this.iChooFontArea, "AREA");
		// AREA shows the level number.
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
						// This handler repeats every 5 s, so the panel appears up to 5 s after
						// isGameOver is set.
						if (isGameOver) {

							// Detaching and attaching again moves the progress sprite to the end
							// of the child list. The panel attached next comes after it.
							mScene.detachChild(progressSpr);
							mScene.attachChild(progressSpr);

							Sprite sceneBackground = new Sprite(-277, -193,
									mStatisticsTR);
							sceneBackground.setCullingEnabled(true);
							mScene.attachChild(sceneBackground);

							// Win test on the truncated percent. For example, 8 of 40 infected is
							// 20 %, which passes level 1 exactly.
							if (SCORE_IN_PERCENTS >= TARGET_PERCENTS) {

								Text infectedPercent = new Text(-93, -176,
										iChooFontStatistics, "You infected "
												+ SCORE_IN_PERCENTS + "%");

								Text yourScoreIs = new Text(-145, -128,
										iChooFontStatistics,
										"and your score is " + SCORE_COUNT);

								// Integer arithmetic: a score of 120 gives 360 / 40 = 9 bonus
								// points.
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
										// Only a touch-down acts. Touch-up and move only write to
										// the log.
										case TouchEvent.ACTION_DOWN:
											// Stores the bonus of this level, not the total score.
											saveScore(String
													.valueOf(BONUS_POINTS));
											// The loading scene replaces the game scene on screen.
											// The game scene stays in mScene until nextLvl clears
											// it.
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
								// With binding on, a touch that starts on an area keeps being
								// delivered to it as the finger moves.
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
											// false makes the loading scene show level 1, and its
											// button makes nextLvl restart from there.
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
							// The panel is shown once; the timer stops here.
							mScene.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		// Button to sneeze
		sneezeButton = new Sprite(287, 138, mOnScreenSneezButton) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// One sneeze per level. The flag makes every later touch only return true.
				int eventAction = pSceneTouchEvent.getAction();

				switch (eventAction) {
				case TouchEvent.ACTION_DOWN:

					// SNEEZING
					if (!isSneezeBtnPress) {
						// High damping brings the player almost to a stop. From here on the
						// joystick handler ignores input because GenerateSneeze sets
						// isSneezingNow.
						mPlayerBody.setLinearDamping(50.0f);
						// Replaces the sheet before the animation starts, so tiles 0 to 3 show
						// sneeze frames.
						changePlayerSprite();
						// Plays tiles 0 to 3 at 100 ms each, without looping.
						player.animate(new long[] { 100, 100, 100, 100 }, 0, 3,
								false);
						GenerateSneeze();

						isSneezeBtnPress = true;

						// The index range 0 to 11 matches the twelve loaded sneeze sounds.
						int randId = randomInRange(0, 11);
						SneezeSounds.get(randId).play();

						// The joystick is hidden for the rest of the level. nextLvl's
						// clearChildScene removes it.
						analogOnScreenControl.setVisible(false);

						// The button is hidden and stops updating but stays registered as a touch
						// area. The isSneezeBtnPress check is what blocks a second sneeze.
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
				return true;
			}
		};

		sneezeButton.setCullingEnabled(true);
		sneezeButton.setAlpha(0.7f);

		mScene.attachChild(sneezeButton);
		mScene.registerTouchArea(sneezeButton);
		mScene.setTouchAreaBindingEnabled(true);

		Log.d("Array count", String.valueOf(ElderEnemies.size()));

		// Elders loop all 12 frames at 330 ms each, slower than the other kinds.
		for (ElderEnemy e : ElderEnemies) {
			e.enemySprite.animate(new long[] { 330, 330, 330, 330, 330, 330,
					330, 330, 330, 330, 330, 330 }, 0, 11, true);
			this.mScene.attachChild(e.enemySprite, 3);
		}

		for (AdultEnemy e : AdultEnemies) {
			// Adults loop frames 0 to 4 at 190 ms each.
			e.enemySprite.animate(new long[] { 190, 190, 190, 190, 190 }, 0, 4,
					true);
			this.mScene.attachChild(e.enemySprite, 3);
		}

		for (ChildEnemy e : ChildEnemies) {
			// Children loop all 8 frames at 130 ms each.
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
					// Receives the knob offset, each axis from −1 to 1. While the player has not
					// sneezed, the velocity is the offset times PLAYER_VELOCITY (6), so a full
					// deflection moves at 6 on that axis.
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {

						// After the sneeze, isSneezingNow stays true until nextLvl, so the
						// joystick has no effect for the rest of the level.
						if ((!isSneezingNow)) {
							physicsHandler.setVelocity(pValueX * PLAYER_VELOCITY, pValueY * PLAYER_VELOCITY);
							mPlayerBody.setLinearVelocity(pValueX * PLAYER_VELOCITY,
									pValueY * PLAYER_VELOCITY);

							final PlayerDirection direction = this
									.getPlayerDirection(pValueX, pValueY);
							// The rotation and animation are restarted only when the sector
							// changes, so holding the knob in one sector does not restart the walk
							// cycle.
							if (direction != TileActivity.this.playerDirection) {
								playerDirection = direction;

								switch (TileActivity.this.playerDirection) {
								case NONE:
									// NONE shows the standing tile and stops the body.
									// lastPlayerDirection keeps the previous heading.
									TileActivity.this.player.stopAnimation();
									TileActivity.this.player
											.setCurrentTileIndex(0);
									mPlayerBody.setLinearVelocity(0, 0);

									break;
								case UP:
									TileActivity.this.player.setRotation(88);
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									lastPlayerDirection = PlayerDirection2.UP;
									break;
								case DOWN:
									TileActivity.this.player.setRotation(267);
									lastPlayerDirection = PlayerDirection2.DOWN;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;
								case LEFT:
									TileActivity.this.player.setRotation(0);
									lastPlayerDirection = PlayerDirection2.LEFT;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;
								case RIGHT:
									TileActivity.this.player.setRotation(-180);
									lastPlayerDirection = PlayerDirection2.RIGHT;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;

								case LEFT_DOWN:
									TileActivity.this.player.setRotation(315);
									lastPlayerDirection = PlayerDirection2.LEFT_DOWN;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;

								case LEFT_UP:
									TileActivity.this.player.setRotation(45);
									lastPlayerDirection = PlayerDirection2.LEFT_UP;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;

								case RIGHT_DOWN:
									TileActivity.this.player.setRotation(230);
									lastPlayerDirection = PlayerDirection2.RIGHT_DOWN;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;

								case RIGHT_UP:
									TileActivity.this.player.setRotation(130);
									lastPlayerDirection = PlayerDirection2.RIGHT_UP;
									TileActivity.this.player.animate(
											ANIMATE_DURATION, 1, 6, true);
									break;
								}
							}

						}

					}

					// Maps the knob offset to one of eight 45° sectors of getAngle: UP 68 to 113,
					// LEFT 158 to 203, DOWN 248 to 293, RIGHT below 23 or above 338, and the
					// diagonals in between. Example: (0, −1) gives atan2 −π/2, which becomes 90°,
					// so UP.
					private PlayerDirection getPlayerDirection(
							final float pValueX, final float pValueY) {

						// The knob at rest gives NONE, which stops the player.
						if (pValueX == 0 && pValueY == 0) {
							return PlayerDirection.NONE;
						} else {

							final double angle = TileActivity.this.getAngle(
									pValueX, pValueY);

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
								// Reached only for angles exactly on a sector edge, such as 68,
								// 113 or 338, because isBetween excludes both ends.
								return PlayerDirection.NONE;
							}
						}
					}

					@Override
					public void onControlClick(
							final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});
		// Standard alpha blending, so the 0.5 alpha below makes the base half transparent.
		this.analogOnScreenControl.getControlBase().setBlendFunction(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.analogOnScreenControl.getControlBase().setAlpha(0.5f);
		// Scaling about (0, 128) grows the base from its left edge at that height.
		this.analogOnScreenControl.getControlBase().setScaleCenter(0, 128);
		this.analogOnScreenControl.getControlBase().setScale(1.25f);
		this.analogOnScreenControl.getControlKnob().setScale(1.25f);
		this.analogOnScreenControl.refreshControlKnobPosition();

		// The joystick is set as a child scene of the game scene, and nextLvl removes it with
		// clearChildScene.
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
	
/**
 * Builds the between-levels scene: the title and target of the level about to be loaded, a "Get
 * sneezing" button, a divider line and a random fact. It runs while currentLevel still holds the
 * level just played. The button then calls nextLvl with the same isWIN.
 */
public Scene makeLoadingScene(final boolean isWIN) {
		
		// This local hides the field, so the game scene stays in the field until nextLvl clears
		// it.
		Scene mScene = new Scene();
		final Sprite levelBackground = new Sprite(0, 0, backgroundLevel);
		mScene.setBackground(new SpriteBackground(0, 0, 0, levelBackground));

		if (!isWIN || currentLevel == 10){ //game over or level 10 won: start over from level 1
			final Text textlevelName = new Text (-173, -168, iChooFontLOAD, "Level 1 - The Street");
			mScene.attachChild(textlevelName);		
			
			final Text levelTarget = new Text(-240, -110, iChooFontLOAD, "Infect over 20% of the area!");	
			mScene.attachChild(levelTarget);
		} else {
			final Text levelTarget = new Text(-170, -325, iChooFontLOAD, "TARGET");	
			
			// currentLevel still holds the level just won, so the title shown is for currentLevel
			// + 1.
			if (currentLevel == 1){
				final Text textlevelName = new Text (-173, -168, iChooFontLOAD, "Level 2 - The City");				
				mScene.attachChild(textlevelName);		
					
				final Text levelTarget2 = new Text(-240, -110, iChooFontLOAD, "Infect over 25% of the area!");	
				mScene.attachChild(levelTarget2);
			} else if (currentLevel == 2){
				final Text textlevelName = new Text (-173, -168, iChooFontLOAD, "Level 3 - The Nursery");				
				mScene.attachChild(textlevelName);	
				
				final Text levelTarget2 = new Text(-240, -110, iChooFontLOAD, "Infect over 30% of the area!");	
				mScene.attachChild(levelTarget2);
			} else if (currentLevel == 3){
				final Text textlevelName = new Text (-173, -168, iChooFontLOAD, "Level 4 - The Station");				
				mScene.attachChild(textlevelName);		
				
				final Text levelTarget2 = new Text(-240, -110, iChooFontLOAD, "Infect over 35% of the area!");	
				mScene.attachChild(levelTarget2);
			} else if (currentLevel == 4){
				final Text textlevelName = new Text (-173, -168, iChooFontLOAD, "Level 5 - The Arcade");				
				mScene.attachChild(textlevelName);		
				
				final Text levelTarget2 = new Text(-240, -110, iChooFontLOAD, "Infect over 40% of the area!");	
				mScene.attachChild(levelTarget2);
			} else if (currentLevel == 5){
				final Text textlevelName = new Text (-173, -168, iChooFontLOAD, "Level 6 - The Factory");				
				mScene.attachChild(textlevelName);		
				
				final Text levelTarget2 = new Text(-240, -110, iChooFontLOAD, "Infect over 55% of the area!");	
				mScene.attachChild(levelTarget2);
			} else if (currentLevel == 6){
				final Text textlevelName = new Text (-173, -168, iChooFontLOAD, "Level 7 - The Park");				
				mScene.attachChild(textlevelName);		
				
				final Text levelTarget2 = new Text(-240, -110, iChooFontLOAD, "Infect over 65% of the area!");	
				mScene.attachChild(levelTarget2);
			} else if (currentLevel == 7){
				final Text textlevelName = new Text (-173, -168, iChooFontLOAD, "Level 8 - The Harbour");				
				mScene.attachChild(textlevelName);		
				
				final Text levelTarget2 = new Text(-240, -110, iChooFontLOAD, "Infect over 70% of the area!");	
				mScene.attachChild(levelTarget2);
			} else if (currentLevel == 8){
				final Text textlevelName = new Text (-173, -168, iChooFontLOAD, "Level 9 - The Library");				
				mScene.attachChild(textlevelName);		
				
				final Text levelTarget2 = new Text(-240, -110, iChooFontLOAD, "Infect over 75% of the area!");	
				mScene.attachChild(levelTarget2);
			} else if (currentLevel == 9){
				final Text textlevelName = new Text (-173, -168, iChooFontLOAD, "Level 10 - The Camp");				
				mScene.attachChild(textlevelName);		
				
				final Text levelTarget2 = new Text(-240, -110, iChooFontLOAD, "Infect over 85% of the area!");	
				mScene.attachChild(levelTarget2);
			}
		}
		
		final Text lostWinText = new Text(-85, -5, iChooFontButtonLOAD, "Get sneezing >");
		mScene.attachChild(lostWinText);
		
		final Line topLine = new Line(-290, -40, 370, -40);
	    topLine.setColor(1, 1, 1);
	    mScene.attachChild(topLine);

		final Sprite buttonNext = new Sprite(-100, -7, button) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// nextLvl detaches children, drops the physics world and rebuilds the level,
					// so it is queued to the update thread instead of running on the touch thread.
					mEngine.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {
							nextLvl(isWIN);							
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
		
		final Sprite boxSpr = new Sprite(-380,73, boxTR);
		mScene.attachChild(boxSpr);
		
		final Text factText = new Text(-85, 80, iChooFontLOAD, "Did you know?...");
		mScene.attachChild(factText);
		
		// The index runs from 0 to SomeFacts.length − 1, so every fact can be chosen.
		final Text factText2 = new Text(-320, 145, iChooFontFacts, SomeFacts[randomInRange(0, SomeFacts.length - 1)]);
		mScene.attachChild(factText2);
	
		return mScene;

	}

/**
 * Tears down the current level and builds the next. It sets currentLevel and the scores, stops the
 * music and resets the progress bar, counters and enemy lists. It then clears the game scene's
 * children, touch areas and child scene, removes every engine update handler and drops the physics
 * world. Last it restores the player sheet, calls onLoadScene and shows the new scene.
 */
private void nextLvl(boolean isWin) {
	
	// A loss or a won level 10 sets the level to 0 so the increment below makes it 1. Any other
	// win just advances it by one.
	if (!isWin || currentLevel == 10)
	{		
		//restart from level 1
		currentLevel = 0;
		
		// Scores are reset only on a restart. A win carries SCORE_COUNT and BONUS_POINTS into the
		// next level.
		SCORE_COUNT = 0;
		BONUS_POINTS = 0;
	}	
	
	//next level start
	currentLevel++;
	
	// Allows one new sneeze in the next level.
	isSneezeBtnPress = false;
	
	//Stop music
	if(BackgroundLevelMusic.isPlaying()){
		BackgroundLevelMusic.stop();
	}
	if(BackgroundLevelMusic2.isPlaying()){
		BackgroundLevelMusic2.stop();
	}
	if(BackgroundLevelMusic3.isPlaying()){
		BackgroundLevelMusic3.stop();
	}
	if(BackgroundLevelMusic4.isPlaying()){
		BackgroundLevelMusic4.stop();
	}
	if(BackgroundLevelMusic5.isPlaying()){
		BackgroundLevelMusic5.stop();
	}
	if(BackgroundLevelMusic6.isPlaying()){
		BackgroundLevelMusic6.stop();
	}
	if(BackgroundLevelMusic7.isPlaying()){
		BackgroundLevelMusic7.stop();
	}
	if(BackgroundLevelMusic8.isPlaying()){
		BackgroundLevelMusic8.stop();
	}
	if(BackgroundLevelMusic9.isPlaying()){
		BackgroundLevelMusic9.stop();
	}
	if(BackgroundLevelMusic10.isPlaying()){
		BackgroundLevelMusic10.stop();
	}
	//Clear progress bar
	progressSpr.setWidth(0);
	progressWidth = 0;

	infectedCount = 0;

	// Kill all enemies now
	ElderEnemies.clear();
	AdultEnemies.clear();
	// onLoadScene appends the new layout to these lists, so they must be empty before it runs or
	// the old enemies would stay listed.
	ChildEnemies.clear();
	SCORE_IN_PERCENTS = 0;
	
	// mScene here is the field, the game scene that was replaced on screen by the loading scene.
	mScene.detachChildren();
	mScene.clearChildScene();
	mScene.clearTouchAreas();
	// Removes every handler registered on the engine, including pending sneeze timers,
	// GameOverTimer instances, particle timers and the FPSLogger. onLoadScene registers a new
	// FPSLogger.
	mEngine.clearUpdateHandlers();
	// The connectors are cleared and the field is set to null. The old world's bodies are not
	// destroyed one by one here, and onLoadScene creates a new world.
	mPhysicsWorld.clearPhysicsConnectors();
	mPhysicsWorld = null;		
	
	// Reset link array
	InfectedEnemies.clear();

	// Init variables
	isGameOver = false;
	isSneezingNow = false;

	// The next level starts with the walking sheet in place of the sneeze frames.
	restorePlayerSprite();
	
	// Builds the next level's scene into the mScene field.
	final Scene newLevelScene = onLoadScene();

	mEngine.setScene(newLevelScene);	
}

	/**
	 * Empties the world: it clears the connectors, then destroys each joint and then each body
	 * returned by the world's iterators. Joints go first because destroying a body in Box2D also
	 * removes the joints attached to it.
	 */
	public void resetPhysics() {
		mPhysicsWorld.getPhysicsConnectorManager().clear();
		for (final Iterator<Joint> i = mPhysicsWorld.getJoints(); i.hasNext();) {
			final Joint j = i.next();
			if (j != null)
				mPhysicsWorld.destroyJoint(j);
		}
		for (final Iterator<Body> i = mPhysicsWorld.getBodies(); i.hasNext();) {
			final Body b = i.next();
			if (b != null)
				mPhysicsWorld.destroyBody(b);
		}
	}

	/**
	 * True when value lies strictly between the two bounds, which may be given in either order. A
	 * value equal to a bound gives false. Examples: (68, 113, 90) and (113, 68, 90) both return
	 * true, and (68, 113, 68) returns false.
	 */
	public boolean isBetween(final int first, final int second,final double value){
		
		if(second > first){
			if(value > first  && value < second){
				return true;
			}
		}else{
			if(value > second && value < first){
				return true;
			}
		}
		return false;
	}
	
	
	// Angle in degrees, measured clockwise
	private double getAngle(final float x, final float y) {
		// On screen y grows downward, so the result reads right 0 or 360, up 90, left 180 and down
		// 270. Example: (1, −1) gives atan2 −π/4, which is negated to 45°.
		double inRads = Math.atan2(y, x);
		if (inRads < 0) {
			inRads = Math.abs(inRads);
		} else {
			inRads = (2 * Math.PI) - inRads;
		}
		// (1, 0) gives atan2 0, which takes the else branch and becomes 2π, so the result is 360
		// rather than 0.
		return Math.toDegrees(inRads);
	}

	@Override
	public void onLoadComplete() {	
	}
	//REGION Change player sprite
	private void changePlayerSprite() {
		mBitmapTextureAtlasPlayer.clearTextureAtlasSources();
		// 4×1 tiles put at (40, 50), where the player's 5×2 region starts, so its tiles 0 to 3
		// show the four sneeze frames. The old sources are cleared first so the new sheet replaces
		// rather than overlaps them.
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasPlayer, this, "playerSneezing4.png", 40, 50, 4, 1);		
	}
	
	/**
	 * Puts the walking sheet back at the same spot and in the same 5×2 grid as the player's
	 * region. nextLvl calls this before building the next level.
	 */
	private void restorePlayerSprite() {
		mBitmapTextureAtlasPlayer.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasPlayer, this, "player15.png", 40, 50, 5, 2);	
	}
	//END REGION
	
	//REGION Change enemy sprite
	private void changeAdultSprite(){
		// Replaces the adult atlas contents with the 3×1 sneezing sheet at (25, 50). Every adult's
		// cloned region reads from this one atlas, so all adults change at once.
		this.mBitmapTextureAtlasAdult.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasAdult, this, "adultSneezing.png", 25, 50, 3, 1);		
	}
	//END REGION

	// Builds the boundary walls and the obstacles of the current level and adds them
	// to the physics world and the scene.
	private void addBounds(float cameraWidth, float cameraHeight, Scene sc) {
		// Bottom wall width. The top wall takes cameraWidth and the side walls cameraHeight, so
		// the walls enclose about x −460 to 452 and y −230 to 306.
		float maxwidth = 930;
		// Add rectangles that define the boundary of the game
		Rectangle myRect = new Rectangle(-450, 304, maxwidth, 2); // bottom
		// The walls are invisible, and their colour only shows if they are made visible.
		myRect.setVisible(false);
		myRect.setColor(0, 240, 0);
		Rectangle myRect2 = new Rectangle(-460, -230, cameraWidth, 2); // top
		myRect2.setVisible(false);
		myRect2.setColor(0, 240, 0);
		Rectangle myRect3 = new Rectangle(-460, -230, 2, cameraHeight); // left
		myRect3.setVisible(false);
		myRect3.setColor(0, 240, 0);
		Rectangle myRect4 = new Rectangle(450, -230, 2, cameraHeight); // right
		myRect4.setVisible(false);
		myRect4.setColor(0, 240, 0);

		// The four wall rectangles only get bodies inside a level branch. Each branch builds its
		// own FixtureDef with the same settings.
		if (currentLevel == 1) {
			Rectangle myRect5 = new Rectangle(73, -67, 178, 77);
			myRect5.setVisible(false);
			myRect5.setColor(0, 240, 0, 30);
			Rectangle myRect5b = new Rectangle(-465, -125, 123, 94);
			myRect5b.setVisible(false);
			myRect5b.setColor(0, 240, 0, 30);

			Rectangle myRect5c = new Rectangle(385, -68, 92, 143);
			myRect5c.setVisible(false);
			myRect5c.setColor(0, 240, 0, 30);

			Rectangle myRect5d = new Rectangle(-116, -123, 94, 38);
			myRect5d.setVisible(false);
			myRect5d.setColor(0, 240, 0, 30);

			Rectangle myRect5e = new Rectangle(-135, 157, 71, 82);
			myRect5e.setVisible(false);
			myRect5e.setColor(0, 240, 0, 30);

			Rectangle myRect5f = new Rectangle(-65, 157, 74, 153);
			myRect5f.setVisible(false);
			myRect5f.setColor(0, 240, 0, 30);

			// Density 0, elasticity 0 and friction 1. Category and mask 15 cover bits 1, 2, 4 and
			// 8, so walls collide with the player and enemies (category 8, mask 4) and with sneeze
			// particles (default category 1).
			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			// The contact listener compares user data against the literal "Obstacle", so the tag
			// must be exactly this string.
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");
			Body bRect5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5, BodyType.StaticBody, FIXTURE_DEF);
			bRect5.setUserData("Obstacle");
			Body bRect5b = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5b, BodyType.StaticBody, FIXTURE_DEF);
			bRect5b.setUserData("Obstacle");
			Body bRect5c = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5c, BodyType.StaticBody, FIXTURE_DEF);
			bRect5c.setUserData("Obstacle");
			Body bRect5d = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5d, BodyType.StaticBody, FIXTURE_DEF);
			bRect5d.setUserData("Obstacle");
			Body bRect5e = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5e, BodyType.StaticBody, FIXTURE_DEF);
			bRect5e.setUserData("Obstacle");
			Body bRect5f = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5f, BodyType.StaticBody, FIXTURE_DEF);
			bRect5f.setUserData("Obstacle");

			// The bodies were built from the rectangles above. Attaching them only puts the
			// invisible shapes in the scene.
			sc.attachChild(myRect);
			sc.attachChild(myRect2);
			sc.attachChild(myRect3);
			sc.attachChild(myRect4);
			sc.attachChild(myRect5);
			sc.attachChild(myRect5b);
			sc.attachChild(myRect5c);
			sc.attachChild(myRect5d);
			sc.attachChild(myRect5e);
			sc.attachChild(myRect5f);
		} else if (currentLevel == 2) {
			// Level 2 adds nine obstacle boxes, including a 900-wide strip at y 213 across most of
			// the floor.
			Rectangle myRect5 = new Rectangle(140, -230, 148, 77);
			myRect5.setVisible(false);
			myRect5.setColor(0, 240, 0, 30);

			Rectangle myRect5b = new Rectangle(-274, -230, 148, 77);
			myRect5b.setVisible(false);
			myRect5b.setColor(0, 240, 0, 30);

			Rectangle myRect5c = new Rectangle(-60, -90, 70, 124);
			myRect5c.setVisible(false);
			myRect5c.setColor(0, 240, 0, 30);

			Rectangle myRect5d = new Rectangle(-465, -90, 70, 124);
			myRect5d.setVisible(false);
			myRect5d.setColor(0, 240, 0, 30);

			Rectangle myRect5e = new Rectangle(385, -90, 69, 124);
			myRect5e.setVisible(false);
			myRect5e.setColor(0, 240, 0, 30);

			Rectangle myRect5f = new Rectangle(-116, -123, 94, 38);
			myRect5f.setVisible(false);
			myRect5f.setColor(0, 240, 0, 30);

			Rectangle myRect5g = new Rectangle(-135, 157, 71, 82);
			myRect5g.setVisible(false);
			myRect5g.setColor(0, 240, 0, 30);

			Rectangle myRect5h = new Rectangle(-98, 177, 200, 118);
			myRect5h.setVisible(false);
			myRect5h.setColor(0, 240, 0, 30);

			Rectangle myRect5i = new Rectangle(-450, 213, 900, 75);
			myRect5i.setVisible(false);
			myRect5i.setColor(0, 240, 0, 30);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");
			Body bRect5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5, BodyType.StaticBody, FIXTURE_DEF);
			bRect5.setUserData("Obstacle");
			Body bRect5b = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5b, BodyType.StaticBody, FIXTURE_DEF);
			bRect5b.setUserData("Obstacle");
			Body bRect5d = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5d, BodyType.StaticBody, FIXTURE_DEF);
			bRect5d.setUserData("Obstacle");
			Body bRect5e = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5e, BodyType.StaticBody, FIXTURE_DEF);
			bRect5e.setUserData("Obstacle");
			Body bRect5f = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5f, BodyType.StaticBody, FIXTURE_DEF);
			bRect5f.setUserData("Obstacle");
			Body bRect5c = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5c, BodyType.StaticBody, FIXTURE_DEF);
			bRect5c.setUserData("Obstacle");
			Body bRect5h = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5h, BodyType.StaticBody, FIXTURE_DEF);
			bRect5h.setUserData("Obstacle");
			Body bRect5i = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5i, BodyType.StaticBody, FIXTURE_DEF);
			bRect5i.setUserData("Obstacle");

			sc.attachChild(myRect);
			sc.attachChild(myRect2);
			sc.attachChild(myRect3);
			sc.attachChild(myRect4);
			sc.attachChild(myRect5);
			sc.attachChild(myRect5b);
			sc.attachChild(myRect5d);
			sc.attachChild(myRect5e);
			sc.attachChild(myRect5f);
			sc.attachChild(myRect5c);
			sc.attachChild(myRect5h);
			sc.attachChild(myRect5i);
		} else if (currentLevel == 3) {
			// Level 3 uses small 29×29 boxes marked as chairs together with larger tables.
			Rectangle myRect5 = new Rectangle(-112, -78, 55, 105);
			myRect5.setVisible(false);
			myRect5.setColor(0, 240, 0, 30);

			Rectangle myRect5b = new Rectangle(44, -74, 55, 105);
			myRect5b.setVisible(false);
			myRect5b.setColor(0, 240, 0, 30);

			Rectangle myRect5c = new Rectangle(-316, -150, 55, 105);
			myRect5c.setVisible(false);
			myRect5c.setColor(0, 240, 0, 30);

			Rectangle myRect5d = new Rectangle(345, 148, 64, 111);
			myRect5d.setVisible(false);
			myRect5d.setColor(0, 240, 0, 30);

			Rectangle myRect5dc = new Rectangle(311, 187, 29, 29); // chair
			myRect5dc.setVisible(false);
			myRect5dc.setColor(0, 240, 0, 30);

			Rectangle myRect5db = new Rectangle(-57, 162, 29, 29); // chair
			myRect5db.setVisible(false);
			myRect5db.setColor(0, 240, 0, 30);

			Rectangle myRect5df = new Rectangle(-97, -124, 29, 29); // chair
			myRect5df.setVisible(false);
			myRect5df.setColor(0, 240, 0, 30);

			Rectangle myRect5dd = new Rectangle(200, -164, 29, 29); // chair
			myRect5dd.setVisible(false);
			myRect5dd.setColor(0, 240, 0, 30);

			Rectangle myRect5da = new Rectangle(110, 10, 29, 29); // chair
			myRect5da.setVisible(false);
			myRect5da.setColor(0, 240, 0, 30);

			Rectangle myRect5e = new Rectangle(42, -130, 205, 55);
			myRect5e.setVisible(false);
			myRect5e.setColor(0, 240, 0, 30);

			Rectangle myRect5f = new Rectangle(-135, 157, 71, 82);
			myRect5f.setVisible(false);
			myRect5f.setColor(0, 240, 0, 30);

			Rectangle myRect5g = new Rectangle(-118, 131, 54, 117);
			myRect5g.setVisible(false);
			myRect5g.setColor(0, 240, 0, 30);

			Rectangle myRect5h = new Rectangle(-360, 105, 70, 50);
			myRect5h.setVisible(false);
			myRect5h.setColor(0, 240, 0, 30);

			Rectangle myRect5i = new Rectangle(95, 140, 70, 27);
			myRect5i.setVisible(false);
			myRect5i.setColor(0, 240, 0, 30);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");
			Body bRect5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5, BodyType.StaticBody, FIXTURE_DEF);
			bRect5.setUserData("Obstacle");
			Body bRect5c = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5c, BodyType.StaticBody, FIXTURE_DEF);
			bRect5c.setUserData("Obstacle");
			Body bRect5d = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5d, BodyType.StaticBody, FIXTURE_DEF);
			bRect5d.setUserData("Obstacle");
			Body bRect5e = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5e, BodyType.StaticBody, FIXTURE_DEF);
			bRect5e.setUserData("Obstacle");
			Body bRect5f = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5f, BodyType.StaticBody, FIXTURE_DEF);
			bRect5f.setUserData("Obstacle");
			Body bRect5g = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5g, BodyType.StaticBody, FIXTURE_DEF);
			bRect5g.setUserData("Obstacle");
			Body bRect5b = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5b, BodyType.StaticBody, FIXTURE_DEF);
			bRect5b.setUserData("Obstacle");
			Body bRect5dc = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5dc, BodyType.StaticBody, FIXTURE_DEF);
			bRect5dc.setUserData("Obstacle");
			Body bRect5db = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5db, BodyType.StaticBody, FIXTURE_DEF);
			bRect5db.setUserData("Obstacle");
			Body bRect5df = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5df, BodyType.StaticBody, FIXTURE_DEF);
			bRect5df.setUserData("Obstacle");
			Body bRect5dd = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5dd, BodyType.StaticBody, FIXTURE_DEF);
			bRect5dd.setUserData("Obstacle");
			Body bRect5da = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5da, BodyType.StaticBody, FIXTURE_DEF);
			bRect5da.setUserData("Obstacle");
			Body bRect5h = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5h, BodyType.StaticBody, FIXTURE_DEF);
			bRect5h.setUserData("Obstacle");
			Body bRect5i = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5i, BodyType.StaticBody, FIXTURE_DEF);
			bRect5i.setUserData("Obstacle");

			sc.attachChild(myRect);
			sc.attachChild(myRect2);
			sc.attachChild(myRect3);
			sc.attachChild(myRect4);
			sc.attachChild(myRect5);
			sc.attachChild(myRect5c);
			sc.attachChild(myRect5d);
			sc.attachChild(myRect5e);
			sc.attachChild(myRect5g);
			sc.attachChild(myRect5b);
			sc.attachChild(myRect5h);
			sc.attachChild(myRect5i);
			sc.attachChild(myRect5dc);
			sc.attachChild(myRect5db);
			sc.attachChild(myRect5df);
			sc.attachChild(myRect5dd);
			sc.attachChild(myRect5da);
		} else if (currentLevel == 4) {
			// Level 4 has four large boxes along the left and right edges.
			Rectangle myRect5 = new Rectangle(-460, -165, 415, 115);
			myRect5.setVisible(false);
			myRect5.setColor(0, 240, 0, 30);

			Rectangle myRect5b = new Rectangle(-460, 180, 420, 115);
			myRect5b.setVisible(false);
			myRect5b.setColor(0, 240, 0, 30);

			Rectangle myRect5c = new Rectangle(350, 102, 114, 75);
			myRect5c.setVisible(false);
			myRect5c.setColor(0, 240, 0, 30);

			Rectangle myRect5d = new Rectangle(350, -43, 118, 75);
			myRect5d.setVisible(false);
			myRect5d.setColor(0, 240, 0, 30);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");
			Body bRect5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5, BodyType.StaticBody, FIXTURE_DEF);
			bRect5.setUserData("Obstacle");
			Body bRect5b = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5b, BodyType.StaticBody, FIXTURE_DEF);
			bRect5b.setUserData("Obstacle");
			Body bRect5c = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5c, BodyType.StaticBody, FIXTURE_DEF);
			bRect5c.setUserData("Obstacle");
			Body bRect5d = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5d, BodyType.StaticBody, FIXTURE_DEF);
			bRect5d.setUserData("Obstacle");

			sc.attachChild(myRect);
			sc.attachChild(myRect2);
			sc.attachChild(myRect3);
			sc.attachChild(myRect4);
			sc.attachChild(myRect5);
			sc.attachChild(myRect5b);
			sc.attachChild(myRect5c);
			sc.attachChild(myRect5d);
		} else if (currentLevel == 5) {
			// Level 5 has six boxes, three of them 120×60 stacked at x 163.
			Rectangle myRect5 = new Rectangle(-450, -137, 260, 106);
			myRect5.setVisible(false);
			myRect5.setColor(0, 240, 0, 30);

			Rectangle myRect5b = new Rectangle(-460, 95, 260, 106);
			myRect5b.setVisible(false);
			myRect5b.setColor(0, 240, 0, 30);

			Rectangle myRect5c = new Rectangle(163, 43, 120, 60);
			myRect5c.setVisible(false);
			myRect5c.setColor(0, 240, 0, 30);

			Rectangle myRect5d = new Rectangle(163, -107, 120, 60);
			myRect5d.setVisible(false);
			myRect5d.setColor(0, 240, 0, 30);

			Rectangle myRect5e = new Rectangle(163, 210, 120, 60);
			myRect5e.setVisible(false);
			myRect5e.setColor(0, 240, 0, 30);

			Rectangle myRect5f = new Rectangle(-55, -233, 120, 80);
			myRect5f.setVisible(false);
			myRect5f.setColor(0, 240, 0, 30);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");
			Body bRect5 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5, BodyType.StaticBody, FIXTURE_DEF);
			bRect5.setUserData("Obstacle");
			Body bRect5b = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5b, BodyType.StaticBody, FIXTURE_DEF);
			bRect5b.setUserData("Obstacle");
			Body bRect5c = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5c, BodyType.StaticBody, FIXTURE_DEF);
			bRect5c.setUserData("Obstacle");
			Body bRect5d = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5d, BodyType.StaticBody, FIXTURE_DEF);
			bRect5d.setUserData("Obstacle");
			Body bRect5e = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5e, BodyType.StaticBody, FIXTURE_DEF);
			bRect5e.setUserData("Obstacle");
			Body bRect5f = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5f, BodyType.StaticBody, FIXTURE_DEF);
			bRect5f.setUserData("Obstacle");

			sc.attachChild(myRect);
			sc.attachChild(myRect2);
			sc.attachChild(myRect3);
			sc.attachChild(myRect4);
			sc.attachChild(myRect5);
			sc.attachChild(myRect5b);
			sc.attachChild(myRect5c);
			sc.attachChild(myRect5d);
			sc.attachChild(myRect5e);
			sc.attachChild(myRect5f);
		} else if (currentLevel == 6) {

			// From level 6 on, obstacles are polygons given as flat x, y lists, each closed by a
			// drawChain method whose point count must match. drawChain1 and drawChain2 take 4
			// points, drawChain3 takes 5, drawChain4 7 and drawChain5 8. TV1 has 8 values, so 4
			// points.
			float[] TV1 = { 148, -58, 149, -100, 271, -104, 268, -51 };

			float[] TV2 = { 335, -233, 338, -176, 376, -179, 376, -228 };

			float[] cupboard = { -443, -76, -301, -78, -173, -81, -88, -142,
					-81, -232 };

			float[] bed = { -458, 211, -414, 211, -408, 167, -360, 171, -360,
					254, -321, 255, -319, 297 };

			float[] bath = { -21, 298, -15, 93, -34, 94, -41, 20, 61, 17, 60,
					91, 40, 93, 36, 295 };

			float[] cupboard2 = { 347, 293, 348, 233, 308, 230, 299, 147, 443,
					145 };

			Rectangle myRect5 = new Rectangle(-460, -250, 320, 159);
			myRect5.setVisible(true);
			myRect5.setColor(0, 240, 0, 30);

			Rectangle myRect5c = new Rectangle(-140, -250, 30, 140);
			myRect5c.setVisible(true);
			myRect5c.setColor(0, 240, 0, 30);

			Rectangle myRect5d = new Rectangle(-110, -250, 15, 123);
			myRect5d.setVisible(true);
			myRect5d.setColor(0, 240, 0, 30);

			Rectangle myRect5e = new Rectangle(5, 85, 50, 210);
			myRect5e.setVisible(true);
			myRect5e.setColor(0, 240, 0, 30);

			Rectangle myRect5f = new Rectangle(0, 0, 3, 3); // debug marker
			myRect5f.setVisible(true);
			myRect5f.setColor(255, 0, 0);

			Line myRect5g = new Line(74, 29, 74.5f, 50f);
			myRect5g.setVisible(true);
			myRect5g.setColor(0, 240, 0, 30);

			Rectangle myRect5i = new Rectangle(10, 10, 3, 3);
			myRect5i.setVisible(true);
			myRect5i.setColor(255, 143, 87);
			Rectangle myRect5j = new Rectangle(-10, 10, 5, 5);
			myRect5j.setVisible(true);
			myRect5j.setColor(66, 34, 43);
			Rectangle myRect5k = new Rectangle(10, -10, 7, 7);
			myRect5k.setVisible(true);
			myRect5k.setColor(134, 24, 0);
			Rectangle myRect5l = new Rectangle(-10, -10, 9, 9);
			myRect5l.setVisible(true);
			myRect5l.setColor(0, 0, 100);

			Line myRect5m = new Line(135.5f, 52f, 134f , 25.5f);
			myRect5m.setVisible(true);
			myRect5m.setColor(0, 240, 0, 30);

			// bed has 14 values, so it goes to drawChain4, and bath has 16, so it goes to
			// drawChain5. cupboard and cupboard2 have 10 values each and go to drawChain3.
			drawChain1(TV1, sc);
			drawChain2(TV2, sc);
			drawChain3(cupboard, sc);
			drawChain4(bed, sc);
			drawChain5(bath, sc);
			drawChain3(cupboard2, sc);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");
			Body bRect5b = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect5f, BodyType.StaticBody, FIXTURE_DEF);
			bRect5b.setUserData("Obstacle");

			// A static line body from the Line's two endpoints, with the same filter as the walls.
			Body bRect5g = PhysicsFactory.createLineBody(this.mPhysicsWorld,
					myRect5g, FIXTURE_DEF);
			bRect5g.setUserData("Obstacle");

			Body bRect5 = PhysicsFactory.createLineBody(this.mPhysicsWorld,
					myRect5m, FIXTURE_DEF);
			bRect5.setUserData("Obstacle");

			sc.attachChild(myRect);
			sc.attachChild(myRect2);
			sc.attachChild(myRect3);
			sc.attachChild(myRect4);

		}else if (currentLevel == 7) {

			// TV1 has 26 values, 13 points, matching drawChain6. TV2 has 16 values for drawChain5,
			// TV3 8 for drawChain1, cupboard 12 for drawChain7 and triangle2 6 for drawChain8.
			float[] TV1 = { -453, 62, -416, 68, -406, 4, -325, 10, -309, 62 ,-205 ,74 ,-157 , 110 , -162 , 
					155, -161, 181, -125, 206, -81, 233, -59, 270, -62, 298 };

			float[] TV2 = { -141, -151, -76, -153, -40, -131, -40, -67,
					-84, -33, -133, -27, -160, -64, -173, -100 };

			float[] TV3 = { 101, 39, 202, 39, 199, -48,
					102, -52 };

			float[] cupboard = { 158, -226, 176, -201, 350, -196, 356, -52, 444, -42,
					443, -231 };

			float[] triangle2 = { 344, 283, 358, 57, 443 , 48 };

			drawChain6(TV1, sc);
			drawChain5(TV2, sc);
			drawChain1(TV3, sc);
			drawChain7(cupboard, sc);
			drawChain8(triangle2, sc);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0,
					0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");

		}else if (currentLevel == 8) {

			// Door and Door3 have 6 values, a triangle for drawChain8. Door2 has 8 values for
			// drawChain1. cupboard and bath have 10 values for drawChain3, and bed 14 for
			// drawChain4.
			float[] Door = { -446, -78, -232, -78, -232, -230};

			float[] Door2 = { 157, -236, 155, -79, -155, -82, -155, -230};

			float[] Door3 = { 227, -232, 228, -82, 447, -91};

			float[] cupboard = { -415, 61, -416,14, -395, 1, -285, 17, -289, 69};

		float[] bed = { -44, 53, -41, 23, -21, 6, 92, 12,
					152, 35, 147, 59, 127, 70 };

			float[] bath = { 280, 60, 283, 24, 310, 1, 418, 17, 416, 71};
					
			drawChain8(Door, sc);
			drawChain1(Door2, sc);
			drawChain8(Door3, sc);
			drawChain3(cupboard, sc);
			drawChain4(bed, sc);
			drawChain3(bath, sc);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0,
					0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");

		}else if (currentLevel == 9) {

			// leftTop has 14 values, 7 points for drawChain4. The four-point boxes below use
			// drawChain1.
			float[] leftTop = { -449, -181, -294, -175,
					-281, -13, 
					-106, -11,
					-99, -154,
					-216, -171, -215, -224};
			drawChain4(leftTop, sc);

			float[] rightBox = { 452, 121, 223, 124, 224, 182, 451, 181};
			drawChain1(rightBox, sc);
			
			float[] leftbox = { -27, 295,  -22, 90, 75, 87, 67, 295};
			drawChain1(leftbox, sc);
			
			// top has 22 values, 11 points, which drawChain9 closes with 11 lines.
			float[] top = { 47, -156,  48, -15, 232, -11, 237, -54, 279, -69, 278, -102, 234, -113, 231, -172, 443, -171, 229, -226, 220, -157};
			drawChain9(top, sc);
			
			float[] right = { 443, 92,  402, 94, 401, -83, 440, -83};
			drawChain1(right, sc);
			
			float[] left = { -222, 128,  -229, 179, -444, 183, -441, 127};
			drawChain1(left, sc);

			FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0,
					0, 1);
			// make collisions for objects appear properly
			FIXTURE_DEF.filter.maskBits = 15;
			FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");

		}
		else if (currentLevel == 10) {

					
					// Level 10 has only the four outer walls.
					FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0,
							0, 1);
					// make collisions for objects appear properly
					FIXTURE_DEF.filter.maskBits = 15;
					FIXTURE_DEF.filter.categoryBits = 15;

			Body bRect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect, BodyType.StaticBody, FIXTURE_DEF);
			bRect.setUserData("Obstacle");
			Body b2Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect2, BodyType.StaticBody, FIXTURE_DEF);
			b2Rect.setUserData("Obstacle");
			Body b3Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect3, BodyType.StaticBody, FIXTURE_DEF);
			b3Rect.setUserData("Obstacle");
			Body b4Rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
					myRect4, BodyType.StaticBody, FIXTURE_DEF);
			b4Rect.setUserData("Obstacle");

		}
	}

	
	/*Chains: closed loops of invisible static obstacle lines built from flat x/y coordinate arrays */
	private void drawChain1(float[] points, Scene sc){
		
		// Closes a four-point polygon given as (x0, y0, …, x3, y3): three lines join consecutive
		// points and a fourth returns to the first. Each line is invisible and gets a static line
		// body tagged "Obstacle". Only indices 0 to 7 are read, and a shorter array throws
		// ArrayIndexOutOfBoundsException. Example: {0,0, 10,0, 10,10, 0,10} gives the sides of a
		// 10-unit square.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		/* Lowest four collision bits. */
		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall. */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		
		
		// The body uses fixed indices, not i, so every pass rebuilds the same four lines and the
		// last pass's lines are the ones kept.
		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
					        points[0], /*end X*/	
					        points[1] /*end y*/);
				mLine4.setVisible(false);
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");

		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
	}
	
	/* Chain #2 */
	private void drawChain2(float[] points, Scene sc){
		
		// Works exactly like drawChain1: four points, four closing lines, the same filter and tag.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall. */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		
		
		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
					        points[0], /*end X*/	
					        points[1] /*end y*/);
				mLine4.setVisible(false);
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");

		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
	}
	
	/*Chain 3 - five sides*/
	private void drawChain3(float[] points, Scene sc){
		
		// Five points (10 values) and five lines, the last closing from point 4 back to point 0. A
		// shorter array throws ArrayIndexOutOfBoundsException.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall. */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		/* Fifth wall. */
		Line mLine5 = null;
		
		
		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
							points[8], /*end X*/	
							points[9] /*end y*/);
				mLine4.setVisible(false);
		
				mLine5 =    new Line(points[8], /*start X*/
					     	points[9],    /*start y*/
					        points[0], /*end X*/	
					        points[1] /*end y*/);
				mLine5.setVisible(false);
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine5, wallFixtureDef).setUserData("Obstacle");
	
		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
		sc.attachChild(mLine5);
	}
	
	/*Chain 4 - seven sides*/
	private void drawChain4(float[] points, Scene sc){
		
		// Seven points (14 values) and seven lines, with mLine7 closing from point 6 back to point
		// 0.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		/* Fifth wall. */
		Line mLine5 = null;
		/* Sixth wall. */
		Line mLine6 = null;
		/* Seventh wall. */
		Line mLine7 = null;
		

		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
							points[8], /*end X*/	
							points[9] /*end y*/);
				mLine4.setVisible(false);
				
				mLine5 =    new Line(points[8], /*start X*/
				     	points[9],    /*start y*/
						points[10], /*end X*/	
						points[11] /*end y*/);
				mLine5.setVisible(false);
				
				mLine6 =    new Line(points[10], /*start X*/
				     	points[11],    /*start y*/
						points[12], /*end X*/	
						points[13] /*end y*/);
			mLine6.setVisible(false);
				
				mLine7 =    new Line(points[12], /*start X*/
				     	points[13],    /*start y*/
				        points[0], /*end X*/	
				        points[1] /*end y*/);
			mLine7.setVisible(false);
			
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine5, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine6, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine7, wallFixtureDef).setUserData("Obstacle");

		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
		sc.attachChild(mLine5);
		sc.attachChild(mLine6);
		sc.attachChild(mLine7);
	}
	
	/*Chain 5 - octogonal*/
	private void drawChain5(float[] points, Scene sc){
		// Eight points (16 values) and eight lines, with mLine8 closing from point 7 back to point
		// 0.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		/* Fifth wall. */
		Line mLine5 = null;
		/* Sixth wall. */
		Line mLine6 = null;
		/* Seventh wall. */
		Line mLine7 = null;
		/* Eighth wall */
		Line mLine8 = null;

		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
							points[8], /*end X*/	
							points[9] /*end y*/);
				mLine4.setVisible(false);
				
				mLine5 =    new Line(points[8], /*start X*/
				     	points[9],    /*start y*/
						points[10], /*end X*/	
						points[11] /*end y*/);
				mLine5.setVisible(false);
				
				mLine6 =    new Line(points[10], /*start X*/
				     	points[11],    /*start y*/
						points[12], /*end X*/	
						points[13] /*end y*/);
			mLine6.setVisible(false);
				
				mLine7 =    new Line(points[12], /*start X*/
				     	points[13],    /*start y*/
				        points[14], /*end X*/	
				        points[15] /*end y*/);
			mLine7.setVisible(false);
			
			mLine8 =    new Line(points[14], /*start X*/
			     	points[15],    /*start y*/
			        points[0], /*end X*/	
			        points[1] /*end y*/);
		mLine8.setVisible(false);
			
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine5, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine6, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine7, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine8, wallFixtureDef).setUserData("Obstacle");

		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
		sc.attachChild(mLine5);
		sc.attachChild(mLine6);
		sc.attachChild(mLine7);
		sc.attachChild(mLine8);
	}
	
	/*Chain 6 - 12 sides*/
	private void drawChain6(float[] points, Scene sc){
		// Reads 26 values, thirteen points, and builds thirteen lines, mLine13 closing from point
		// 12 back to point 0.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		/* Fifth wall. */
		Line mLine5 = null;
		/* Sixth wall. */
		Line mLine6 = null;
		/* Seventh wall. */
		Line mLine7 = null;
		/* Eighth wall */
		Line mLine8 = null;
		/* Ninth, Tenth, Eleventh, Twelfth wall, and the closing one */
		Line mLine9 = null;
		Line mLine10 = null;
		Line mLine11 = null;
		Line mLine12 = null;
		Line mLine13 = null;

		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
							points[8], /*end X*/	
							points[9] /*end y*/);
				mLine4.setVisible(false);
				
				mLine5 =    new Line(points[8], /*start X*/
				     	points[9],    /*start y*/
						points[10], /*end X*/	
						points[11] /*end y*/);
				mLine5.setVisible(false);
				
				mLine6 =    new Line(points[10], /*start X*/
				     	points[11],    /*start y*/
						points[12], /*end X*/	
						points[13] /*end y*/);
				mLine6.setVisible(false);
				
				mLine7 =    new Line(points[12], /*start X*/
				     	points[13],    /*start y*/
				        points[14], /*end X*/	
				        points[15] /*end y*/);
				mLine7.setVisible(false);
			
				mLine8 =    new Line(points[14], /*start X*/
			     	points[15],    /*start y*/
			        points[16], /*end X*/	
			        points[17] /*end y*/);
				mLine8.setVisible(false);
				
				mLine9 =    new Line(points[16], /*start X*/
					     	points[17],    /*start y*/
					        points[18], /*end X*/	
					        points[19] /*end y*/);
				mLine9.setVisible(false);
			
				mLine10 =    new Line(points[18], /*start X*/
			     	points[19],    /*start y*/
			        points[20], /*end X*/	
			        points[21] /*end y*/);
				mLine10.setVisible(false);
				
				mLine11 =    new Line(points[20], /*start X*/
					     	points[21],    /*start y*/
					        points[22], /*end X*/	
					        points[23] /*end y*/);
				mLine11.setVisible(false);
		
				mLine12 =    new Line(points[22], /*start X*/
				     	points[23],    /*start y*/
				        points[24], /*end X*/	
				        points[25] /*end y*/);
				mLine12.setVisible(false);
			
				mLine13 =    new Line(points[24], /*start X*/
				     	points[25],    /*start y*/
				        points[0], /*end X*/	
				        points[1] /*end y*/);
			mLine13.setVisible(false);
			
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine5, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine6, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine7, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine8, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine9, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine10, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine11, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine12, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine13, wallFixtureDef).setUserData("Obstacle");

		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
		sc.attachChild(mLine5);
		sc.attachChild(mLine6);
		sc.attachChild(mLine7);
		sc.attachChild(mLine8);
		sc.attachChild(mLine9);
		sc.attachChild(mLine10);
		sc.attachChild(mLine11);
		sc.attachChild(mLine12);
		sc.attachChild(mLine13);
	}

	/* Chain 7 */
	private void drawChain7(float[] points, Scene sc){
		// Six points (12 values) and six lines, with mLine6 closing from point 5 back to point 0.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		/* Fourth wall. */
		Line mLine4 = null;
		/* Fifth wall. */
		Line mLine5 = null;
		/* Sixth wall. */
		Line mLine6 = null;

		
		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
							points[6], /*end X*/	
							points[7] /*end y*/);
				mLine3.setVisible(false);
		
				mLine4 =    new Line(points[6], /*start X*/
					     	points[7],    /*start y*/
							points[8], /*end X*/	
							points[9] /*end y*/);
				mLine4.setVisible(false);
				
				mLine5 =    new Line(points[8], /*start X*/
				     	points[9],    /*start y*/
						points[10], /*end X*/	
						points[11] /*end y*/);
				mLine5.setVisible(false);
				
				mLine6 =    new Line(points[10], /*start X*/
				     	points[11],    /*start y*/
						points[0], /*end X*/	
						points[1] /*end y*/);
				mLine6.setVisible(false);
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine5, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine6, wallFixtureDef).setUserData("Obstacle");
	
		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		sc.attachChild(mLine4);
		sc.attachChild(mLine5);
		sc.attachChild(mLine6);
	}
	/*Chain 8*/
	private void drawChain8(float[] points, Scene sc){
		
		// Three points (6 values) making a closed triangle of three lines.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0 , 1);

		wallFixtureDef.filter.maskBits=15;
		wallFixtureDef.filter.categoryBits=15;
	
		/* First wall. */
		Line mLine = null;
		/* Second wall. */
		Line mLine2 = null;
		/* Third wall. */
		Line mLine3 = null;
		
		
		
		for (int i=0; i<points.length; i++){
		mLine =     new Line(points[0],    /*start X*/
				     	points[1],    /*start y*/
				        points[2], /*end X*/	
				        points[3] /*end y*/);
		mLine.setVisible(false);

				mLine2 =    new Line(points[2], /*start X*/
				    		points[3],    /*start y*/
						    points[4], /*end X*/	
						    points[5] /*end y*/);
				mLine2.setVisible(false);
		
				mLine3 =    new Line(points[4], /*start X*/
					     	points[5],    /*start y*/
					        points[0], /*end X*/	
					        points[1] /*end y*/);
				mLine3.setVisible(false);
		}
		
		/* Create the bodies and add them to the scene. */
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
		PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
		
	
		sc.attachChild(mLine);
		sc.attachChild(mLine2);
		sc.attachChild(mLine3);
		
	}

    // ######################## LEVEL SPRITES DESIGNER #########################
    // ===========================================================
    // Draw Chain
    // ===========================================================
    private void drawChain9(float[] coords, Scene sc) {

        // Создаем физические моффки для стен
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 1);
        // 1 | 2 | 4 | 8 equals 15, the same bits as the other chains and the walls.
        wallFixtureDef.filter.maskBits = 1 | 2 | 4 | 8;
        wallFixtureDef.filter.categoryBits = 1 | 2 | 4 | 8;

        Line mLine = null;
        Line mLine2 = null;
        Line mLine3 = null;
        Line mLine4 = null;
        Line mLine5 = null;
        Line mLine6 = null;
        Line mLine7 = null;
        Line mLine8 = null;
        Line mLine9 = null;
        Line mLine10 = null;
        Line mLine11 = null;

        // Eleven points (22 values). firstValueX and firstValueY keep point 0 for the closing line
        // mLine11.
        for (int i = 0; i < coords.length; i++) {

            float firstValueX = coords[0];
            float firstValueY = coords[1];
            mLine = new Line(firstValueX, firstValueY, coords[2], coords[3]);
            mLine.setVisible(false);

            float lastValueX = coords[2];
            float lastValueY = coords[3];
            mLine2 = new Line(lastValueX, lastValueY, coords[4], coords[5]);
            mLine2.setVisible(false);

            lastValueX = coords[4];
            lastValueY = coords[5];
            mLine3 = new Line(lastValueX, lastValueY, coords[6], coords[7]);
            mLine3.setVisible(false);

            lastValueX = coords[6];
            lastValueY = coords[7];
            mLine4 = new Line(lastValueX, lastValueY, coords[8], coords[9]);
            mLine4.setVisible(false);

            lastValueX = coords[8];
            lastValueY = coords[9];
            mLine5 = new Line(lastValueX, lastValueY, coords[10], coords[11]);
            mLine5.setVisible(false);

            lastValueX = coords[10];
            lastValueY = coords[11];
            mLine6 = new Line(lastValueX, lastValueY, coords[12], coords[13]);
            mLine6.setVisible(false);

            lastValueX = coords[12];
            lastValueY = coords[13];
            mLine7 = new Line(lastValueX, lastValueY, coords[14], coords[15]);
            mLine7.setVisible(false);

            lastValueX = coords[14];
            lastValueY = coords[15];
            mLine8 = new Line(lastValueX, lastValueY, coords[16], coords[17]);
            mLine8.setVisible(false);

            lastValueX = coords[16];
            lastValueY = coords[17];
            mLine9 = new Line(lastValueX, lastValueY, coords[18], coords[19]);
            mLine9.setVisible(false);

            lastValueX = coords[18];
            lastValueY = coords[19];
            mLine10 = new Line(lastValueX, lastValueY, coords[20], coords[21]);
            mLine10.setVisible(false);

            lastValueX = coords[20];
            lastValueY = coords[21];
            mLine11 = new Line(lastValueX, lastValueY, firstValueX, firstValueY);
            mLine11.setVisible(false);

        }

        PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine, wallFixtureDef).setUserData("Obstacle");
        PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine2, wallFixtureDef).setUserData("Obstacle");
        PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine3, wallFixtureDef).setUserData("Obstacle");
        PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine4, wallFixtureDef).setUserData("Obstacle");
        PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine5, wallFixtureDef).setUserData("Obstacle");
        PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine6, wallFixtureDef).setUserData("Obstacle");
        PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine7, wallFixtureDef).setUserData("Obstacle");
        PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine8, wallFixtureDef).setUserData("Obstacle");
        PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine9, wallFixtureDef).setUserData("Obstacle");
        PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine10, wallFixtureDef).setUserData("Obstacle");
        PhysicsFactory.createLineBody(this.mPhysicsWorld, mLine11, wallFixtureDef).setUserData("Obstacle");
        // Attaching barricades
        sc.attachChild(mLine);
        sc.attachChild(mLine2);
        sc.attachChild(mLine3);
        sc.attachChild(mLine4);
        sc.attachChild(mLine5);
        sc.attachChild(mLine6);
        sc.attachChild(mLine7);
        sc.attachChild(mLine8);
        sc.attachChild(mLine9);
        sc.attachChild(mLine10);
        sc.attachChild(mLine11);

    }

    /**
     * Common enemy. It holds its sprite, a Box2D body made in addPhysics, a heading and the
     * infection flags. The constructor creates the body and starts it moving, so mPhysicsWorld
     * must exist before any enemy is built. stopEnemy carries out the sneeze: it halts the body,
     * sprays 0.3 s later and removes the body 2 s after that.
     */
    public class BasicEnemy {

        protected MyEnemySprite enemySprite;
        protected EnemyDirection enemyDirection;
        /**
         * Set on the first hit, so both collision methods count each enemy once.
         */
        protected boolean isSneezed = false;
        /**
         * Set together with isSneezed on a hit. The round-end check in onLoadScene reads both.
         */
        protected boolean isInfected = false;
        protected float speed;
        protected Body enemyBody;
        /**
         * Tag for the body. The contact listener reacts only to ChildEnemy, AdultEnemy and
         * ElderEnemy, so a body tagged with anything else, such as myEnemy2's empty string, is
         * never turned.
         */
        protected String userdata;
        /**
         * Lower-case name of the heading, set by generateNewAngle.
         */
        protected String currentDirection;
        protected ArrayList<Sprite> sneeze;
        public Timer timer;
        /**
         * One task per enemy. It is scheduled only if timer is set, and stopEnemy's cleanup
         * cancels it.
         */
        MyTimerTask myTask = new MyTimerTask();
        class MyTimerTask extends TimerTask {
            public void run() {
                timerMethod();
            }
        }
        /**
         * Does the same label and flag updates as timerMethod, without stopping the enemy.
         */
        public Runnable doSomething = new Runnable() {
            public void run() {
                enemySprite.TIME_TO_SNEEZE = "!";
                enemySprite.timeToSneeze.setText(enemySprite.TIME_TO_SNEEZE);
                enemySprite.TIME_TO_SNEEZE = "0";
                Log.d("CUR CHILD ENEMY DIRECTION: ", getDirection().toString());
                childSneezed = true;
                isChildTimerStart = false;
            }
        };

        /**
         * Turns the sprite 180°, stores the arguments, then calls addPhysics, which builds the
         * body and picks a heading. Subclass constructors apply their scale after this returns.
         */
        protected BasicEnemy(float xS, float yS, MyEnemySprite enemySprite, float speed, String userdata){
            enemySprite.setRotation(180f);
            currentDirection = "none";
            this.enemySprite = enemySprite;
            this.enemyDirection = EnemyDirection.NONE;
            this.speed = speed;
            this.userdata = userdata;
            this.sneeze = new ArrayList<Sprite>();

            this.addPhysics();
            mEngine.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    // While timer is null, this queued run does nothing, so no repeating task is
                    // scheduled.
                    if(timer == null){
                        return;
                    }
                    // The first run comes after 3000 ms and then one every 1500 ms, each calling
                    // timerMethod on the Timer's own thread.
                    timer.schedule(myTask, 3000, 1500);
                }
            });

        }

        /**
         * After 3 s of engine time, schedules a task on timer that first runs 3 s later and then
         * once a second.
         */
        protected void startTimer(){
            Engine engine = getEngine();
            TimerHandler spriteTimerHandler = new TimerHandler(3.0f, false, new ITimerCallback()
            {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler)
                {
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                timerMethod();
                                }
                            }, 3 * 1000, 1 * 1000);

                }
            });
            engine.registerUpdateHandler(spriteTimerHandler);
        }

        /**
         * Shows "!" over the enemy, queues stopEnemy on the update thread and sets the child
         * flags.
         */
        public void timerMethod()
        {
            enemySprite.TIME_TO_SNEEZE = "!";
            enemySprite.timeToSneeze.setText(enemySprite.TIME_TO_SNEEZE);
            Log.d("CUR CHILD ENEMY DIRECTION: ", getDirection().toString());
            // The timer's own thread must not touch the body while the world steps.
            mEngine.runOnUpdateThread(new Runnable() {
                public void run() {
                    stopEnemy(enemySprite.getX(), enemySprite.getY(), getDirection());
                }
            });
            childSneezed = true;
            isChildTimerStart = false;
        }

        protected void setDirection(EnemyDirection dir){
            enemyDirection = dir;
        }

        protected EnemyDirection getDirection(){
            return enemyDirection;
        }

        /**
         * Creates a dynamic box body the size of the sprite, tags it with userdata and gives it a
         * random heading. A connector with position and rotation both true then makes the sprite
         * follow the body, so each heading shows as the sprite's rotation. The PhysicsHandler is
         * registered on the sprite as well.
         */
        public void addPhysics(){
            final FixtureDef enemyFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0.5f);
            // Category 8 with mask 4 lets enemies hit walls (15) but not each other, the player or
            // sneeze particles, since 4 & 8 and 4 & 1 are both 0.
            enemyFixtureDef.filter.maskBits = 4;
            enemyFixtureDef.filter.categoryBits = 8;
            enemyBody = PhysicsFactory.createBoxBody(mPhysicsWorld, enemySprite, BodyDef.BodyType.DynamicBody, enemyFixtureDef);
            enemyBody.setUserData(userdata);
            generateNewAngle(this, enemyBody);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(enemySprite, enemyBody, true, true) {
                public void onUpdate(final float pSecondsElapsed) {

                    super.onUpdate(pSecondsElapsed);
                }
            });

            PhysicsHandler physicsHandler = new PhysicsHandler(enemySprite);
            enemySprite.registerUpdateHandler(physicsHandler);
        }

        /**
         * Picks one of the eight headings with a single draw and no re-roll, using the same
         * rotations and velocities as generateNewAngleAvoidingPrevious. It also updates
         * currentDirection and the shared previousDirection. The update handler calls it for every
         * body in CONTACTED_ENEMIES.
         */
        protected void generateNewAngle(BasicEnemy e, Body enemyBody){
            Vector2[] possibleAngles = new Vector2[]{
                    new Vector2(0.0f,-2.0f),
                    new Vector2(0.0f,2.0f),
                    new Vector2(-2.0f,0.0f),
                    new Vector2(2.0f,0.0f),
                    new Vector2(-2.0f,-2.0f),
                    new Vector2(2.0f,-2.0f),
                    new Vector2(-2.0f,2.0f),
                    new Vector2(2.0f,2.0f)};

            // Pick a random direction: body rotation and matching velocity
            int i = randomInRange(0, 7);

            // Each case applies the rotation, the velocity and the direction to the arguments,
            // while currentDirection is written on the enemy whose method is called.
            switch (i) {
                case 0:
                    enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(75));
                    enemyBody.setLinearVelocity(possibleAngles[i]);
                    e.setDirection(EnemyDirection.UP);
                    currentDirection = "up";
                    previousDirection = 0f;
                    break;

                case 1:
                    enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(270));
                    enemyBody.setLinearVelocity(possibleAngles[i]);
                    e.setDirection(EnemyDirection.DOWN);
                    currentDirection = "down";
                    previousDirection = 1f;
                    break;

                case 2:
                    if (previousDirection == 2f && previousDirection == 3f)
                        break;
                    enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(10));
                    enemyBody.setLinearVelocity(possibleAngles[i]);
                    e.setDirection(EnemyDirection.LEFT);
                    currentDirection = "left";
                    previousDirection = 2f;
                    break;

                case 3:
                    if (previousDirection == 2f && previousDirection == 3f)
                        break;
                    enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(180));
                    enemyBody.setLinearVelocity(possibleAngles[i]);
                    e.setDirection(EnemyDirection.RIGHT);
                    currentDirection = "right";
                    previousDirection = 3f;
                    break;

                case 4:
                    enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(50));
                    enemyBody.setLinearVelocity(possibleAngles[i]);
                    e.setDirection(EnemyDirection.LEFT_UP);
                    currentDirection = "left_up";
                    previousDirection = 4f;
                    break;

                case 5:
                    enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(120));
                    enemyBody.setLinearVelocity(possibleAngles[i]);
                    e.setDirection(EnemyDirection.RIGHT_UP);
                    currentDirection = "right_up";
                    previousDirection = 5f;
                    break;

                case 6:
                    enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(360));
                    enemyBody.setLinearVelocity(possibleAngles[i]);
                    e.setDirection(EnemyDirection.LEFT_DOWN);
                    currentDirection = "left_down";
                    previousDirection = 6f;
                    break;

                case 7:
                    enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(60));
                    enemyBody.setLinearVelocity(possibleAngles[i]);
                    e.setDirection(EnemyDirection.RIGHT_DOWN);
                    currentDirection = "right_down";
                    previousDirection = 7f;
                    break;
            }

        }

        /**
         * Swaps the adult atlas to the sneezing sheet at (25, 30). All adults share that atlas.
         */
        protected void changeEnemySprite(){
            mBitmapTextureAtlasAdult.clearTextureAtlasSources();
            BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasAdult,
                    TileActivity.this, "adultSneezing.png", 25, 30, 1*3, 1);
        }

        /**
         * Carries out an enemy's sneeze. It halts the body and freezes the sprite at once, then
         * after 0.3 s throws dots and particles from the given position and takes the enemy out of
         * InfectedEnemies. Two seconds later it removes the particle bodies and its own body and
         * cancels its task.
         */
        protected void stopEnemy(final float enemyX, final float enemyY, EnemyDirection curDir){
            SpriteBatch TMPBatch  = new SpriteBatch(TextureSNEEZE, 500);
            TMPBatch.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

            // Zeroes spin and speed so the enemy stops where its countdown ended.
            enemyBody.setAngularVelocity(0);
            enemyBody.setLinearVelocity(new Vector2(0,0));

            // The sprite stops animating and ignores its own updates from here on.
            enemySprite.stopAnimation();
            enemySprite.setIgnoreUpdate(true);

            Engine engine = getEngine();
            // A 0.3 s pause between stopping and spraying.
            TimerHandler spriteTimerHandler = new TimerHandler(0.3f, false, new ITimerCallback()
            {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler)
                {	mEngine.runOnUpdateThread(new Runnable(){
                    public void run(){
                        // Damping 50 keeps the stopped body from drifting under contacts.
                        enemyBody.setLinearDamping(50);
                        int i = randomInRange(0, 11);
                        SneezeSounds.get(i).play();
                        float enemyAngle = 0;
                        Log.d("ENEMY BODY ANGLE: ",String.valueOf((int)Math.toDegrees(enemyBody.getAngle())));
                        // Gives 14 to just under 39 dots. The j < count test rounds the float up.
                        float smallSneezeCount = 14 + ((float)Math.random()*25);

                        int variation = randomInRange(0 ,  30) + 10;
                        // The list is reused on each sneeze, so dots from an earlier call are no
                        // longer held in it.
                        sneeze.clear();

                        for(int j = 0; j < smallSneezeCount; j++){

                            // enemyAngle is declared outside the loop and the rotation does not
                            // change inside it, so every dot gets the same base. With no match it
                            // stays 0.
                            if((int) Math.toDegrees(enemyBody.getAngle()) == 74){
                                enemyAngle = -360;
                            }
                            else if((int) Math.toDegrees(enemyBody.getAngle()) == 270 ){
                                enemyAngle = 360;
                            }
                            else if((int) Math.toDegrees(enemyBody.getAngle()) == 180 ){
                                enemyAngle = 0;
                            }
                            else if((int) Math.toDegrees(enemyBody.getAngle()) == 9 ){
                                enemyAngle = 160;
                            }
                            else if((int) Math.toDegrees(enemyBody.getAngle()) == 360 )
                            {
                                enemyAngle = 140;
                            }
                            else if((int) Math.toDegrees(enemyBody.getAngle()) == 50 ){
                                enemyAngle = 180;
                            }
                            else if((int) Math.toDegrees(enemyBody.getAngle()) == 120 ){
                                enemyAngle = 200;
                            }
                            // Dots start 2 to 82 pixels out, 20 pixels right of and below the
                            // sprite's corner.
                            float sneezeRadius = randomInRange(0, 80) + 2;
                            float sneezeAngle = enemyAngle + (randomInRange(0 ,variation * 4) - variation*2)*(float)Math.PI/180f;

                            sneeze.add(new Sprite(enemySprite.getX() + 20 + (float)Math.cos(sneezeAngle)*sneezeRadius,
                                    enemySprite.getY() + 20 + ((float)Math.sin(sneezeAngle))*sneezeRadius,
                                    SNEEZEtr));
                            // get(j) is the sprite just added: the list is cleared before this
                            // pass.
                            sneeze.get(j).setSize(2,2);
                            isSmallSneezeReady = true;
                        }
                        for(Sprite eSneeze : sneeze){
                            eSneeze.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
                            eSneeze.setCullingEnabled(true);
                            mScene.attachChild(eSneeze,1);

                            // Dots stay attached and drawn but frozen.
                            removeSmallSneeze(eSneeze);
                        }
                        float sDirection = enemySprite.direction;
                        // The particles start from the position passed in when the countdown
                        // fired. This call also replaces enemySNEEZES, making these the particles
                        // tested for chained infections.
                        final ArrayList<EnemySneezeParticle> EnemySneezeparticles = GenerateBallsForEnemy(BasicEnemy.this, enemyX, enemyY, sDirection);
                        for(EnemySneezeParticle sp : EnemySneezeparticles)
                        {
                            sp.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
                            sp.setCullingEnabled(true);
                            mScene.attachChild(sp,1);
                        }

                        final Engine engine = getEngine();
                        TimerHandler spriteTimerHandler = new TimerHandler(2.0f, false, new ITimerCallback()
                        {
                            @Override
                            public void onTimePassed(final TimerHandler pTimerHandler)
                            {
                                // After 2 s the particles and the enemy are removed on the update
                                // thread, holding the particle list's lock.
                                runOnUpdateThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        synchronized (EnemySneezeparticles){
                                            removeEnemyBigSneeze(EnemySneezeparticles);
                                            removeEnemyBody(enemySprite);
                                            // Stops the repeating task if it was scheduled.
                                            myTask.cancel();
                                        }
                                    }
                                });
                            }
                        });
                        engine.registerUpdateHandler(spriteTimerHandler);
                        // Clears the label after the sneeze, ending the "!" shown by the
                        // countdown.
                        enemySprite.TIME_TO_SNEEZE = " ";
                        // When the last pending enemy leaves this list, the round-end check in
                        // onLoadScene starts GameOverTimer.
                        InfectedEnemies.remove(BasicEnemy.this);
                        enemySprite.unregisterUpdateHandler(null);
                        enemySprite.timeToSneeze.setText(enemySprite.TIME_TO_SNEEZE);
                    }
                });

                }
            });
            engine.registerUpdateHandler(spriteTimerHandler);
        }
    }	
	
	
	
	/**
	 * Enemy sprite with a countdown text drawn above it
	 */
	
	
	class MyEnemySprite extends AnimatedSprite {

		private float velocity = 0.7f;
		/**
		 * Copied into sDirection by stopEnemy and passed to GenerateBallsForEnemy.
		 */
		private int direction = 0;
		/**
		 * Range of the random start spot, inside the walls in scene coordinates.
		 */
		private int minX = -410, maxX = 440, minY = -210, maxY = 280;
	

		/**
		 * pX and pY only place the label at first. setPosition then moves both the sprite and the
		 * label to a random spot within the bounds.
		 */
		public MyEnemySprite(final float pX, final float pY,
				 TiledTextureRegion pTextureRegion, String secondsLeft) {
			super(pX, pY, pTextureRegion);

			// TIME_TO_SNEEZE already holds " " here, because field initializers run after super
			// returns and before this line.
			timeToSneeze = new ChangeableText(pX + 10f, pY,
					enemyTimerFont, TIME_TO_SNEEZE);
			setPosition(randomInRange(minX, maxX), randomInRange(minY, maxY));
		}

		/**
		 * The label is drawn from here rather than attached to the scene, so it shows only while
		 * the sprite is drawn.
		 */
		public void onManagedDraw(GL10 pGL, Camera pCamera) {
			super.onManagedDraw(pGL, pCamera);
			if (timeToSneeze != null) {
				timeToSneeze.onDraw(pGL, pCamera);
			}
		}

		/**
		 * Keeps the label 10 pixels right of and 21 above the sprite whenever the sprite is moved
		 * through this method. The null check covers calls made before the label exists.
		 */
		public void setPosition(final float pX, final float pY) {
			super.setPosition(pX, pY);
			if (timeToSneeze != null) {
				timeToSneeze.setPosition(pX + 10f, pY - 21f);
			}
		}

		/**
		 * Returns baseAngle plus 2·(a − b), with a and b uniform in [0, otherAngle). The offset
		 * lies between −2·otherAngle and 2·otherAngle and is most likely near 0. Example: base 90
		 * with other 10 gives values from 70 to 110.
		 */
		public float createAngle(float baseAngle, float otherAngle) {
			float intensity = baseAngle;
			return (float) (intensity + 2 * ((Math.random() * otherAngle) - (Math
					.random() * otherAngle)));
		}

		/**
		 * Text of the countdown label: the digit of seconds while waiting, "!" when the timer
		 * fires and " " after the sneeze.
		 */
		private String TIME_TO_SNEEZE = " ";
		private ChangeableText timeToSneeze;

	}
	/***
	 * Collision listener class
	 */

	class EnemyContact implements ContactListener {
		
		@Override
		public void beginContact(final Contact pContact) {
			// == compares references, so a match needs the user data to be the very same String
			// object; interned literals with equal text qualify, but a built or copied string does
			// not. Box2D may put either body on fixture A (an edge wall always comes first), so the
			// enemy is taken from the side the obstacle is not on.
			Fixture enemyFixture = pContact.getFixtureA();
			Fixture obstacleFixture = pContact.getFixtureB();
			if (enemyFixture.getBody().getUserData() == "Obstacle") {
				enemyFixture = pContact.getFixtureB();
				obstacleFixture = pContact.getFixtureA();
			}
			// A child touching an obstacle also sets childEnemyCollides, which endContact
			// recomputes.
			if (enemyFixture.getBody().getUserData() == "ChildEnemy"
					&& (obstacleFixture.getBody().getUserData() == "Obstacle")) {
				
				Body b = enemyFixture.getBody();
				childEnemyCollides = true;
				CONTACTED_ENEMIES.add(b);
				isChild = true;
			}

			// Adult and elder contacts set childEnemyInfected along with their own kind flag.
			if (enemyFixture.getBody().getUserData() == "AdultEnemy"
					&& (obstacleFixture.getBody().getUserData() == "Obstacle")) {
				childEnemyInfected = true;
				Body b = enemyFixture.getBody();

				CONTACTED_ENEMIES.add(b);
				isAdult = true;
			}

			if (enemyFixture.getBody().getUserData() == "ElderEnemy"
					&& (obstacleFixture.getBody().getUserData() == "Obstacle")) {
				childEnemyInfected = true;
				Body b = enemyFixture.getBody();

				CONTACTED_ENEMIES.add(b);
				isElder = true;
			}
		}

		@Override
		public void endContact(final Contact pContact) {
			// A contact has only two fixtures, and removing the obstacle body, which is never in
			// the list, does nothing.
			Body b = pContact.getFixtureA().getBody();

			// This removes the enemy body of the ending contact, on whichever fixture it is, one
			// occurrence at a time. A body that touched two obstacles was added twice and stays
			// listed until both contacts end. Removing an absent body does nothing.
			CONTACTED_ENEMIES.remove(b);
			CONTACTED_ENEMIES.remove(pContact.getFixtureB().getBody());
			// A child still listed still touches an obstacle.
			childEnemyCollides = false;
			for (Body listed : CONTACTED_ENEMIES) {
				if (listed.getUserData() == "ChildEnemy") {
					childEnemyCollides = true;
				}
			}

		}

		/**
		 * preSolve and postSolve are required by ContactListener and left empty.
		 */
		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {

		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {

		}

	}
	
	/*********************************************************************************
	 * Engine that sleeps between updates to limit the frame rate
	 */
	public class FlexibleFPSEngine extends Engine {

		/**
		 * Target frame rate. The frame length is recomputed from it on each update, so
		 * setFramesPerSecond takes effect on the next frame.
		 */
		private int mFramesPerSecond;
		private long mPreferredFrameLengthNanoseconds;

		/**
		 * Stores the rate only. Nothing is computed until onUpdate runs.
		 */
		public FlexibleFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
			super(pEngineOptions);
			mFramesPerSecond = pFramesPerSecond;

		}

		public void onUpdate(final long pNanosecondsElapsed)
				throws InterruptedException {
			// 30 fps gives 33,333,333 ns. A rate of zero throws ArithmeticException.
			mPreferredFrameLengthNanoseconds = 1000000000L / mFramesPerSecond;

			final long preferredFrameLengthNanoseconds = this.mPreferredFrameLengthNanoseconds;
			final long deltaFrameLengthNanoseconds = preferredFrameLengthNanoseconds
					- pNanosecondsElapsed;
			// The frame already took at least the target length, so the update runs at once with
			// the real elapsed time.
			if (deltaFrameLengthNanoseconds <= 0) {

				super.onUpdate(pNanosecondsElapsed);
			} else {

				// Sleeps for the shortfall, truncated to whole milliseconds, then reports the full
				// target length as elapsed. At 30 fps with 20 ms elapsed: a shortfall of
				// 13,333,333 ns, a 13 ms sleep and an update with 33,333,333 ns.
				final int sleepTimeMilliseconds = (int) (deltaFrameLengthNanoseconds / 1000000L);

				Thread.sleep(sleepTimeMilliseconds);

				super.onUpdate(pNanosecondsElapsed
						+ deltaFrameLengthNanoseconds);
			}
		}

		/**
		 * Changes the rate used from the next onUpdate.
		 */
		public void setFramesPerSecond(int pFramesPerSecond) {
			this.mFramesPerSecond = pFramesPerSecond;
		}

	}

	/**
	 * AsyncTask whose steps do nothing. doInBackground returns null.
	 */
	public class MyTask extends AsyncTask<Void, Void, Void> {



		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {

			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}
	}

	/***
	 * Sneeze particle fired by the player
	 */

	private class SneezeParticle extends Sprite {
		/**
		 * Holds 2 and is not read by the timers, which use their own durations.
		 */
		private int lifeTime = 2;
		/**
		 * True until one second after the first update. Only alive particles are passed to
		 * BigSneezeCollision.
		 */
		private boolean isAlive = true;
		// Each timer below is registered once and unregisters itself when it fires.
		private boolean isAliveCheckStarted = false;
		private boolean isSneezeFlyingStarted = false;
		private FixtureDef sneezeFixtureDef;
		private Body ballBody;
		PhysicsConnector pc;

		/**
		 * Makes a dynamic box body for the sprite with an all-zero fixture and launches it at
		 * speed 15 in a direction chosen from lastPlayerDirection. It tags the body playerSneeze
		 * and marks it a bullet for continuous collision, and the connector then moves the sprite
		 * with the body. mPhysicsWorld must exist when this runs.
		 */
		public SneezeParticle(float pX, float pY, TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			// Launch angle depends on the player's direction
			float angle = 0;
			// A float from 0 to just under 50, used in the spread below.
			final float variation = (float) Math.random() * 50;
			if (lastPlayerDirection == PlayerDirection2.LEFT)
				angle = 154;
			else if (lastPlayerDirection == PlayerDirection2.DOWN)
				angle = 360;
			else if (lastPlayerDirection == PlayerDirection2.RIGHT)
				angle = 1;

			if (lastPlayerDirection == PlayerDirection2.UP)
				angle = -340;

			if (lastPlayerDirection == PlayerDirection2.LEFT_UP)
				angle = 180;
			else if (lastPlayerDirection == PlayerDirection2.LEFT_DOWN)
				angle = 140;
			else if (lastPlayerDirection == PlayerDirection2.RIGHT_UP)
				angle = 194;

			if (lastPlayerDirection == PlayerDirection2.RIGHT_DOWN)
				angle = -200;

			// When variation is above the random draw, the remainder equals the draw, so the
			// offset spans about −50° to under 1°, converted to radians. Example: a draw of 0.4
			// with variation 30 gives (0.4 − 30)·π/180 ≈ −0.517.
			final float r = angle + ((float) Math.random() % variation - variation)
					* (float) Math.PI / 180;
			// cos and sin scaled by 15, so every particle starts at speed 15 whatever its angle.
			final float xV = (float) Math.cos(r) * 15;
			final float yV = (float) Math.sin(r) * 15;

			// Density, elasticity and friction are all 0, and the default filter bits make the
			// particle collide with walls but not with enemies or the player.
			this.sneezeFixtureDef = PhysicsFactory.createFixtureDef(0f, 0f, 0f);

			this.ballBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this,
					BodyDef.BodyType.DynamicBody, sneezeFixtureDef);

			this.ballBody.setLinearVelocity(new Vector2(xV, yV));

			// When a particle touches an obstacle, the contact listener sees this tag, matches no
			// enemy kind and records nothing.
			this.ballBody.setUserData("playerSneeze");

			// Bullet mode keeps fast particles from passing through thin walls between steps.
			this.ballBody.setBullet(true);
			pc = new PhysicsConnector(this, ballBody, true, false) {
				public void onUpdate(float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);
					// The first update registers a 0.2 s timer, which applies damping 15 and
					// slows the particle to a stop.
					isSneezeFlying(0.2f);

				}
			};
			mPhysicsWorld.registerPhysicsConnector((pc));

			// Assigned once here because the field is final.
			this.mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(mPhysicsHandler);

		}

		// Marks the particle as no longer alive once the timer elapses
		private void isAliveCheck(float rSeconds) {
			if (isAliveCheckStarted) return;
			isAliveCheckStarted = true;
			Engine mEngine = getEngine();
			TimerHandler spriteTimerHandler;

			mEngine.registerUpdateHandler(spriteTimerHandler = new TimerHandler(
					rSeconds, false, new ITimerCallback() {
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							isAlive = false;
							mEngine.unregisterUpdateHandler(pTimerHandler);
						}
					}));

		}

		private void isSneezeFlying(float rSeconds) {
			if (isSneezeFlyingStarted) return;
			isSneezeFlyingStarted = true;
			Engine mEngine = getEngine();
			TimerHandler spriteTimerHandler;

			mEngine.registerUpdateHandler(spriteTimerHandler = new TimerHandler(
					rSeconds, false, new ITimerCallback() {
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							ballBody.setLinearDamping(15.0f);
							mEngine.unregisterUpdateHandler(pTimerHandler);
						}
					}));

		}

		private final PhysicsHandler mPhysicsHandler;

		/**
		 * Each frame of the sprite's own update checks isAlive. The guard inside isAliveCheck
		 * keeps it to a single timer.
		 */
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {

			super.onManagedUpdate(pSecondsElapsed);

			if (isAlive) {
				// The first update registers a one-second timer, which clears isAlive.
				isAliveCheck(1f);

			}
		}

	};
	
	/**
	 * Particle thrown by a sneezing enemy. It works like SneezeParticle but is aimed from the
	 * enemy body's rotation, tagged enemySneeze and not marked as a bullet.
	 */
	private class EnemySneezeParticle extends Sprite {
		/**
		 * Holds 2 and is not read by the timers.
		 */
		private int lifeTime = 2;
		private boolean isAlive = true;
		// Each timer below is registered once and unregisters itself when it fires.
		private boolean isAliveCheckStarted = false;
		private boolean isSneezeFlyingStarted = false;
		private FixtureDef sneezeFixtureDef;
		private Body ballBody;

		// Marks the particle as no longer alive once the timer elapses
		private void isAliveCheck(float rSeconds) {
			if (isAliveCheckStarted) return;
			isAliveCheckStarted = true;
			Engine mEngine = getEngine();
			TimerHandler spriteTimerHandler;

			mEngine.registerUpdateHandler(spriteTimerHandler = new TimerHandler(
					rSeconds, false, new ITimerCallback() {
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							isAlive = false;
							mEngine.unregisterUpdateHandler(pTimerHandler);
						}
					}));

		}

		private void isSneezeFlying(float rSeconds) {
			if (isSneezeFlyingStarted) return;
			isSneezeFlyingStarted = true;
			Engine mEngine = getEngine();
			TimerHandler spriteTimerHandler;

			mEngine.registerUpdateHandler(spriteTimerHandler = new TimerHandler(
					rSeconds, false, new ITimerCallback() {
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							ballBody.setLinearDamping(15.0f);
							mEngine.unregisterUpdateHandler(pTimerHandler);
						}
					}));

		}

		private final PhysicsHandler mPhysicsHandler;

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {

			super.onManagedUpdate(pSecondsElapsed);

			if (isAlive) {
				isAliveCheck(1f);

			}
		}

		/**
		 * Needs spr.enemyBody to exist, since the launch angle is read from its rotation.
		 * mPhysicsWorld must exist as well.
		 */
		public EnemySneezeParticle(float pX, float pY,
				TextureRegion pTextureRegion, BasicEnemy spr) {
			super(pX, pY, pTextureRegion);

			// Launch angle depends on the enemy body's rotation
			final float angle;
			// The same 0 to 50 spread as the player particle.
			final float variation = (float) Math.random() * 50;

			// Whole degrees by truncation. If the angle matches none of the listed values, the
			// final else gives 0.
			if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 74)
				angle = -360;
			else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 270)
				angle = 360;
			else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 180)
				angle = 0;
			else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 9)
				angle = 160;
			else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 360)
				angle = 140;
			else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 50)
				angle = 180;
			else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 120)
				angle = 200;
			
			else
				angle = 0;
			
			
			
			
			// Same spread as SneezeParticle: for variation above the draw, about −50° to under 1°
			// in radians.
			final float r = angle + ((float) Math.random()
					% variation - variation)
					* (float) Math.PI / 180;
			final float xV = (float) Math.cos(r) * 15;
			final float yV = (float) Math.sin(r) * 15;

			this.sneezeFixtureDef = PhysicsFactory.createFixtureDef(0f, 0f, 0f);

			this.ballBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this,
					BodyDef.BodyType.DynamicBody, sneezeFixtureDef);

			this.ballBody.setLinearVelocity(new Vector2(xV, yV));

			// The contact listener sees this tag when a particle touches an obstacle and records
			// nothing.
			this.ballBody.setUserData("enemySneeze");

			mPhysicsWorld.registerPhysicsConnector((new PhysicsConnector(this,
					ballBody, true, false) {

				@Override
				public void onUpdate(float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);
					isSneezeFlying(0.2f);

				}

			}));

			// Registered on the sprite in addition to the connector that moves it with the body.
			mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(mPhysicsHandler);

		}

	}

}
