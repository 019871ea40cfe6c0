/*
 * Builds the title menu activity on AndEngine. The engine calls onLoadEngine, onLoadResources and
 * onLoadScene in that order: the first sets up a 960 by 640 landscape camera with sound, the
 * second creates and loads every font, texture and the sneeze sound into fields, and the third
 * builds the menu scene from them. The Play button swaps in a briefing scene from
 * makeLoadingScene, whose own button starts TileActivity. The Credits button lays a panel of text
 * and a logo over the menu. A touch-down that reaches the scene listener queues removal of that
 * panel, while isCreditsShowing stops a second panel from being stacked on the first. Two one-shot
 * timers play the sneeze sound after one second and add a sneeze picture after two.
 */
package eu.garrarel.ichoo;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class MainMenu extends BaseGameActivity implements
		Scene.IOnSceneTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================
	private int CAMERA_WIDTH = 960;
	private int CAMERA_HEIGHT = 640;
	/**
	 * Text size used for the menu button labels and the credits text.
	 */
	private final float FONT_SIZE = 34f;
	
	/**
	 * Set true by showCredits and back to false when the panel is detached, so the Credits button
	 * adds the panel only while none is showing.
	 */
	private boolean isCreditsShowing = false;
	private boolean isButtonPress = false;

	// ===========================================================
	// Fields
	// ===========================================================

	private BoundCamera mBoundChaseCamera;

	/**
	 * Each atlas holds one image at offset 0,0 and is paired with the region cut from it; atlas
	 * sizes are powers of two large enough for the image.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlasForLogo;
	private TextureRegion logo;

	private BitmapTextureAtlas mBitmapTextureAtlasForBackground;
	private TextureRegion background;

	private BitmapTextureAtlas mBitmapTextureAtlasForSneeze;
	private TextureRegion sneeze;

	private BitmapTextureAtlas mBitmapCreditsWindow;
	private TextureRegion creditsWindowTR;
	
	private BitmapTextureAtlas mBitmapTextureAtlasForGarraRelLogo;
	private TextureRegion GarraRelLogo;

	private BitmapTextureAtlas mBitmapTextureAtlasForButton;
	private TextureRegion button;

	private BitmapTextureAtlas mBitmapTextureAtlasForButtonPress;
	private TextureRegion buttonPress;

	private BitmapTextureAtlas mBitmapTextureAtlasForButtonCredits;

	private BitmapTextureAtlas mBitmapTextureAtlasForButtonExit;

	private BitmapTextureAtlas mBitmapTextureAtlasForButtonPressCredits;

	private BitmapTextureAtlas mBitmapTextureAtlasForButtonPressExit;

	private Font iChooFont;

	/**
	 * The menu scene; showCredits, the scene listener's removals and the sneeze timer all work on
	 * it, even after another scene has been set on the engine.
	 */
	private Scene mScene;

	private BitmapTextureAtlas miChooFontTexture;

	/**
	 * Stays null if the sound asset fails to load, since that error is only logged.
	 */
	private Sound sneezeSound;

	// - - - - -G U I - LOAD- - -G U I - LOAD- - -G U I - LOAD- - - -

	// =============================
	// ---- MAKE LOADING SCENE -----
	// =============================
	private BitmapTextureAtlas mBitmapBox;
	/**
	 * Resources for the briefing scene built by makeLoadingScene.
	 */
	private TextureRegion boxTR;

	private BitmapTextureAtlas mBitmapTextureAtlasForBackgroundLoad;
	private TextureRegion backgroundLoad;

	private final float FONT_SIZE_LOAD = 48f;
	private Font iChooFontLOAD;
	private BitmapTextureAtlas miChooFontTextureLOAD;

	private final float FONT_SIZE_BUTTON_LOAD = 34f;
	private Font iChooFontButtonLOAD;
	private BitmapTextureAtlas miChooFontButtonTextureLOAD;

	private Font iChooFontFacts;
	private BitmapTextureAtlas mFactsTextureAtlas;
	/**
	 * One entry is picked at random for each briefing scene; the embedded \n marks split each fact
	 * across lines in the rendered Text.
	 */
	public String[] SomeFacts = {
			"It is impossible to sneeze without \nclising your eyes!",
			"The world record for sneezing is held \nby Donna Griffiths from Warcestershire whe sneezed up to once a \nminute for 978 days in a row!",
			"Everyday illnesses like colds and flu can \nbe much more serious for people whe havent been exposed to vuruses \nto build up their immunity!",
			"It is estimated that the common cold costs\n the USA $25 billion a year in lost\n productivity from sick workers!",
			"There's no scientific proof that cold weather\n (or going out in it with hair) makes you more \nlikely to catch a cold!",
			"Droplets of snot in a sneeze can travel \nup to 5 metres!",
			"The air in a sneeze can travel at up to 150km/h!",
			"The 1918 flu pandemic killed around 2.5% of the \nworld's population!",
			"About 18 to 35% of people sneeze when exposed to sudden\n bright light: it is an inberitad genetic trait!" };

	// - - - - -C R E D I T S- - -C R E D I T S- - -C R E D I T S- -
	// Credits Sprite,Text
	Sprite credits, creditsButton;
	/**
	 * Kept as fields so onSceneTouchEvent can detach the same objects that showCredits attached.
	 */
	Text t1, t2, t3, t4, t5, t6;
	Sprite GarraRelSpr;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// The camera starts at the origin and spans 960 by 640 units, and the whole scene is laid
		// out in those units.
		this.mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH,
				CAMERA_HEIGHT);
		// FillResolutionPolicy stretches the 960 by 640 view over the whole screen. Without
		// setNeedsSound the engine has no sound manager for SoundFactory to use.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new FillResolutionPolicy(), this.mBoundChaseCamera)
				.setNeedsSound(true));
	}

	@Override
	public void onLoadResources() {

		// FONT
		FontFactory.setAssetBasePath("font/");

		// Each font renders its glyphs into its own 512 by 512 atlas; premultiplied alpha keeps
		// the edges of white glyphs smooth when blended.
		this.miChooFontTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.iChooFont = FontFactory.createFromAsset(miChooFontTexture, this,
				"iChooFont.ttf", FONT_SIZE, true, Color.WHITE);
		this.miChooFontTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.iChooFont = FontFactory.createFromAsset(miChooFontTexture, this,
				"iChooFont.ttf", FONT_SIZE, true, Color.WHITE);

		// iFont for LoadTEXT GUI
		this.miChooFontTextureLOAD = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Larger 48-point face for the briefing headings and the "Did you know?" line.
		this.iChooFontLOAD = FontFactory.createFromAsset(miChooFontTextureLOAD,
				this, "iChooFont.ttf", FONT_SIZE_LOAD, true, Color.WHITE);
		this.miChooFontButtonTextureLOAD = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.iChooFontButtonLOAD = FontFactory.createFromAsset(
				miChooFontButtonTextureLOAD, this, "iChooFont.ttf",
				FONT_SIZE_BUTTON_LOAD, true, Color.WHITE);

		// iFont for FACTS
		this.mFactsTextureAtlas = new BitmapTextureAtlas(512, 512,
				TextureOptions.DEFAULT);
		// Facts are drawn at 32 points so that the long, multi-line strings fit inside the box
		// sprite.
		this.iChooFontFacts = FontFactory.createFromAsset(mFactsTextureAtlas,
				this, "iChooFont.ttf", 32f, true, Color.WHITE);

		// TEXTURE
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Background texture
		this.mBitmapTextureAtlasForBackground = new BitmapTextureAtlas(1024,
				1024, TextureOptions.DEFAULT);
		// The same image file also backs backgroundLoad, but each is loaded into its own atlas.
		this.background = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasForBackground, this,
						"level_load_image.png", 0, 0);

		// Logo texture
		this.mBitmapTextureAtlasForLogo = new BitmapTextureAtlas(512, 256,
				TextureOptions.DEFAULT);
		this.logo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlasForLogo, this, "sneezeLogo.png", 0, 0);

		// Credits window texture
		this.mBitmapCreditsWindow = new BitmapTextureAtlas(512, 256,
				TextureOptions.DEFAULT);
		this.creditsWindowTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapCreditsWindow, this,
						"boxAbout.png", 0, 0);

		// Sneeze texture
		this.mBitmapTextureAtlasForSneeze = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.DEFAULT);
		this.sneeze = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlasForSneeze, this,
				"sneezeMainMenu.png", 0, 0);
		
		// Logo texture for Credits screen
		this.mBitmapTextureAtlasForGarraRelLogo = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.DEFAULT);
		this.GarraRelLogo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlasForGarraRelLogo, this,
				"nsdLogo.png", 0, 0);

		// Button texture
		this.mBitmapTextureAtlasForButton = new BitmapTextureAtlas(256, 64,
				TextureOptions.DEFAULT);
		this.button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlasForButton, this, "button.png", 0, 0);

		// Button Press texture
		this.mBitmapTextureAtlasForButtonPress = new BitmapTextureAtlas(256,
				64, TextureOptions.DEFAULT);
		this.buttonPress = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasForButtonPress, this,
						"button_press.png", 0, 0);

		// Load Background texture
		this.mBitmapTextureAtlasForBackgroundLoad = new BitmapTextureAtlas(
				1024, 1024, TextureOptions.DEFAULT);
		this.backgroundLoad = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasForBackgroundLoad,
						this, "level_load_image.png", 0, 0);

		// Load Box TR
		this.mBitmapBox = new BitmapTextureAtlas(1024, 256,
				BitmapTextureAtlas.BitmapTextureFormat.RGBA_4444);
		this.boxTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapBox, this, "box.png", 0, 0);

		// SOUND
		SoundFactory.setAssetBasePath("mfx/");
		// If loading fails, the error is logged and resource loading carries on.
		try {
			this.sneezeSound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "mainSneeze.mp3");
		} catch (final IOException e) {
			Debug.e("Error", e);
		}

		// textures, fonts load in manager
		mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlasForBackground);
		mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlasForLogo);
		mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlasForSneeze);
		mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlasForButton);
		mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlasForButtonPress);
		mEngine.getTextureManager().loadTexture(this.mBitmapCreditsWindow);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForGarraRelLogo);

		// Load Screen load
		mEngine.getTextureManager().loadTexture(
				this.mBitmapTextureAtlasForBackgroundLoad);

		// Font atlases are loaded as textures and the fonts registered with the font manager,
		// which is what fills the atlases with glyphs.
		mEngine.getTextureManager().loadTextures(this.miChooFontTexture);
		mEngine.getTextureManager().loadTextures(this.mFactsTextureAtlas);
		mEngine.getFontManager().loadFonts(iChooFont);
		mEngine.getFontManager().loadFonts(iChooFontFacts);

		// iFont LoadText
		mEngine.getTextureManager().loadTextures(this.miChooFontTextureLOAD);
		mEngine.getFontManager().loadFonts(iChooFontLOAD);
		mEngine.getTextureManager().loadTextures(
				this.miChooFontButtonTextureLOAD);
		mEngine.getFontManager().loadFonts(iChooFontButtonLOAD);

		mEngine.getTextureManager().loadTexture(mBitmapBox);

	}

	@Override
	public Scene onLoadScene() {
		// Logs the frame rate while the game runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		// Lets onSceneTouchEvent see touches, which is how the credits panel is dismissed.
		mScene.setOnSceneTouchListener(this);

		// Level Backgound Sprite

		Sprite levelBackground = new Sprite(0, 0, this.background);
		// The background image is drawn over a black clear colour.
		this.mScene.setBackground(new SpriteBackground(0, 0, 0, levelBackground));

		Sprite logo = new Sprite(540, 10f, this.logo);

		this.mScene.attachChild(logo);

		// Add Sneeze Timer
		SneezeAppearTimer(2.0f, sneeze);
		SoundAppearTimer(1.0f);

		// Add Play Button Sprite ++++++++++++++++++++++++++++++++++++++++++
		Sprite buttonPressPlay = new Sprite(670, 400f, buttonPress);

		// Uses its own clone of the button region rather than sharing the same region object with
		// the other button sprites.
		final Sprite playButton = new Sprite(670, 400f, button.clone()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				final int eventAction = pSceneTouchEvent.getAction();

				switch (eventAction) {
				case TouchEvent.ACTION_DOWN:
					// Each press builds a fresh briefing scene, so a new random fact is chosen;
					// the menu scene object is kept in the field.
					Scene mScene = makeLoadingScene();
					mEngine.setScene(mScene);
					break;
				case TouchEvent.ACTION_UP:
					Log.d("Sneeze Button: ", "UNTOUCHED");
					break;
				case TouchEvent.ACTION_MOVE:
					Log.d("Sneeze Button: ", "MOVED");
					break;
				}
				// Returning true marks the touch as handled by this button.
				return true;

			}

		};

		this.mScene.attachChild(playButton);
		this.mScene.registerTouchArea(playButton);
		// With binding on, the area that got the down event keeps getting move and up events even
		// when the finger slides off it.
		this.mScene.setTouchAreaBindingEnabled(true);
		// ---- end of Play Button -------------------------------------------

		// credits button

		creditsButton = new Sprite(670, 460f, button) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				final int eventAction = pSceneTouchEvent.getAction();
				switch (eventAction) {
				case TouchEvent.ACTION_DOWN:
					// Without this check, repeated presses would stack more panels and texts, and
					// the detach step clears only the latest set held in the fields.
					if (!isCreditsShowing)
						showCredits(creditsWindowTR);
					break;
				case TouchEvent.ACTION_UP:

					break;
				}
				return true;

			}

		};

		this.mScene.attachChild(creditsButton);
		this.mScene.registerTouchArea(creditsButton);

		// Exit Button

		final Sprite exitButton = new Sprite(670, 520f, button.clone()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				final int eventAction = pSceneTouchEvent.getAction();
				switch (eventAction) {
				case TouchEvent.ACTION_DOWN:
					// Ends this activity on the first touch-down.
					finish();
					break;
				case TouchEvent.ACTION_UP:

					break;
				}
				return true;

			}

		};

		this.mScene.attachChild(exitButton);
		this.mScene.registerTouchArea(exitButton);
		

		// Text
		Text playButtonText = new Text(753f, 400f, iChooFont, "Play!");
		Text creditsButtonText = new Text(730f, 460f, iChooFont, "Credits!");
		Text exitButtonText = new Text(753f, 520f, iChooFont, "Exit!");

		this.mScene.attachChild(playButtonText);
		this.mScene.attachChild(creditsButtonText);
		this.mScene.attachChild(exitButtonText);
		// ------------

		return this.mScene;
	}

	/**
	 * Hides the given sprite without detaching it from the scene.
	 */
	private void updateButton(final Sprite spr) {
		spr.setVisible(false);

	}
	
	



	@Override
	public void onLoadComplete() {

	}

	/**
	 * Builds a new briefing scene on each call: background, level heading, goal text, divider
	 * line, a button that opens TileActivity, and a box holding one random fact.
	 */
	public Scene makeLoadingScene() {

		Scene mScene = new Scene();
		Sprite levelBackground = new Sprite(0, 0, this.backgroundLoad);
		mScene.setBackground(new SpriteBackground(0, 0, 0, levelBackground));

		// ==== TEXT ==============
		Text levelName = new Text(170, 325, iChooFontLOAD, "TARGET");
		Text currentLevel = new Text(300, 180, iChooFontLOAD,
				"Level 1 - The Street");
		mScene.attachChild(currentLevel);
		Text expectText = new Text(240, 245, iChooFontLOAD,
				"Infect over 20% of the area!");
		mScene.attachChild(expectText);

		Text infectText = new Text(360, 330, iChooFontButtonLOAD,
				"Get sneezing >");
		mScene.attachChild(infectText);

		// Separate Line
		Line line = new Line(180, 310, 860, 310);
		line.setColor(1.0f, 1.0f, 1.0f);
		line.setLineWidth(2.0f);
		mScene.attachChild(line);

		// ==========================

		// Add Button Infect
		final Sprite buttonNext = new Sprite(347, 330f, button) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				final int eventAction = pSceneTouchEvent.getAction();

				switch (eventAction) {
				case TouchEvent.ACTION_DOWN:
					// Each touch-down starts TileActivity; this activity is not finished here.
					Intent tiled = new Intent(MainMenu.this,
							TileActivity.class);
					startActivity(tiled);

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

		// ------------

		// Sprite Box

		Sprite boxSpr = new Sprite(130, 385, boxTR);

		// Attached before the two texts that follow, so they draw on top of the box.
		mScene.attachChild(boxSpr);

		// Text Box 2
		Text textBox2 = new Text(320, 390, iChooFontLOAD, "Did you know?...");

		mScene.attachChild(textBox2);

		// Facts
		// randomizer for Facts
		int randomNum = randomInRange(0, SomeFacts.length - 1);

		// With nine facts randomNum lies in 0..8, so the index is always within the array.
		Text textBox1 = new Text(220, 450, iChooFontFacts, SomeFacts[randomNum]);

		mScene.attachChild(textBox1);

		return mScene;

	}

	// randomizer for Facts
	public static int randomInRange(int min, int max) {
		// Math.random() is in [0,1); multiplying by the count (max - min + 1) and truncating gives
		// 0..count-1, then min shifts it. For min 0 and max 8, 0.95 × 9 = 8.55, truncated to 8.
		return (int) (Math.random() * (max - min + 1)) + min;
	}

	/**
	 * Adds the credits panel, six lines of text and a logo on top of the menu scene, then sets
	 * isCreditsShowing so the Credits button stops adding more.
	 */
	private void showCredits(final TextureRegion creditsTR) {

		credits = new Sprite(300, 50f, creditsTR) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {

					}
				});
				return true;

			}

		};

		// Half-transparent and stretched to 400 by 500 whatever the image size, so the panel spans
		// x 300 to 700 and y 50 to 550.
		credits.setAlpha(0.5f); // Set alpha
		credits.setWidth(400f);
		credits.setHeight(500f);

		mScene.attachChild(credits);

		isCreditsShowing = true;

		// Text x positions are chosen so the lines fall inside the panel's 300 to 700 span.
		t1 = new Text(460, 90, iChooFont, "ICHOO!"); // -------------
		t2 = new Text(333, 135, iChooFont, "Developed by Brightfox Games");
		t3 = new Text(370, 175, iChooFont, "www.brightfox.example");

		t4 = new Text(360, 320, iChooFont, "Developing using:"); // -------------
		t5 = new Text(415, 365, iChooFont, "AndEngine");

		t6 = new Text(445, 405, iChooFont, "Box2D");

		mScene.attachChild(t1);
		mScene.attachChild(t2);
		mScene.attachChild(t3);

		mScene.attachChild(t4);
		mScene.attachChild(t5);
		mScene.attachChild(t6);

		// Logo
		GarraRelSpr = new Sprite(405, 230f, GarraRelLogo);
		// Attached last, so the logo draws above the panel.
		mScene.attachChild(GarraRelSpr);
	}
	
	@Override
	public boolean onSceneTouchEvent(final Scene mScene,
			final TouchEvent pSceneTouchEvent) {
		
		if (pSceneTouchEvent.isActionDown()) {
			// The detaches are queued on the update thread so the scene's child list does not
			// change while the engine is walking it to update or draw.
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// window-credits
					mScene.detachChild(credits);
					mScene.detachChild(t1);
					mScene.detachChild(t2);
					mScene.detachChild(t3);
					mScene.detachChild(t4);
					mScene.detachChild(t5);
					mScene.detachChild(t6);
					mScene.detachChild(GarraRelSpr);
					isCreditsShowing = false;
				}
			});

		}
		
		// Returning false leaves the event unconsumed.
		return false;
	}

	// ---- Game Setup -----
	
	
	   private void SneezeAppearTimer(float rSeconds, final TextureRegion Sneeze){
	        final Engine engine = getEngine();

	        // With autoReset false the handler fires once after rSeconds; it then attaches a new
	        // sprite at 0,0 to the menu scene.
	        final TimerHandler spriteTimerHandler = new TimerHandler(rSeconds, false,
	                new ITimerCallback() {
	            @Override
	            public void onTimePassed(TimerHandler pTimerHandler) {
	                Sprite sneeze = new Sprite(0, 0, Sneeze);
	                mScene.attachChild(sneeze);
	            }
	        });
	        
	        engine.registerUpdateHandler(spriteTimerHandler);
	    }
	   
	   /**
	    * Uses the same one-shot timer pattern to play the sneeze sound once after rSeconds.
	    */
	   private void SoundAppearTimer(float rSeconds){
	        final Engine engine = getEngine();

	        final TimerHandler spriteTimerHandler = new TimerHandler(rSeconds, false,
	                new ITimerCallback() {
	            @Override
	            public void onTimePassed(TimerHandler pTimerHandler) {
	                sneezeSound.play();
	            }
	        });
	        
	        engine.registerUpdateHandler(spriteTimerHandler);
	    }

}
