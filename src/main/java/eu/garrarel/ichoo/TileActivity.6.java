package eu.garrarel.ichoo;
import android.util.Log;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class TileActivity extends BaseGameActivity{

	//REGION for sprite changing
	private BitmapTextureAtlas mBitmapTextureAtlas1;
	private BitmapTextureAtlas mBitmapTextureAtlas3;

	/** LOADING SCENE BEGIN***/
	private TextureRegion backgroundLevel;
	private TextureRegion button;
	private TextureRegion boxTR;
	private Font iChooFontLOAD;
	private Font iChooFontButtonLOAD;
	private Font iChooFontFacts;
	private Sprite progressSpr;
	//END REGION

	//MUSIC
	private Music  BackgroundLevelMusic,
	BackgroundLevelMusic2,
	BackgroundLevelMusic3,
	BackgroundLevelMusic4,
	BackgroundLevelMusic5,
	BackgroundLevelMusic6,
	BackgroundLevelMusic7,
	BackgroundLevelMusic8,
	BackgroundLevelMusic9,
	BackgroundLevelMusic10;
	
	//Bonus Points counter
	public int BONUS_POINTS;
	//Percent points rounded
	public int SCORE_IN_PERCENTS;	
	
	// Infect ability
	private boolean isSneezingNow = false;
	// Game pause
	public boolean isGameOver = false;
	
	// Player infection count
	public int infectedCount = 0;
	
	// Player score count
	public int SCORE_COUNT = 0;
	// Enemy lists
	ArrayList<ElderEnemy> ElderEnemies;
	ArrayList<AdultEnemy> AdultEnemies;
	ArrayList<ChildEnemy> ChildEnemies;
	ArrayList<BasicEnemy> InfectedEnemies;
	
	/**
	 * Level numbers start at 1. nextLvl resets to 1 on a loss.
	 */
	public int currentLevel = 1;
	
	public float progressWidth = 0;
	public boolean isSneezeBtnPress;
	private PhysicsWorld mPhysicsWorld;
	
	//Loading SCENE
	private Scene mScene;
	
public Scene makeLoadingScene(final boolean isWIN) {
		
		// This local Scene is not the field mScene that nextLvl clears.
		Scene mScene = new Scene();
		final Sprite levelBackground = new Sprite(0, 0, backgroundLevel);
		mScene.setBackground(new SpriteBackground(0, 0, 0, levelBackground));

		if (!isWIN){ //isWIN == false: game over, isWIN == true: level won
			final Text textlevelName = new Text (-173, -168, iChooFontLOAD, "Level 1 - The Street");
			mScene.attachChild(textlevelName);		
			
			final Text levelTarget = new Text(-240, -110, iChooFontLOAD, "Infect over 20% of the area!");	
			mScene.attachChild(levelTarget);
		} else {
			final Text levelTarget = new Text(-170, -325, iChooFontLOAD, "TARGET");	
			
			// currentLevel still holds the level just won, so the title shown is for currentLevel
			// + 1. At level 10 or above, no title or target is attached.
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
					// nextLvl detaches children, clears update handlers and swaps the scene, so it
					// is queued onto the engine's update thread rather than run from the touch
					// callback.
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
				// Every action is consumed, and only ACTION_DOWN starts the next level.
				return true;
			}
		};
		mScene.attachChild(buttonNext);
		mScene.registerTouchArea(buttonNext);
		// Later MOVE and UP events go to the button that got the DOWN, even if the finger leaves
		// it.
		mScene.setTouchAreaBindingEnabled(true);
		
		final Sprite boxSpr = new Sprite(-380,73, boxTR);
		mScene.attachChild(boxSpr);
		
		final Text factText = new Text(-85, 80, iChooFontLOAD, "Did you know?...");
		mScene.attachChild(factText);
		
		final Text factText2 = new Text(-320, 145, iChooFontFacts, SomeFacts[randomInRange(0,7)]);
		mScene.attachChild(factText2);
	
		return mScene;

	}

private void nextLvl(boolean isWin) {
	
	// A loss sets the level to 0 so the increment below makes it 1. A win just advances it by one.
	if (!isWin)
	{		
		//restart from level 1
		currentLevel = 0;
		
		SCORE_COUNT = 0;
		BONUS_POINTS = 0;
	}	
	
	//next level start
	currentLevel++;
	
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
	ChildEnemies.clear();
	SCORE_IN_PERCENTS = 0;
	
	// Children, child scene, touch areas and update handlers are all dropped before the new scene
	// is built, so nothing from the finished level keeps drawing or updating.
	mScene.detachChildren();
	mScene.clearChildScene();
	mScene.clearTouchAreas();
	mEngine.clearUpdateHandlers();
	mPhysicsWorld.clearPhysicsConnectors();
	// mPhysicsWorld is null from here on, so nothing before onLoadScene may touch it.
	mPhysicsWorld = null;		
	
	// Reset link array
	InfectedEnemies.clear();

	// Init variables
	isGameOver = false;
	isSneezingNow = false;

	// The player goes back to its normal 5×2 sheet before the next level loads.
	changePlayerSprite2();
	
	final Scene newLevelScene = onLoadScene();

	mEngine.setScene(newLevelScene);	
}

	public void resetPhysics() {
		mPhysicsWorld.getPhysicsConnectorManager().clear();
		// Joints are destroyed before the bodies they connect.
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
	 * True only when value lies strictly between the two bounds, in either order. isBetween(10, 5,
	 * 7) is true, but value 5 or 10 is false. Equal bounds always give false.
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
		double inRads = Math.atan2(y, x);
		if (inRads < 0) {
			inRads = Math.abs(inRads);
		} else {
			inRads = (2 * Math.PI) - inRads;
		}
		return Math.toDegrees(inRads);
	}

	@Override
	public void onLoadComplete() {	
	}
	//REGION Change player sprite
	private void changePlayerSprite() {
		mBitmapTextureAtlas1.clearTextureAtlasSources();
		// 4×1 tiles taken from the atlas at (25, 50). The old sources are cleared first so the new
		// sheet replaces rather than overlaps them.
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas1, this, "playerSneezing4.png", 25, 50, 4, 1);		
	}
	
	private void changePlayerSprite2() {
		mBitmapTextureAtlas1.clearTextureAtlasSources();
		// 5×2 tiles, 10 frames, taken from the atlas at (40, 50).
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas1, this, "player15.png", 40, 50, 5, 2);	
	}
	//END REGION
	
	//REGION Change enemy sprite
	private void changeAdultSprite(){
		this.mBitmapTextureAtlas3.clearTextureAtlasSources();
		// 3×1 tiles taken from the atlas at (25, 50).
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas3, this, "adultSneezing.png", 25, 50, 3, 1);		
	}
	//END REGION	
	
}
