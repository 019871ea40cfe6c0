package eu.garrarel.ichoo;
import android.util.Log;
import java.util.ArrayList;
import java.util.Random;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.batch.SpriteBatch;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/*
 * Sneeze logic: creating the small and big sneeze sprites for the player and for
 * enemies, reacting when a sneeze hits an enemy, and the worker threads that run
 * each enemy's sneeze timing.
 */
public class TileActivity extends BaseGameActivity
{   
    ArrayList<SneezeParticle> SNEEZES;
    ArrayList<Sprite> SmallSneezes;
    ArrayList<EnemySneezeParticle> enemySNEEZES;

    private Sprite progressSpr;
    private ChangeableText scoreText;
    
    private Scene mScene;
    private Player player;
    private int enemyTimer;
 
    private TextureRegion SNEEZEtr;
    private BitmapTextureAtlas TextureSNEEZE;
   
    private boolean isSneezingNow = false;
    private boolean isSmallSneezeReady = false;
    private boolean isBigSneezeReady = false;

    public int infectedCount = 0;
    public int SCORE_COUNT=0;
    
    public int SCORE_IN_PERCENTS;
    

    
    private enum PlayerDirection2{
        NONE,
        UP,
        DOWN,
        LEFT,
        RIGHT,
        LEFT_DOWN,
        LEFT_UP,
        RIGHT_DOWN,
        RIGHT_UP,
        SNEEZING}

    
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

    
    private PlayerDirection2 playerDirection2=PlayerDirection2.NONE;

    ArrayList<ElderEnemy> ElderEnemies;
    ArrayList<AdultEnemy> AdultEnemies;
    ArrayList<ChildEnemy> ChildEnemies;
    
    ArrayList<BasicEnemy> InfectedEnemies;
    
    
    
    /**
     * Returns a value in [min, max], both ends included: Math.random() is below 1, so for (0, 1)
     * the scaled value is below 2 and floors to 0 or 1.
     */
    public static int randomInRange(int min, int max)
    {
        return (int)(Math.random() * ((max - min) + 1)) + min;
    }
    
    /**
     * Builds the small sneeze dots around the player, aimed by playerDirection2. It replaces the
     * SmallSneezes field on each call instead of adding to it.
     */
    private ArrayList<Sprite> GenerateRandomSmallSneezeSprites() {
    	try
    	{
    	    SmallSneezes = new ArrayList<Sprite>();
    	    // The float count is compared to an int index, so the loop runs ceil(count) times: 17
    	    // to 52 sprites.
    	    float smallSneezeCount = 17 + (float) Math.random() * 35;
    	    Random Angle = new Random();

    	    // variation is 10 to 40. It sets the angular spread of every dot in this sneeze.
    	    int variation = randomInRange(0, 30) + 10;
    	    for (int j = 0; j < smallSneezeCount; j++) {
    		// 11 is kept for NONE and SNEEZING. Only one direction can match, so the split
    		// if-chains never overwrite each other.
    		float angle = 11;

    		if (playerDirection2 == PlayerDirection2.LEFT) {
    		    angle = 160;
    		} else if (playerDirection2 == PlayerDirection2.DOWN) {
    		    angle = 360;
    		} else if (playerDirection2 == PlayerDirection2.RIGHT) {
    		    angle = 0;
    		}

    		if (playerDirection2 == PlayerDirection2.UP) {
    		    angle = -360;
    		}

    		if (playerDirection2 == PlayerDirection2.LEFT_UP) {
    		    angle = 180;
    		} else if (playerDirection2 == PlayerDirection2.LEFT_DOWN) {
    		    angle = 140;
    		} else if (playerDirection2 == PlayerDirection2.RIGHT_UP) {
    		    angle = 200;
    		}

    		if (playerDirection2 == PlayerDirection2.RIGHT_DOWN) {
    		    angle = -200;
    		}

    		
    		// Distance from the spawn point, 2 to 82.
    		float rand = randomInRange(0, 80) + 2;
    		// Only the jitter is converted from degrees to radians. The base angle is added as it
    		// stands. Example: variation 10 gives a jitter of -20 to +20 degrees, about ±0.35.
    		float rAngle = angle
    			+ (randomInRange(0, variation * 4) - variation * 2)
    			* (float) Math.PI / 180;
    		SmallSneezes.add(new Sprite(player.getX() + 20
    			+ (float) Math.cos(rAngle) * rand, player.getY() + 20
    			+ (float) Math.sin(rAngle) * rand,
    			SNEEZEtr));
    		// Index j works only because the list was created fresh above, so entry j is the
    		// sprite just added.
    		SmallSneezes.get(j).setSize(2f, 2f);

    	    }
    	} catch (IndexOutOfBoundsException e) {  
            Log.d("EXCEPTION: ","crashed here!Small sneeze!");
          }
    	
    	return SmallSneezes;
    }
    
    /**
     * Infects each Elder, Adult or Child enemy whose sprite overlaps the given particle. isSneezed
     * makes each enemy count once, however many particles hit it.
     */
    public void BigSneezeCollision(SneezeParticle SP)
    {
	// This checks the player's SNEEZES list, so nothing happens until GenerateBalls has run at
	// least once.
	if(SNEEZES!=null)
	{

		    for (int i = 0; i < ElderEnemies.size(); i++) {
			if (ElderEnemies.get(i).enemySprite.collidesWith(SP)) {
			    if (ElderEnemies.get(i).isSneezed == false) {
				// Elders get a timer of 0 or 1 and score 15. Adults and children get 1 to 4 and
				// score 10 and 5.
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
				// Integer percentage of 40 infections. Example: 3 infected gives 300 / 40 = 7.
				SCORE_IN_PERCENTS = infectedCount * 100
					/ 40;
				progressSpr.setVisible(true);
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				// The thread keeps only the index i and looks the enemy up again when it runs. It
				// also reads the shared enemyTimer field at that time. The enemy lists must keep
				// their order while these threads are alive.
				new ElderSneezeTHR((int) i);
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
					/ 40;
				progressSpr.setVisible(true);
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				scoreText.setText(String.valueOf(SCORE_COUNT));
				new AdultSneezeTHR((int) i);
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
					/ 40;
				progressSpr.setVisible(true);
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				scoreText.setText(String.valueOf(SCORE_COUNT));
				new ChildSneezeTHR((int) i);
				ChildEnemies.get(i).isSneezed = true;
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				
			    }
			}
		    }
	}
    }
    
    /**
     * Same infection and scoring as BigSneezeCollision, triggered by a particle from an enemy's
     * sneeze.
     */
    public void EnemyBigSneezeCollision(EnemySneezeParticle SP)
    {
	// Same check on SNEEZES as in BigSneezeCollision, not on enemySNEEZES.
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
					/ 40;
				progressSpr.setVisible(true);
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				
				new ElderSneezeTHR((int) i);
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
					/ 40;
				progressSpr.setVisible(true);
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				scoreText.setText(String.valueOf(SCORE_COUNT));
				new AdultSneezeTHR((int) i);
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
					/ 40;
				progressSpr.setVisible(true);
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				scoreText.setText(String.valueOf(SCORE_COUNT));
				new ChildSneezeTHR((int) i);
				ChildEnemies.get(i).isSneezed = true;
				setProgressInBar(progressSpr, SCORE_IN_PERCENTS);
				
			    }
			}
		    }
	}
    }

    
    /**
     * isSneezingNow is set at once, before the sprites exist. Building and attaching the sprites
     * is queued on the engine's update thread, so it happens alongside scene updates.
     */
    public void GenerateSneeze() {
        isSneezingNow=true;
        // Small dots are attached before the big particles. An IndexOutOfBoundsException stops the
        // rest of the batch without any log.
        mEngine.runOnUpdateThread(new Runnable()
        {
            @Override
            public void run()
            {
            	try
            	{
            	ArrayList<Sprite> smallBalls= GenerateRandomSmallSneezeSprites();
                for (Sprite smallBall : smallBalls)
                {
                    mScene.attachChild(smallBall, 1);
                    removeSmallSneeze(smallBall);
                }
               
                ArrayList<SneezeParticle> particles= GenerateBalls();
                for (SneezeParticle sp : particles)
                {
                    mScene.attachChild(sp, 1);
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
     * Capacity equals ss.size(), so the list must not grow between sizing and drawing. Each entry
     * is drawn at the texture region's full width and height, not at the sprite's own size.
     */
    public void drawSneezeUsingSpriteBatch(ArrayList<Sprite> ss) {
	   
	   
	    int width = SNEEZEtr.getWidth();
	    int height = SNEEZEtr.getHeight();
	   
	    SpriteBatch spriteBatch = new SpriteBatch(TextureSNEEZE, ss.size());
	    // GL_ONE, GL_ONE_MINUS_SRC_ALPHA
	    spriteBatch.setBlendFunction(1, 771);
	   
	    for (int i = 0; i < ss.size(); i++){
	        spriteBatch.draw(SNEEZEtr, ss.get(i).getX(),ss.get(i).getY(), width, height);
	    }
	   
	    spriteBatch.submit();
	    mScene.attachChild(spriteBatch);
	}
    
    /**
     * Enemy version of the small sneeze: 34 to 99 dots, aimed by the enemy's EnemyDirection.
     * Default angle is 0 here, not 11. The positions come from the parameters, not from the enemy.
     */
    private ArrayList<Sprite> GenerateSmallSneezeForEnemy(BasicEnemy spr,float enemyPositionX,float enemyPositionY) {
    	
        SmallSneezes = new ArrayList<Sprite>();
        float smallSneezeCount = 34 + (float) Math.random() * 65;
        

        int variation = randomInRange(0, 30) + 10;
        for (int j = 0; j < smallSneezeCount; j++) {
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
            SmallSneezes.add(new Sprite(20+ enemyPositionX + (float)Math.cos(rAngle) * rand, 20+ enemyPositionY + (float)Math.sin(rAngle) * rand, SNEEZEtr));
            SmallSneezes.get(j).setSize(2f, 2f);
            // Set inside the loop. The count is always at least 34, so it is always true after a
            // call.
            isSmallSneezeReady = true;

        }
        return SmallSneezes;
    }

    
    
    /**
     * Builds 5 to 10 big particles aimed by the physics body's angle instead of an EnemyDirection.
     */
    private ArrayList<EnemySneezeParticle> GenerateBallsForEnemy(BasicEnemy spr,float enemyPositionX, float enemyPositionY,float direction) {

        int variation = randomInRange(0, 60) + 10;
        enemySNEEZES = new ArrayList<EnemySneezeParticle>();
        float BallsCount = randomInRange(5, 10);
        for (int i = 0; i < BallsCount; i++) {

	    float angle = 0;
	    // The angle is truncated to whole degrees and must equal one of these exact values. Any
	    // other angle, for example 73.9 degrees, keeps the base of 0.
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

          // Big particles reach further than the small dots: 2 to 122 from the spawn point.
          float rand = randomInRange(0, 120) + 2;
          // Jitter is -variation to +variation degrees, with variation 10 to 70. Example:
          // variation 30 gives ±30 degrees, about ±0.52.
          float rAngle = angle + (randomInRange(0, variation * 2) -variation)* (float) Math.PI / 180;
          EnemySneezeParticle sp = new EnemySneezeParticle(enemyPositionX + (float)Math.cos(rAngle) * rand, enemyPositionY +(float) Math.sin(rAngle) * rand, SNEEZEtr,spr);
            sp.setScale(1.8f);
            sp.setBlendFunction(1, 771);
            enemySNEEZES.add(sp);

            isBigSneezeReady = true;

        }
        return enemySNEEZES;
    }
   
    
    /**
     * Builds the player's 5 to 10 big particles into a new SNEEZES list. The collision methods
     * test against this list.
     */
    private ArrayList<SneezeParticle> GenerateBalls() {

   try{
       int variation = randomInRange(0, 60) + 10;
       SNEEZES = new ArrayList<SneezeParticle>();
       float BallsCount = randomInRange(5, 10);
       for (int i = 0; i < BallsCount; i++) {

       float angle = 0;
       if(playerDirection2==PlayerDirection2.LEFT)
       {
       angle = 160;
       }
       else if(playerDirection2==PlayerDirection2.DOWN)
       {
       angle = 360;
       }
       else if(playerDirection2==PlayerDirection2.RIGHT)
       {
       angle = 0;
       }
      
       if(playerDirection2==PlayerDirection2.UP)
       {
       angle = -360;
       }
       
       if(playerDirection2==PlayerDirection2.LEFT_UP)
       {
       angle = 180;
       }
       else if(playerDirection2==PlayerDirection2.LEFT_DOWN)
       {
       angle = 140;
       }
       else if(playerDirection2==PlayerDirection2.RIGHT_UP)
       {
       angle = 200;
       }
       
       if(playerDirection2==PlayerDirection2.RIGHT_DOWN)
       {
       angle = -200;
       }
      
       float rand = randomInRange(0, 120) + 2;
       float rAngle = angle + (randomInRange(0, variation * 2) -variation)* (float) Math.PI / 180;
       SneezeParticle sp = new SneezeParticle(7+ player.getX() + (float)Math.cos(rAngle) * rand, 5+player.getY() +(float) Math.sin(rAngle) * rand, SNEEZEtr);
       // Each particle gets its own PhysicsHandler so it can be moved by velocity. It is also
       // turned to match the player's rotation.
       PhysicsHandler physicsHandler = new PhysicsHandler(sp);
       sp.registerUpdateHandler(physicsHandler);
       sp.setRotation(player.getRotation());
       sp.setScale(1.8f);
       
       sp.setBlendFunction(1, 771);
       SNEEZES.add(sp);
      }
       
   	} catch (IndexOutOfBoundsException e) {  
           Log.d("EXCEPTION: ","crashed here!");
         }
   return SNEEZES;

    } 
    
    /**
     * Each of these thread classes starts itself in its constructor. Creating one is enough to run
     * its timing handler once, on its own thread.
     */
    class AdultSneezeTHR extends Thread{
    	
    	int i=0;
    	 
    	 AdultSneezeTHR(int j){
    	 super("AdultSneeze"); 
    	 i=j;
    	 start(); 
    	 }
    	 public void run() {
    	 SneezeTimeHandlerADULT(enemyTimer, AdultEnemies.get(i),AdultEnemies.get(i).enemySprite);
    	 
    	 }
    	 

    	}
    
    class ChildSneezeTHR extends Thread{
    	
    	int i=0;
    	 
    	 ChildSneezeTHR(int j){
    	 super("ChildSneeze"); 
    	 i=j;
    	 start(); 
    	 }
    	 public void run() {
    	 SneezeTimeHandlerCHILD(enemyTimer, ChildEnemies.get(i),ChildEnemies.get(i).enemySprite);
    	 
    	 }
    	 

    	}
    
    class ElderSneezeTHR extends Thread{
    	
    	int i=0;
    	 
    	 ElderSneezeTHR(int j){
    	 super("ElderSneeze"); 
    	 i=j;
    	 start(); 
    	 }
    	 public void run() {
    	 SneezeTimeHandlerELDER(enemyTimer, ElderEnemies.get(i),ElderEnemies.get(i).enemySprite);
    	 
    	 }
    	 

       }
    
}
