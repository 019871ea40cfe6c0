package eu.garrarel.ichoo;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import javax.microedition.khronos.opengles.GL10;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.batch.SpriteBatch;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class TileActivity extends BaseGameActivity {

    FlexibleFPSEngine engine;
    private Scene mScene;
    // PhysicsWorld object for the level
    private PhysicsWorld mPhysicsWorld;
    private boolean childSneezed = false;
    private boolean isSmallSneezeReady = false;
    private int enemyTimer;
    // Textures for enemy sprites and sneezes
    private BitmapTextureAtlas mBitmapTextureAtlas3;
    private BitmapTextureAtlas TextureSNEEZE;
    private TextureRegion SNEEZEtr;

    private ArrayList<Sound> SneezeSounds = new ArrayList<Sound>();

    // Index of the last direction chosen in generateNewAngle2
    private float previousDirection;
    public boolean isChildTimerStart;
    ArrayList<ChildEnemy> ChildEnemies;
    ArrayList<AdultEnemy> AdultEnemies;
    ArrayList<BasicEnemy> InfectedEnemies;

    // ######################## LEVEL SPRITES DESIGNER #########################
    // ===========================================================
    // Draw Chain
    // ===========================================================
    private void drawChain9(float[] coords, Scene sc) {

        // Создаем физические моффки для стен
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 1);
        // Walls sit in categories 1, 2, 4 and 8 (15 in all) and collide with all four. Box2D
        // requires both checks to pass: an enemy (category 8, mask 4) against a wall gives 4 & 15
        // = 4 and 15 & 8 = 8, so they collide. Two enemies give 4 & 8 = 0, so enemies pass through
        // each other.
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

        // Requires coords.length >= 22, giving 11 (x, y) points in order. Values past index 21 are
        // ignored, and fewer values throw ArrayIndexOutOfBoundsException. Each pass rebuilds the
        // same eleven lines, so only the last pass's lines are used.
        for (int i = 0; i < coords.length; i++) {

            float firstValueX = coords[0];
            float firstValueY = coords[1];
            mLine = new Line(firstValueX, firstValueY, coords[2], coords[3]);
            // The lines are never drawn. They exist to give createLineBody its geometry.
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
            // The eleventh edge returns to the first point, closing the outline.
            mLine11 = new Line(lastValueX, lastValueY, firstValueX, firstValueY);
            mLine11.setVisible(false);

        }

        // Every edge body carries "Obstacle" as user data so contacts with walls can be told apart
        // from enemy bodies.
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


    class ChildSneezeTHR extends Thread {

        int i = 0;

        /**
         * The thread starts itself as soon as it is constructed; callers must not call start()
         * again.
         */
        ChildSneezeTHR(int i) {
            super("ChildSneeze");
            this.i = i;
            this.start();
        }

        public void run() {
            // enemyTimer and the list entry are read when the thread runs, not when it is created.
            // Index i must still be valid in ChildEnemies at that moment.
            SneezeTimeHandlerCHILD(enemyTimer, ChildEnemies.get(i), ChildEnemies.get(i).enemySprite);
        }
    }


    class AdultSneezeTHR extends Thread {

        int i = 0;

        AdultSneezeTHR(int i) {
            super("AdultSneeze");
            this.i = i;
            this.start();
        }

        public void run() {
            // Same rule as the child thread: i must still index AdultEnemies when run() executes.
            SneezeTimeHandlerADULT(enemyTimer, AdultEnemies.get(i), AdultEnemies.get(i).enemySprite);
        }
    }


    public enum EnemyDirection {
        NONE, UP, DOWN, LEFT, RIGHT, LEFT_DOWN, LEFT_UP, RIGHT_DOWN, RIGHT_UP, SNEEZING
    }

    /**
     * Shared base for child and adult enemies. It owns the sprite, its Box2D body, the sneeze
     * sprites it spawns and its sneeze timer.
     */
    public class BasicEnemy {

        protected MyEnemySprite enemySprite;
        protected EnemyDirection enemyDirection;
        protected boolean isSneezed = false;
        protected boolean isInfected = false;
        protected float speed;
        protected Body enemyBody;
        protected String userdata;
        protected String currentDirection;
        protected ArrayList<Sprite> sneeze;
        public Timer timer;
        MyTimerTask myTask = new MyTimerTask();
        class MyTimerTask extends TimerTask {
            public void run() {
                timerMethod();
            }
        }
        public Runnable doSomething = new Runnable() {
            public void run() {
                // Only the displayed text stays "!". The field is reset to "0" straight after
                // setText has copied it.
                enemySprite.TIME_TO_SNEEZE = "!";
                enemySprite.timeToSneeze.setText(enemySprite.TIME_TO_SNEEZE);
                enemySprite.TIME_TO_SNEEZE = "0";
                Log.d("CUR CHILD ENEMY DIRECTION: ", getDirection().toString());
                childSneezed = true;
                isChildTimerStart = false;
            }
        };

        protected BasicEnemy(float xS, float yS, MyEnemySprite enemySprite, float speed, String userdata){
            enemySprite.setRotation(180f);
            currentDirection = "none";
            this.enemySprite = enemySprite;
            this.enemyDirection = EnemyDirection.NONE;
            this.speed = speed;
            this.userdata = userdata;
            this.sneeze = new ArrayList<Sprite>();

            // The body is built from the sprite, so the sprite must already be stored in
            // enemySprite before addPhysics runs.
            this.addPhysics();
            mEngine.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    if(timer == null){
                        return;
                    }
                    // myTask is one instance per enemy, and java.util.Timer refuses a task that
                    // has already been scheduled. This schedule can therefore succeed at most once
                    // per enemy: first run after 3000 ms, then every 1500 ms.
                    timer.schedule(myTask, 3000, 1500);
                }
            });

        }

        protected void startTimer(){
            Engine engine = getEngine();
            TimerHandler spriteTimerHandler = new TimerHandler(3.0f, false, new ITimerCallback()
            {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler)
                {
                    // The outer handler waits 3 s of engine time, and the task then waits another
                    // 3 s. The first call therefore lands about 6 s after startTimer, then repeats
                    // every 1 s. Each call to startTimer adds another handler and another task.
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

        public void timerMethod()
        {
            enemySprite.TIME_TO_SNEEZE = "!";
            enemySprite.timeToSneeze.setText(enemySprite.TIME_TO_SNEEZE);
            Log.d("CUR CHILD ENEMY DIRECTION: ", getDirection().toString());
            stopEnemy(this.enemySprite.getX(), this.enemySprite.getY(), this.getDirection());
            childSneezed = true;
            isChildTimerStart = false;
        }

        protected void setDirection(EnemyDirection dir){
            enemyDirection = dir;
        }

        protected EnemyDirection getDirection(){
            return enemyDirection;
        }

        public void addPhysics(){
            final FixtureDef enemyFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0.5f);
            // Enemies are category 8 and collide only with category 4, which walls include.
            enemyFixtureDef.filter.maskBits = 4;
            enemyFixtureDef.filter.categoryBits = 8;
            // The connector below copies body position and rotation back onto the sprite each
            // update.
            enemyBody = PhysicsFactory.createBoxBody(mPhysicsWorld, enemySprite, BodyDef.BodyType.DynamicBody, enemyFixtureDef);
            enemyBody.setUserData(userdata);
            generateNewAngle2(this, enemyBody);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(enemySprite, enemyBody, true, true) {
                public void onUpdate(final float pSecondsElapsed) {

                    super.onUpdate(pSecondsElapsed);
                }
            });

            PhysicsHandler physicsHandler = new PhysicsHandler(enemySprite);
            enemySprite.registerUpdateHandler(physicsHandler);
        }

        protected void generateNewAngle2(BasicEnemy e, Body enemyBody){
            // Axis moves have speed 2 and diagonals have speed 2·√2 ≈ 2.83. The array index
            // matches the switch case.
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

            switch (i) {
                case 0:
                    enemyBody.setTransform(enemyBody.getPosition(), (float) Math.toRadians(75));
                    enemyBody.setLinearVelocity(possibleAngles[i]);
                    e.setDirection(EnemyDirection.UP);
                    currentDirection = "up";
                    // previousDirection records the case index just taken, as a float.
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

        protected void mChangeEnemySprite(){
            // Clearing the sources first keeps the new image from stacking on top of the old ones
            // in the same atlas.
            mBitmapTextureAtlas3.clearTextureAtlasSources();
            // Loads a 3-column by 1-row tiled strip placed at atlas position (25, 30).
            BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas3,
                    TileActivity.this, "adultSneezing.png", 25, 30, 1*3, 1);
        }

        protected void stopEnemy(final float enemyX, final float enemyY, EnemyDirection curDir){
            SpriteBatch TMPBatch  = new SpriteBatch(TextureSNEEZE, 500);
            TMPBatch.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

            // Zeroing both velocities before freezing the sprite stops it from drifting during the
            // 0.3 s wait.
            enemyBody.setAngularVelocity(0);
            enemyBody.setLinearVelocity(new Vector2(0,0));

            enemySprite.stopAnimation();
            // The sprite ignores its own update handlers from here on, which freezes its animation
            // and movement.
            enemySprite.setIgnoreUpdate(true);

            Engine engine = getEngine();
            TimerHandler spriteTimerHandler = new TimerHandler(0.3f, false, new ITimerCallback()
            {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler)
                {	mEngine.runOnUpdateThread(new Runnable(){
                    public void run(){
                        // High damping keeps the halted body from being pushed away while it
                        // sneezes.
                        enemyBody.setLinearDamping(50);
                        // Indices 0..11 are drawn, so SneezeSounds needs an entry at every index
                        // that randomInRange can return.
                        int i = randomInRange(0, 11);
                        SneezeSounds.get(i).play();
                        float enemyAngle = 0;
                        Log.d("ENEMY BODY ANGLE: ",String.valueOf((int)Math.toDegrees(enemyBody.getAngle())));
                        float smallSneezeCount = 14 + ((float)Math.random()*25);

                        // At least 10, so the spread in the sneezeAngle line below is never zero.
                        int variation = randomInRange(0 ,  30) + 10;

                        // smallSneezeCount runs from 14 up to just under 39. Comparing the int j
                        // against a float rounds the count up, so 20.3 gives 21 sprites (j =
                        // 0..20).
                        for(int j = 0; j < smallSneezeCount; j++){

                            // The angle is truncated to whole degrees before comparing. Any angle
                            // not listed keeps the previous enemyAngle, which starts at 0.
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
                            // The +2 keeps every droplet at least 2 units from the centre point.
                            float sneezeRadius = randomInRange(0, 80) + 2;
                            // The offset is randomInRange(0, 4·variation) − 2·variation, so it
                            // spreads ±2·variation around enemyAngle. For example, variation 20
                            // gives −40..40, which is then multiplied by π/180.
                            float sneezeAngle = enemyAngle + (randomInRange(0 ,variation * 4) - variation*2)*(float)Math.PI/180f;

                            // The +20 on both axes shifts the burst centre from the sprite's
                            // corner toward its middle.
                            sneeze.add(new Sprite(enemySprite.getX() + 20 + (float)Math.cos(sneezeAngle)*sneezeRadius,
                                    enemySprite.getY() + 20 + ((float)Math.sin(sneezeAngle))*sneezeRadius,
                                    SNEEZEtr));
                            // get(j) is the sprite just added only while the sneeze list starts
                            // this pass empty. If the list already holds sprites from an earlier
                            // call, j indexes those older sprites instead.
                            sneeze.get(j).setSize(2,2);
                            isSmallSneezeReady = true;
                        }
                        for(Sprite eSneeze : sneeze){
                            eSneeze.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
                            eSneeze.setCullingEnabled(true);
                            mScene.attachChild(eSneeze,1);

                            removeSmallSneeze(eSneeze);
                        }
                        float sDirection = enemySprite.direction;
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
                                // After 2 s the particles and the enemy are removed on the UI
                                // thread, holding the particle list's lock.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        synchronized (EnemySneezeparticles){
                                            removeEnemyBigSneeze(EnemySneezeparticles);
                                            removeEnemyBody(enemySprite);
                                        }
                                    }
                                });
                            }
                        });
                        engine.registerUpdateHandler(spriteTimerHandler);
                        enemySprite.TIME_TO_SNEEZE = " ";
                        // The enemy leaves InfectedEnemies at sneeze time, before its body is
                        // removed 2 s later.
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

    class ChildEnemy extends BasicEnemy {

        private String userdata;

        public ChildEnemy(float xS, float yS, MyEnemySprite enemySprite, float speed, String userdata) {
            super(xS, yS, enemySprite, speed, userdata);
            // Scaling comes after super(), so the physics box is built at the unscaled size.
            enemySprite.setScale(1.5f);
        }

    }

    class AdultEnemy extends BasicEnemy {

        private String userdata;

        public AdultEnemy(float xS, float yS, MyEnemySprite enemySprite, float speed, String userdata) {
            super(xS, yS, enemySprite, speed, userdata);
        }

    }
}
