/*
 * Shows a full-screen splash image for two seconds, then opens MainMenu and closes itself.
 * BaseGameActivity calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that
 * order. That order means the camera exists before the engine is built, and the texture region is
 * loaded before the scene uses it.
 */
package eu.garrarel.ichoo;

import android.content.Intent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class SplashScreen extends BaseGameActivity {
	
	public Scene mScene;
	
	//for background image
	private TextureRegion background;
	private BitmapTextureAtlas mBitmapTextureAtlasForBackground;
	
	//resolution and camera
	private int CAMERA_WIDTH = 960;
	private int CAMERA_HEIGHT = 640;
	private BoundCamera mBoundChaseCamera;
	
	@Override
	public Engine onLoadEngine() {
		this.mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Orientation is fixed to landscape and sound is enabled, though this screen plays none.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mBoundChaseCamera).setNeedsSound(true));
	}

	@Override
	public void onLoadResources() {
		//asset path of the pictures
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		//background image
		this.mBitmapTextureAtlasForBackground = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		// The single 1024x1024 atlas holds only the splash image, placed at its top-left corner
		// (0, 0).
		this.background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForBackground, this, "splash.png", 0, 0);
		// Loading the atlas into the texture manager is what makes the region drawable, and
		// onLoadScene relies on that.
		this.mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlasForBackground);
		
	}

	@Override
	public Scene onLoadScene() {
		// FPSLogger periodically logs the frame rate.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		
		final Sprite levelBackground = new Sprite(0, 0, this.background);
		// The three zeros give a black colour behind the sprite.
		this.mScene.setBackground(new SpriteBackground(0, 0, 0, levelBackground));
		
		
		//show splash screen for 2 seconds
		this.mScene.registerUpdateHandler(new TimerHandler(2f, false, new ITimerCallback() {
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                    	// The timer does not repeat and is registered on the scene, so it fires
                    	// once, two seconds after the scene starts updating.
                    	Intent i = new Intent(SplashScreen.this, MainMenu.class);
				        startActivity(i);
				        // Finishing removes the splash from the back stack, so pressing Back in
				        // the menu does not return here.
				        finish();  //kill this activity
                            
                    }
            }));
		
		return mScene;
	}

	/**
	 * No work is needed once loading finishes, because the timer handles the hand-off to the menu.
	 */
	@Override
	public void onLoadComplete() {
		
	}

}
