/*
 * Animated enemy sprite that carries a text label and keeps it beside itself. The constructor
 * builds the label, then moves the sprite to a random start. The overridden setPosition places the
 * label 10 units right and 21 units above each new position. onManagedDraw draws the label after
 * the sprite, so the label appears without being attached to a scene.
 */
package eu.garrarel.ichoo;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MyEnemySprite extends AnimatedSprite{
  
 
    	public int direction = 0;
    	  
    	/**
    	 * Bounds passed to GameScene.randomInRange to pick the starting x and y.
    	 */
    	public int minX = -410; // minX must be less then 
    	public int maxX = 440; // maxX
    	
    	public int minY = -210; // minY must be less then 
    	public int maxY = 280; // maxY
    	
    	public String TIME_TO_SNEEZE =" ";
    	
    	
		public ChangeableText timeToSneeze;
    

  public MyEnemySprite(float pX, float pY, TiledTextureRegion pTextureRegion, String secondsLeft, Font enemyTimerFont) {
   super(pX, pY, pTextureRegion);

   // Created before the setPosition call below so the override moves the label too.
   timeToSneeze = new ChangeableText(10 + pX, pY, enemyTimerFont,TIME_TO_SNEEZE);
   
   //  set starting position
   setPosition(GameScene.randomInRange(minX,maxX), GameScene.randomInRange(minY,maxY));
  }
  
  
  @Override
  public void onManagedDraw(GL10 pGL, Camera pCamera) {
		 super.onManagedDraw(pGL, pCamera);

		  // Guards calls made before the label is assigned, such as during the superclass
		  // constructor.
		  if(timeToSneeze != null) {
			    timeToSneeze.onDraw(pGL, pCamera);
					}
  }
  
  @Override
  public void setPosition(float pX, float pY) {
    super.setPosition(pX, pY);
    if(timeToSneeze != null) {
     timeToSneeze.setPosition(pX + 10, (pY - 21));
    }
   }
  
  @Override
  public void onManagedUpdate(float pSecondsElapsed) {
   super.onManagedUpdate(pSecondsElapsed);
  }
 }
