package eu.garrarel.ichoo;
import android.os.AsyncTask;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class TileActivity extends BaseGameActivity
{
	private int enemyTimer;
	private Font enemyTimerFont;
	FlexibleFPSEngine engine;
	private PhysicsWorld mPhysicsWorld;
	public boolean childEnemyInfected = false;
	private boolean isChild = false, isAdult = false, isElder = false;
	public boolean childEnemyCollides = false;
	private PlayerDirection2 playerDirection2 = PlayerDirection2.NONE;
	public ArrayList<Body> CONTACTED_ENEMIES = new ArrayList<Body>();
	ArrayList<ElderEnemy> ElderEnemies;
	
	
	class ElderEnemy extends BasicEnemy {

		public ElderEnemy(float xS, float yS, MyEnemySprite enemysprite,
				float velocity, String userdata) {
			super(xS, yS, enemysprite, velocity, userdata);
			// Elder enemies are drawn at twice the size, after the base constructor has run.
			enemysprite.setScale(2f);
		}

		

	}	
	
	
	
	/**
	 * Enemy sprite with a countdown text drawn above it
	 */
	
	
	class MyEnemySprite extends AnimatedSprite {

		private float velocity = 0.7f;
		private int direction = 0;
		private int minX = -410, maxX = 440, minY = -210, maxY = 280;
	

		public MyEnemySprite(final float pX, final float pY,
				 TiledTextureRegion pTextureRegion, String secondsLeft) {
			super(pX, pY, pTextureRegion);

			timeToSneeze = new ChangeableText(pX + 10f, pY,
					enemyTimerFont, TIME_TO_SNEEZE);
			// The given pX and pY are replaced by a random spot within the bounds above. The
			// overridden setPosition moves the text along with it.
			setPosition(randomInRange(minX, maxX), randomInRange(minY, maxY));
		}

		/**
		 * The text is drawn after the sprite, so it appears on top.
		 */
		public void onManagedDraw(GL10 pGL, Camera pCamera) {
			super.onManagedDraw(pGL, pCamera);
			if (timeToSneeze != null) {
				timeToSneeze.onDraw(pGL, pCamera);
			}
		}

		public void setPosition(final float pX, final float pY) {
			super.setPosition(pX, pY);
			// This guards calls made before the constructor assigns the text.
			if (timeToSneeze != null) {
				timeToSneeze.setPosition(pX + 10f, pY - 21f);
			}
		}

		public float createAngle(float baseAngle, float otherAngle) {
			float intensity = baseAngle;
			// The two random terms each lie in [0, otherAngle), so the result lies strictly within
			// baseAngle ± 2·otherAngle and clusters near baseAngle. For example, base 90 and other
			// 10 give a value between 70 and 110.
			return (float) (intensity + 2 * ((Math.random() * otherAngle) - (Math
					.random() * otherAngle)));
		}

		private String TIME_TO_SNEEZE = " ";
		private ChangeableText timeToSneeze;

	}
	
	/***
	 * Thread that starts the sneeze timer of one elder enemy
	 */
	class ElderSneezeTHR extends Thread {

		int i = 0;

		/**
		 * The thread starts from the constructor. ElderEnemies must be set and hold the index
		 * before run reads it, or get throws.
		 */
		ElderSneezeTHR(int index) {
			super("ElderSneeze");

			i = index;
			start();

		}

		public void run() {

			SneezeTimeHandlerELDER(enemyTimer, ElderEnemies.get(i),
					ElderEnemies.get(i).enemySprite);
			
		}
	}
	/***
	 * Collision listener class
	 */

	class EnemyContact implements ContactListener {
		
		@Override
		public void beginContact(final Contact pContact) {
			// == compares references, so a match needs the user data to be the very same String
			// object; interned literals with equal text qualify, but a built or copied string does
			// not. Only the order enemy on fixture A, obstacle on fixture B is matched; the
			// reverse order is ignored.
			if (pContact.getFixtureA().getBody().getUserData() == "ChildEnemy"
					&& (pContact.getFixtureB().getBody().getUserData() == "Obstacle")) {
				
				Body b = pContact.getFixtureA().getBody();
				childEnemyCollides = true;
				CONTACTED_ENEMIES.add(b);
				isChild = true;
			}

			if (pContact.getFixtureA().getBody().getUserData() == "AdultEnemy"
					&& (pContact.getFixtureB().getBody().getUserData() == "Obstacle")) {
				// Adult and elder contacts set childEnemyInfected. Only a child contact sets
				// childEnemyCollides.
				childEnemyInfected = true;
				Body b = pContact.getFixtureA().getBody();

				CONTACTED_ENEMIES.add(b);
				isAdult = true;
			}

			if (pContact.getFixtureA().getBody().getUserData() == "ElderEnemy"
					&& (pContact.getFixtureB().getBody().getUserData() == "Obstacle")) {
				childEnemyInfected = true;
				Body b = pContact.getFixtureA().getBody();

				CONTACTED_ENEMIES.add(b);
				isElder = true;
			}
		}

		@Override
		public void endContact(final Contact pContact) {
			// This is cleared when any contact ends, not only a child enemy's.
			childEnemyCollides = false;
			Body b = pContact.getFixtureA().getBody();

			// This removes the fixture A body of any ending contact, one occurrence at a time. A
			// body that touched two obstacles was added twice and stays listed until both contacts
			// end. Removing an absent body does nothing.
			CONTACTED_ENEMIES.remove(b);

		}

		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {

		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {

		}

	}
	
	/*********************************************************************************
	 * Engine that sleeps between updates to limit the frame rate
	 */
	public class FlexibleFPSEngine extends Engine {

		private int mFramesPerSecond;
		private long mPreferredFrameLengthNanoseconds;

		public FlexibleFPSEngine(EngineOptions pEngineOptions, int mFps) {
			super(pEngineOptions);
			mFramesPerSecond = mFps;

		}

		public void onUpdate(final long pNanosecondsElapsed)
				throws InterruptedException {
			// The integer division truncates, so 30 fps gives 33. A rate of zero throws
			// ArithmeticException.
			mPreferredFrameLengthNanoseconds = 1000L / (long) mFramesPerSecond;

			final long preferredFrameLengthNanoseconds = this.mPreferredFrameLengthNanoseconds;
			final long deltaFrameLengthNanoseconds = preferredFrameLengthNanoseconds
					- pNanosecondsElapsed;
			// When the frame has already taken at least the preferred length, the update runs
			// without sleeping.
			if (deltaFrameLengthNanoseconds <= 0) {

				super.onUpdate(pNanosecondsElapsed);
			} else {

				final int sleepTimeMilliseconds = (int) (deltaFrameLengthNanoseconds / 1000L);

				Thread.sleep(sleepTimeMilliseconds);

				// The elapsed time passed on includes the padding, so the engine advances by a
				// full preferred frame.
				super.onUpdate(pNanosecondsElapsed
						+ deltaFrameLengthNanoseconds);
			}
		}

		public void setFramesPerSecond(int mFramesPerSecond) {
			this.mFramesPerSecond = mFramesPerSecond;
		}

	}

	/***
	 * Directions Enum
	 */

	public enum EnemyDirection {
		NONE, UP, DOWN, LEFT, RIGHT, LEFT_DOWN, LEFT_UP, RIGHT_DOWN, RIGHT_UP, SNEEZING
	}

	public class MyTask extends AsyncTask<Void, Void, Void> {



		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {

			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}
	}

	private enum PlayerDirection {
		NONE, UP, DOWN, LEFT, RIGHT, LEFT_DOWN, LEFT_UP, RIGHT_DOWN, RIGHT_UP, SNEEZING
	}

	private enum PlayerDirection2 {
		NONE, UP, DOWN, LEFT, RIGHT, LEFT_DOWN, LEFT_UP, RIGHT_DOWN, RIGHT_UP, SNEEZING
	}

	/***
	 * Sneeze particle fired by the player
	 */

	private class SneezeParticle extends Sprite {
		private int lifeTime = 2;
		private boolean isAlive = true;
		private FixtureDef sneezeFixtureDef;
		private Body ballBody;
		PhysicsConnector pc;

		public SneezeParticle(float pX, float pY, TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			// Launch angle depends on the player's direction
			float angle = 0;
			final float variation = (float) Math.random() * 50;
			if (playerDirection2 == PlayerDirection2.LEFT)
				angle = 154;
			else if (playerDirection2 == PlayerDirection2.DOWN)
				angle = 360;
			else if (playerDirection2 == PlayerDirection2.RIGHT)
				angle = 1;

			if (playerDirection2 == PlayerDirection2.UP)
				angle = -340;

			if (playerDirection2 == PlayerDirection2.LEFT_UP)
				angle = 180;
			else if (playerDirection2 == PlayerDirection2.LEFT_DOWN)
				angle = 140;
			else if (playerDirection2 == PlayerDirection2.RIGHT_UP)
				angle = 194;

			if (playerDirection2 == PlayerDirection2.RIGHT_DOWN)
				angle = -200;

			final float r = angle + ((float) Math.random() % variation - variation)
					* (float) Math.PI / 180;
			// Cos and sin of the same angle give a fixed speed of 15 in any direction.
			final float xV = (float) Math.cos(r) * 15;
			final float yV = (float) Math.sin(r) * 15;

			// Density, elasticity and friction are all zero.
			this.sneezeFixtureDef = PhysicsFactory.createFixtureDef(0f, 0f, 0f);

			this.ballBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this,
					BodyDef.BodyType.DynamicBody, sneezeFixtureDef);

			this.ballBody.setLinearVelocity(new Vector2(xV, yV));

			this.ballBody.setUserData("playerSneeze");

			// Bullet mode gives this fast body continuous collision checks, so it does not pass
			// through thin bodies between steps.
			this.ballBody.setBullet(true);
			// The sprite follows the body's position but not its rotation.
			pc = new PhysicsConnector(this, ballBody, true, false) {
				public void onUpdate(float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);
					// A 0.2 s timer is registered on every update. The first one to fire applies
					// damping 15, which slows the particle to a stop.
					isSneezeFlying(0.2f);

				}
			};
			mPhysicsWorld.registerPhysicsConnector((pc));

			this.mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(mPhysicsHandler);

		}

		// Marks the particle as no longer alive once the timer elapses
		private void isAliveCheck(float rSeconds) {
			Engine mEngine = getEngine();
			TimerHandler spriteTimerHandler;

			mEngine.registerUpdateHandler(spriteTimerHandler = new TimerHandler(
					rSeconds, false, new ITimerCallback() {
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							isAlive = false;

						}
					}));

		}

		private void isSneezeFlying(float rSeconds) {
			Engine mEngine = getEngine();
			TimerHandler spriteTimerHandler;

			mEngine.registerUpdateHandler(spriteTimerHandler = new TimerHandler(
					rSeconds, false, new ITimerCallback() {
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							ballBody.setLinearDamping(15.0f);
						}
					}));

		}

		private final PhysicsHandler mPhysicsHandler;

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {

			super.onManagedUpdate(pSecondsElapsed);

			if (isAlive) {
				// A one-second timer is registered on every update while the particle is alive.
				// The first one to fire clears isAlive and stops further registration.
				isAliveCheck(1f);

			}
		}

	};
	
	private class EnemySneezeParticle extends Sprite {
		private int lifeTime = 2;
		private boolean isAlive = true;
		private FixtureDef sneezeFixtureDef;
		private Body ballBody;

		// Marks the particle as no longer alive once the timer elapses
		private void isAliveCheck(float rSeconds) {
			Engine mEngine = getEngine();
			TimerHandler spriteTimerHandler;

			mEngine.registerUpdateHandler(spriteTimerHandler = new TimerHandler(
					rSeconds, false, new ITimerCallback() {
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							isAlive = false;

						}
					}));

		}

		private void isSneezeFlying(float rSeconds) {
			Engine mEngine = getEngine();
			TimerHandler spriteTimerHandler;

			mEngine.registerUpdateHandler(spriteTimerHandler = new TimerHandler(
					rSeconds, false, new ITimerCallback() {
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							ballBody.setLinearDamping(15.0f);
						}
					}));

		}

		private final PhysicsHandler mPhysicsHandler;

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {

			super.onManagedUpdate(pSecondsElapsed);

			if (isAlive) {
				isAliveCheck(1f);

			}
		}

		public EnemySneezeParticle(float pX, float pY,
				TextureRegion pTextureRegion, BasicEnemy spr) {
			super(pX, pY, pTextureRegion);

			// Launch angle depends on the enemy body's rotation
			final float angle;
			final float variation = (float) Math.random() * 50;

			// The cast truncates toward zero, so 270.9 degrees counts as 270. Only these exact
			// whole values pick an angle; anything else, including negative or wrapped values such
			// as -90 or 450, falls through to 0.
			if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 74)
				angle = -360;
			else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 270)
				angle = 360;
			else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 180)
				angle = 0;
			else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 9)
				angle = 160;
			else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 360)
				angle = 140;
			else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 50)
				angle = 180;
			else if ((int) Math.toDegrees(spr.enemyBody.getAngle()) == 120)
				angle = 200;
			
			else
				angle = 0;
			
			
			
			
			final float r = angle + ((float) Math.random()
					% variation - variation)
					* (float) Math.PI / 180;
			final float xV = (float) Math.cos(r) * 15;
			final float yV = (float) Math.sin(r) * 15;

			this.sneezeFixtureDef = PhysicsFactory.createFixtureDef(0f, 0f, 0f);

			this.ballBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this,
					BodyDef.BodyType.DynamicBody, sneezeFixtureDef);

			this.ballBody.setLinearVelocity(new Vector2(xV, yV));

			this.ballBody.setUserData("enemySneeze");

			mPhysicsWorld.registerPhysicsConnector((new PhysicsConnector(this,
					ballBody, true, false) {

				@Override
				public void onUpdate(float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);
					isSneezeFlying(0.2f);

				}

			}));

			mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(mPhysicsHandler);

		}

	}

	
}
