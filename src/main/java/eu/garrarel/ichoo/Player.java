/*
 * Animated player sprite that owns a cursor sprite, scaled to 0.8 and drawn over it after the
 * player. setPosition keeps the cursor 22 units left of and 24 units above the player's position.
 * The constructor calls setPosition after creating the cursor, so the cursor starts at that offset
 * rather than at pX, pY.
 */
package eu.garrarel.ichoo;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Player extends AnimatedSprite {
    
    private Sprite cursor;
    
    public Player(float pX, float pY, TiledTextureRegion pTiledTextureRegion, TextureRegion cursorTR) {
        super(pX, pY, pTiledTextureRegion);
        this.cursor = new Sprite(pX, pY, cursorTR);
        this.cursor.setScale(0.8f);
        setPosition(pX, pY);
    }
    

    
     @Override
     public void onManagedDraw(GL10 pGL, Camera pCamera) {
      super.onManagedDraw(pGL, pCamera);
  
      // The cursor is null if the superclass constructor triggers drawing or positioning before
      // the field is assigned.
      if(cursor != null) {
          cursor.onDraw(pGL, pCamera);

          //  get the angle between the two objects:
          float angle = 180 + (float)Math.toDegrees(Math.atan2(
            (cursor.getY() - cursor.getRotationCenterY() -cursor.getY()), 
            (cursor.getX() - cursor.getRotationCenterX() -cursor.getX())
          ));
      }
 }
     
     @Override
     public void setPosition(float pX, float pY) {
         super.setPosition(pX, pY);
         if(cursor != null) {
             // Offsets the cursor so it sits up and to the left of the player; for a player at
             // 100,100 the cursor goes to 78,76.
             cursor.setPosition(pX - 22, pY - 24);
         }
     }
  
     
     
 @Override
 public void onManagedUpdate(float pSecondsElapsed) {
  super.onManagedUpdate(pSecondsElapsed);
  final double PI = 3.14159265;
  float dx = cursor.getX();
  float dy = cursor.getY();
  double Radius = Math.atan2(dy,dx);
  double d = (360 * (Radius) / PI);
 }
  
}
