package eu.garrarel.ichoo;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.FixedStepEngine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.batch.SpriteBatch;
import org.anddev.andengine.entity.sprite.batch.SpriteGroup;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class TileActivity extends BaseGameActivity {
    // ===========================================================
    // Fields
    // ===========================================================
    public int BONUS_POINTS;
    public int SCORE_IN_PERCENTS;
    public boolean isWIN = false;
    public boolean childEnemyInfected = false;
    public boolean tmpChild = false;
    public boolean tmpAdult = false;
    public boolean tmpElder = false;
    public int GAME_SCORE = 0;
    /**
     * Camera size
     */
    private int CAMERA_WIDTH = 960;
    private int CAMERA_HEIGHT = 640;
    /**
     * Font sizes
     */
    private static final int ENEMY_TIMER_FONT_SIZE = 16;
    private static final int FONT_SIZE = 42;
    /**
     * Player movement constants
     */
    private static final int PLAYER_VELOCITY = 6;
    /**
     * This holds six frames at 110 ms each, so one full animation cycle lasts 660 ms. The array
     * length must match the number of frames it animates.
     */
    private static final long[] ANIMATE_DURATION = {110, 110, 110, 110, 110, 110};
    /**
     * Single player class
     */
    private Player player;
    /**
     * This holds ChildEnemy objects. CONTACTED_ENEMIES further down is a separate list of Body
     * objects, and the two are not linked here.
     */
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
    private boolean isSneezingNow = false;
    public boolean isGameOver = false;
    public boolean childEnemyCollides = false;
    public boolean childEnemyCollides2 = false;
    public boolean childEnemyCollides3 = false;
    public boolean adultEnemyCollides = false;

    private int TARGET_PERCENTS = 0;
    public int myCurrentChildEnemyID = 0;
    private boolean isSmallSneezeReady = false;
    private boolean isBigSneezeReady = false;
    public boolean isEnemyColorChanged = false;
    public int infectedCount = 0;
    public int infectedCount2 = 0;
    private boolean isEnemyStopped = false;
    private boolean isSneezed = true;
    private boolean mToggleBox = true;
    public boolean allChildSneeze = false;
    public boolean allAdultSneeze = false;
    public boolean allElderSneeze = false;
    /**
     * This list starts empty.
     */
    private ArrayList<Sound> SneezeSounds = new ArrayList<Sound>();
    private int sneezeSoundsCounter = 0;
    /**
     * This array has twelve slots, all null until filled.
     */
    private Sound[] tmpSneezeSounds = new Sound[12];
    public float progressBarWidth = 0;
    public int SCORE_COUNT = 0;
    public int currentLevel = 1;
    public float progressWidth = 0;
    public boolean isAllElderSneezed = false;
    public boolean isAllAdultSneezed = false;
    public boolean isAllChildSneezed = false;
    public boolean isPlayerSneezed = false;
    public ArrayList<Body> CONTACTED_ENEMIES = new ArrayList<Body>();

    /**
     * Line breaks inside each fact are placed by hand with \n.
     */
    public String[] SomeFacts = {"It is impossible to sneeze without \nclising your eyes!",
            "The world record for sneezing is held \nby Donna Griffiths from Warcestershire whe sneezed up to once a \nminute for 978 days in a row!",
            "Everyday illnesses like colds and flu can be much \nmore serious for people whe havent been exposed to vuruses \nto build up their immunity!",
            "It is estimated that the common cold costs\n the USA $25 billion a year in lost\n productivity from sick workers!",
            "There&apos;s no scientific proof that cold weather\n (or going out in it with hair) makes you more \nlikely to catch a cold!",
            "Droplets of snot in a sneeze can travel \nup to 5 metres!",
            "The air in a sneeze can travel at up to 150km/h!",
            "The 1918 flu pandemic killed around 2.5% of the \nworld&apos;s population!",
            "About 18 to 35% of people sneeze when exposed to sudden\n bright light: it is an inberitad genetic trait!"};

    //Textures Atlas
    private BitmapTextureAtlas mFactsTextureAtlas;
    private BitmapTextureAtlas bgLoadingLevel;
    private BitmapTextureAtlas progressBarTextureAtlas;
    private BitmapTextureAtlas mBitmapTextureAtlas1;
    private BitmapTextureAtlas mBitmapTextureAtlas2;
    private BitmapTextureAtlas mBitmapTextureAtlas3;
    private BitmapTextureAtlas mBitmapTextureAtlas4;
    private BitmapTextureAtlas mBitmapTextureAtlas5;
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

    ArrayList<SneezeParticle> SNEEZES;
    private BitmapTextureAtlas TextureSNEEZE;
    private TextureRegion SNEEZEtr;

    ArrayList<EnemySneezeParticle> enemySNEEZES;

    SpriteGroup spriteGroupSNEEZE;
    SpriteBatch sneezeSB;
    private SpriteBatch staticSpriteBatch;
    private Sprite mySneezeSpr;
    ArrayList<Sprite> SmallSneezes;

    private TextureRegion progressTR;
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
    private TextureRegion level10Background;

    private TiledTextureRegion mPlayerTextureRegion;
    private TiledTextureRegion mPlayerSneezingTextureRegion;
    private TiledTextureRegion mAdultEnemyTextureRegion;
    private TiledTextureRegion mAdultEnemySneezing;
    private TiledTextureRegion mChildEnemyTextureRegion;
    private TiledTextureRegion mElderEnemyTextureRegion;
    private TextureRegion mStatisticsTR;
    private TextureRegion background;
    private TextureRegion backgroundLoad;
    private TextureRegion backgroundLevel;
    private TextureRegion button;
    private TextureRegion buttonPress;
    private TextureRegion cursorTR;
    private TextureRegion boxTR;
    private TextureRegion progressBarTextureRegion;
    private Texture deadChild;

    private AnalogOnScreenControl mDigitalOnScreenControl;

    //PHYSICS
    private Body mPlayerBody;
    private PhysicsWorld mPhysicsWorld;

    private Scene mScene;
    public PhysicsHandler mPhysicsHandler;
    private AnalogOnScreenControl analogOnScreenControl;

    /**
     * Properties for moving player and enemies
     */
    public float ENEMY_ANGLE = 0;
    private float previousDirection;
    private float prePreviousDirection;
    private float eDirection;
    /**
     * Both player direction states start at NONE.
     */
    private PlayerDirection playerDirection = PlayerDirection.NONE;
    private PlayerDirection2 playerDirection2 = PlayerDirection2.NONE;

    private double enemyCount;
    private double enemyStartX;
    private double enemyStartY;
    private int enemyTimer;

    /**
     * enemy direction
     */
    public enum EnemyDirection {
        NONE, UP, DOWN, LEFT, RIGHT, LEFT_DOWN, LEFT_UP, RIGHT_DOWN, RIGHT_UP, SNEEZING
    }

    private enum PlayerDirection {
        NONE, UP, DOWN, LEFT, RIGHT, LEFT_DOWN, LEFT_UP, RIGHT_DOWN, RIGHT_UP, SNEEZING
    }

    private enum PlayerDirection2 {
        NONE, UP, DOWN, LEFT, RIGHT, LEFT_DOWN, LEFT_UP, RIGHT_DOWN, RIGHT_UP, SNEEZING
    }

    /**
     * The scale is set after the base constructor has taken the sprite, making elders twice the
     * sprite's size. Adults keep the sprite's own scale.
     */
    class ElderEnemy extends BasicEnemy {
        public ElderEnemy(float xS, float yS, MyEnemySprite enemySprite, float speed, String userdata) {
            super(xS, yS, enemySprite, (float) speed, userdata);
            enemySprite.setScale(2f);
        }
    }

    class AdultEnemy extends BasicEnemy {
        private String userdata;

        public AdultEnemy(float xS, float yS, MyEnemySprite enemySprite, float speed, String userdata) {
            super(xS, yS, enemySprite, (float) speed, userdata);
        }
    }

    class ChildEnemy extends BasicEnemy {
        private String userdata;

        public ChildEnemy(float xS, float yS, MyEnemySprite enemySprite, float speed, String userdata) {
            super(xS, yS, enemySprite, (float) speed, userdata);
            // Children are drawn at one and a half times the sprite's size.
            enemySprite.setScale(1.5f);
        }
    }

    //FONTS
    private Font iChooFont;
    private Font iChooFont2;
    private Font iChooFontArea;
    private Font iChooFontAreaCount;
    private Font iChooFontScore;
    private Font iChooFontScoreCount;
    private Font iChooFontStatistics;
    private Font enemyTimerFont;

    private BitmapTextureAtlas miChooFontTexture2;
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
    public final int ENEMIES_COUNT = 40;
    public boolean isChildTimerStart = false;
    public boolean isAdultTimerStart = false;
    public boolean isElderTimerStart = false;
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
    private BoundCamera mBoundChaseCamera;
    FlexibleFPSEngine engine;

    /**
     * Gives an enemy one of eight random headings. It turns the body, sets its velocity and
     * direction label, and keeps the chosen index in previousDirection. The body position is left
     * unchanged.
     */
    public void generateNewAngle3(BasicEnemy e, Body enemyBody) {

        // Index i here pairs with branch i below, so reordering entries changes which heading each
        // branch sets. Straight headings move at 2 units per second, but diagonals such as (2, 2)
        // move at about 2.83, roughly 41% faster.
        Vector2[] possibleAngles = new Vector2[]{new Vector2(0, -2), new Vector2(0, 2), new Vector2(-2, 0),
                new Vector2(2, 0), new Vector2(-2, -2), new Vector2(2, -2), new Vector2(-2, 2),
                new Vector2(2, 2)

        };
        // The draw must stay within 0 to 7, the indices of possibleAngles, or the lookup below
        // throws.
        int index = randomInRange(0, 7);

        // one re-roll to avoid repeating the previous heading
        if (index == previousDirection) {
            index = randomInRange(0, 7);
        }

        // Every branch follows the same steps: rotate, set velocity, label the direction, then
        // store the index for the next call's repeat check.
        if (index == 0) {

            // setTransform takes radians, so the degree values are converted here.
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
        // From here the branches are plain ifs. The returns above still ensure only one branch
        // runs per call.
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


            // This is the last branch and has no return; the method ends here anyway.
            previousDirection = 7;

        }
    }

    /**
     * FixedStepEngine advances updates in fixed steps of 1/60 s, about 16.7 ms, whatever the frame
     * rate.
     */
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        return new FixedStepEngine(pEngineOptions, 60);
    }

    /**
     * Builds a full-screen landscape engine whose camera is bound to the camera size above.
     */
    @Override
    public Engine onLoadEngine() {
        mBoundChaseCamera = new BoundCamera(0, 0, this.CAMERA_WIDTH, this.CAMERA_HEIGHT);
        final EngineOptions eOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mBoundChaseCamera);
        // Music and sound must be enabled in these options before any Music or Sound is created
        // for this engine.
        eOptions.setNeedsMusic(true);
        eOptions.setNeedsSound(true);
        // This local engine, not the engine field, is what gets returned.
        Engine engine = new Engine(eOptions);

        // With multi-touch available, the multi-touch controller is installed. Otherwise, or when
        // the platform throws MultiTouchException, the engine keeps its default single-touch input
        // and the player sees a toast.
        try {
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
     * Stores the score as a string under current_score in the private preferences file FileName.
     * Each call replaces the stored value, so only the latest score is kept. Code reading it back
     * must use the same file name and key.
     */
    private void saveScore(final String score) {
        SharedPreferences sharedPref = getSharedPreferences("FileName", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPref.edit();
        prefEditor.putString("current_score", score);
        // commit() writes synchronously on the calling thread before it returns.
        prefEditor.commit();
    }
}
