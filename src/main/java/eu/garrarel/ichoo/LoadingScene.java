/*
 * Builds the same level intro screen as a reusable Scene from texture regions, fonts, a Context
 * and an Engine supplied by the caller. Each makeLoadingScene call builds a new scene with a
 * background, level texts, a divider line, a touchable button that starts TileActivity, and a "Did
 * you know?" box.
 */
package eu.garrarel.ichoo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LoadingScene{
private Context ctx;
private TextureRegion button, buttonPress;
private TextureRegion backgroundTR, boxTR;
private Engine eng;
private Scene nextLvl;
private Font font, fontButton;
private float CAMERA_WIDTH;
private float CAMERA_HEIGHT;


/**
 * Height comes before width in this parameter list, so callers must pass CAM_H first.
 */
LoadingScene(TextureRegion boxTR, TextureRegion backgroundTR, TextureRegion button, TextureRegion buttonPress, Font font, 
		Font fontButton, float CAM_H, float CAM_W,Context context, Engine eng){
	this.backgroundTR = backgroundTR;
	this.button = button;
	this.buttonPress = buttonPress;
	this.font = font;
	this.CAMERA_HEIGHT = CAM_H;
	this.CAMERA_WIDTH = CAM_W;
	this.fontButton = fontButton;
	this.ctx = context;
	this.boxTR = boxTR;
	this.eng = eng;
}


public Scene makeLoadingScene(){
	// Every call returns a new Scene, so no touch areas or children are shared between scenes
	// built by one instance.
	Scene mScene = new Scene();
	//Read in Background Image
	final Sprite levelBackground = new Sprite(0, 0, this.backgroundTR);
	mScene.setBackground(new SpriteBackground(0, 0, 0, levelBackground));


	//Text Stuff
	final Text targetText = new Text(-170, -325, this.font, "TARGET");

	//attach level information
	final Text levelText = new Text(-173,-168,this.font, "Level 1 - The Street");
	// Every position in this method is a fixed number and does not depend on the camera size
	// passed to the constructor.
	mScene.attachChild(levelText);
	//attach level text
	final Text mainText = new Text(-240,-110,this.font, "Infect over 20% of the area!");
	mScene.attachChild(mainText);
	//attach button text
	final Text buttonText = new Text(-85,-5,this.fontButton, "Get sneezing >");
	mScene.attachChild(buttonText);


	//Draw a line to separate text
	Line line = new Line(-290, -40, 370, -40);
	line.setColor(1.0f, 1.0f, 1.0f);
	mScene.attachChild(line);


	//Sneeze Button which calls a method to perform specific functions upon
	//event which is performed upon the button i.e if touched, etc...
	Sprite buttonNext = new Sprite(-100, -7, this.button){

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			switch(pSceneTouchEvent.getAction()){
			case TouchEvent.ACTION_DOWN:
				// start level activity 
				Intent myIntent = new Intent(ctx, TileActivity.class); 
				ctx.startActivity(myIntent);
				break;
			case TouchEvent.ACTION_MOVE:
				Log.d("Sneeze Button: ", "MOVED");
				break;
			case TouchEvent.ACTION_UP:
				Log.d("Sneeze Button: ", "UNTOUCHED");
				break;
			}
			// Returning true marks every action as handled, including actions not listed in the
			// switch.
			return true;
		}
	};

	mScene.attachChild(buttonNext);
	mScene.registerTouchArea(buttonNext);
	// With binding enabled, move and up events after a touch-down on the button keep going to it
	// even if the finger leaves it.
	mScene.setTouchAreaBindingEnabled(true);
	
	//info box
	final Sprite boxSpr = new Sprite(-380, 73, boxTR);
	// Children are drawn in the order they are attached, so the box drawn here covers earlier
	// children where they overlap.
	mScene.attachChild(boxSpr);
	
	//attach info box heading
		final Text ichooText = new Text(-85,80,this.font, "Did you know?...");
		// The heading is attached after the box, so it is drawn on top of it.
		mScene.attachChild(ichooText);
	return mScene;
}
}
