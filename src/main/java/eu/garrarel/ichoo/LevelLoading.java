/*
 * Runs the level intro screen as an AndEngine activity. The base class calls the engine, resource
 * and scene hooks in that order. The engine uses a fixed 960 by 640 landscape camera that is
 * stretched to fill the display. Resources loads two sizes of one font, a background image and two
 * button images into separate texture atlases. Scene lays out the level title, goal text, a
 * divider line and a button. Touching the button swaps its texture and starts TileActivity.
 */
package eu.garrarel.ichoo;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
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

public class LevelLoading extends BaseGameActivity{

	/**
	 * All layout positions in onLoadScene are derived from these two sizes using integer division,
	 * so 640 / 3 gives 213, not 213.33.
	 */
	private int CAMERA_WIDTH = 960;
	private int CAMERA_HEIGHT = 640;

	private BoundCamera mBoundChaseCamera;

	private Scene mScene;

	private BitmapTextureAtlas miChooFontTexture;    
	private BitmapTextureAtlas miChooFontButtonTexture;
	private Font iChooFont;
	private Font iChooFontButton;
	/**
	 * Each size gets its own Font and its own 256 by 256 atlas; the heading glyphs at 48 and the
	 * button glyphs at 34 are rasterised separately.
	 */
	private final float FONT_SIZE = 48;
	private final float FONT_SIZE_BUTTON = 34;

	private BitmapTextureAtlas  mBitmapTextureAtlasForBackground, mBitmapTextureAtlasForButton, mBitmapTextureAtlasForButtonPress;

	private TextureRegion background, button, buttonPress;

	private boolean isButtonPress = false;

	@Override
	public Engine onLoadEngine() {
		mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Passing true makes the activity fullscreen. FillResolutionPolicy stretches the 960 by
		// 640 view to the whole screen without keeping the aspect ratio.
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
				this.mBoundChaseCamera));
	}

	@Override
	public void onLoadResources() {

		// Both asset base paths are static settings, so they must be set before the
		// createFromAsset calls that follow.
		FontFactory.setAssetBasePath("font/");

		//Get iChooFont
		this.miChooFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);  
		this.iChooFont = FontFactory.createFromAsset(miChooFontTexture, this, "iChooFont.ttf", FONT_SIZE, true, Color.WHITE);

		//Get iChooFont for Button
		this.miChooFontButtonTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);  
		this.iChooFontButton = FontFactory.createFromAsset(miChooFontButtonTexture, this, "iChooFont.ttf", FONT_SIZE_BUTTON, true, Color.WHITE);


		//Get Background Image
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		this.mBitmapTextureAtlasForBackground = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		// The background image is placed at atlas position 0,0 and must fit within the 1024 by
		// 1024 atlas.
		this.background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasForBackground, this, "level_load_image.png", 0, 0);

		//Get Button Image
		this.mBitmapTextureAtlasForButton = new  BitmapTextureAtlas(256, 64, TextureOptions.DEFAULT);
		// Each button state has its own 256 by 64 atlas, and each image is placed at 0,0.
		this.button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForButton, this, "button.png", 0, 0);
		this.mBitmapTextureAtlasForButtonPress = new  BitmapTextureAtlas(256, 64, TextureOptions.DEFAULT);
		this.buttonPress = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForButtonPress, this, "button_press.png", 0, 0);




		// Atlases must be handed to the texture manager before sprites using their regions can be
		// drawn.
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForBackground);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForButton);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasForButtonPress);



		//load font into the texture of the atlas
		this.mEngine.getTextureManager().loadTextures(this.miChooFontTexture);
		// A font needs both its atlas texture and the font manager to be loaded before Text can
		// use it.
		this.mEngine.getFontManager().loadFonts(this.iChooFont);

		//load font button into the texture of the atlas
		this.mEngine.getTextureManager().loadTextures(this.miChooFontButtonTexture);
		this.mEngine.getFontManager().loadFonts(this.iChooFontButton);
	}

	@Override
	public Scene onLoadScene() {
		// FPSLogger writes the frame rate to the log at regular intervals.
		this.mEngine.registerUpdateHandler(new FPSLogger());


		this.mScene = new Scene();

		//Read in Background Image
		final Sprite levelBackground = new Sprite(0, 0, this.background);
		// The three zeros are the red, green and blue of the clear colour shown behind the
		// background sprite.
		this.mScene.setBackground(new SpriteBackground(0, 0, 0, levelBackground));


		//Text Stuff
		final Text targetText = new Text(-170, -325, this.iChooFont, "TARGET");

		//attach level information
		final Text levelText = new Text(CAMERA_WIDTH/2-190,CAMERA_HEIGHT/3,this.iChooFont, "Level 1 - The Street");
		// The level title starts at x = 480 - 190 = 290 and y = 640 / 3 = 213.
		this.mScene.attachChild(levelText);
		//attach level text
		final Text mainText = new Text(CAMERA_WIDTH/2-267,CAMERA_HEIGHT/2-40,this.iChooFont, "Infect over 20% of the area!");
		// The goal text starts at x = 480 - 267 = 213 and y = 320 - 40 = 280.
		this.mScene.attachChild(mainText);
		//attach button text
		final Text buttonText = new Text(CAMERA_WIDTH/2-114,CAMERA_HEIGHT/2+49,this.iChooFontButton, "Get sneezing >");
		// The button label starts at (366, 369), 13 pixels right of and 2 pixels below the button
		// sprite's corner at (353, 367).
		this.mScene.attachChild(buttonText);


		//Draw a line to separate text
		Line line = new Line(CAMERA_WIDTH/2+367, CAMERA_HEIGHT/2+32, CAMERA_WIDTH/2-315, CAMERA_HEIGHT/2+32, 2);
		line.setColor(1.0f, 1.0f, 1.0f);
		this.mScene.attachChild(line);


		//Sneeze Button which calls a method to perform specific functions upon
		//event which is performed upon the button i.e if touched, etc...
		Sprite button = new Sprite(CAMERA_WIDTH/2-127, CAMERA_HEIGHT/2+47, this.button){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// The texture swap happens before the next activity starts, on the same
					// touch-down event.
					updateButton(); //call Button method for its effect to occur
					// start level activity 
					Intent myIntent = new Intent(LevelLoading.this, TileActivity.class); 
					LevelLoading.this.startActivity(myIntent);
					break;
				case TouchEvent.ACTION_MOVE:
					Log.d("Sneeze Button: ", "MOVED");
					break;
				case TouchEvent.ACTION_UP:
					Log.d("Sneeze Button: ", "UNTOUCHED");
					break;
				}
				// Returning true for every action marks the event as handled, including actions
				// not listed in the switch.
				return true;
			}
		};

		this.mScene.attachChild(button);
		// The button receives touches only after it is registered as a touch area; attaching it
		// alone only draws it.
		this.mScene.registerTouchArea(button);
		// With binding enabled, move and up events after a touch-down keep going to the button
		// even if the finger slides off it.
		this.mScene.setTouchAreaBindingEnabled(true);
		return this.mScene;
	}

	@Override
	public void onLoadComplete() {
	}

	//Swaps the button texture between its states
	private void updateButton(){

		// Clearing the atlas sources first keeps the 256 by 64 atlas holding just one image at
		// 0,0, the one added below.
		this.mBitmapTextureAtlasForButton.clearTextureAtlasSources(); //clear previous state of sprite 

		// The flag toggles on each call: the first call loads the pressed image and the second
		// loads the normal one again.
		if(isButtonPress == false){
			//load button press state
			this.button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForButton, this, "button_press.png", 0, 0);
			this.isButtonPress = true;

		}else{
			//load button state
			button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForButton, this, "button.png", 0, 0);
			this.isButtonPress = false;
		}
	}
}
