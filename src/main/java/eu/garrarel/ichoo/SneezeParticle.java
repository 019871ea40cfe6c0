/*
 * A sprite fired from the player's facing direction as a fast dynamic Box2D box: the constructor
 * picks a base angle from the given direction, adds a random offset and launches the body at speed
 * 15 along that angle. A PhysicsConnector copies the body's position onto the sprite on each
 * physics step. Its first update arms a timer that later applies heavy linear damping, so the
 * particle slows down. Separately, the sprite's first managed update arms a one-second timer that
 * clears isAlive, leaving callers to act on a dead particle.
 */
package eu.garrarel.ichoo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SneezeParticle extends Sprite{

	public int lifeTime = 2;
	public boolean isAlive = true;
	// Each timer below is registered once and unregisters itself when it fires.
	private boolean isAliveCheckStarted = false;
	private boolean isSneezeFlyingStarted = false;
	public Body ballBody;
	public FixtureDef sneezeFixtureDef;
	public final PhysicsHandler mPhysicsHandler;
	public Engine mEngine;
	public GameScene.PlayerDirection2 lastPlayerDirection;
	public PhysicsWorld mPhysicsWorld;
	public GameScene gs = new GameScene();
	
	
	/**
	 * The body is created in the given world and its connector registered right here, so the
	 * particle is part of the simulation as soon as it is constructed.
	 */
	public SneezeParticle(float pX, float pY, TextureRegion pTextureRegion, Engine pEngine, PhysicsWorld pPhysicsWorld, GameScene.PlayerDirection2 lastPlayerDirection) {
		super(pX, pY, pTextureRegion);
		this.mEngine = pEngine;
		this.mPhysicsWorld = pPhysicsWorld;
		this.lastPlayerDirection = lastPlayerDirection;
		float sneezeAngle = 0;
		float randomSneezeAngle = 50;
		// displacement is drawn once per particle in the range [0, 50) and is used below to vary
		// the launch angle.
		float displacement = (float) Math.random() * randomSneezeAngle;
		
		// A direction matched by none of these checks leaves the base angle at 0; each enum value
		// matches at most one branch, so splitting the checks into separate if chains does not
		// change the result.
		if(lastPlayerDirection == GameScene.PlayerDirection2.LEFT){
			sneezeAngle = 154;
		}
		else if(lastPlayerDirection == GameScene.PlayerDirection2.DOWN){
			sneezeAngle = 360;
		}
		else if(lastPlayerDirection == GameScene.PlayerDirection2.RIGHT){
			sneezeAngle = 1;
		}
		
		if(lastPlayerDirection == GameScene.PlayerDirection2.UP){
			sneezeAngle = -340;
		}
		
		if(lastPlayerDirection == GameScene.PlayerDirection2.LEFT_UP){
			sneezeAngle = 180;
		}
		else if(lastPlayerDirection == GameScene.PlayerDirection2.LEFT_DOWN){
			sneezeAngle = 140;
		}
		else if(lastPlayerDirection == GameScene.PlayerDirection2.RIGHT_UP){
			sneezeAngle = 194;
		}
		
		if(lastPlayerDirection == GameScene.PlayerDirection2.RIGHT_DOWN){
			sneezeAngle = -200;
		}
		
		sneezeAngle = sneezeAngle+((( (float) Math.random()%displacement) - displacement))* (float) Math.PI / 180f;
		
		// Both components use the same angle and the same factor of 15, so the launch speed is 15
		// for any angle; for example, an angle of 0 gives a velocity of (15, 0).
		float velocityX = (float) Math.cos(sneezeAngle) * 15f;
		float velocityY = (float) Math.sin(sneezeAngle) * 15f;
		
		// Density, elasticity and friction are all zero.
		sneezeFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
		// The box is sized from this sprite's bounds, so the super call above must already have
		// run.
		ballBody = PhysicsFactory.createBoxBody(pPhysicsWorld, this, BodyDef.BodyType.DynamicBody, sneezeFixtureDef);
		ballBody.setLinearVelocity(new Vector2(velocityX, velocityY));
		ballBody.setUserData("playerSneeze");
		// Bullet mode turns on continuous collision detection, so the fast body does not pass
		// through thin bodies between steps.
		ballBody.setBullet(true);
		
		
		
		
		
		// Position is copied to the sprite but rotation is not, so the sprite stays unrotated even
		// if the body spins.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, ballBody, true, false){
	         @Override
	         public void onUpdate(float pSecondsElapsed)
	         {
	                 super.onUpdate(pSecondsElapsed);
	                 
	                 // The first physics update registers a one-shot timer: damping of 15 starts
	                 // about 0.2 s later.
	                 isSneezeFlying(0.2f);
	         }
	 });
		
		
		
		
		// This handler is separate from the Box2D body, and the shown code never gives it a
		// velocity.
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
	}
	
	public void isAliveCheck(float rSeconds) {
	    // After the first call, every later call returns at once, so repeated frames never stack
	    // extra timers.
	    if (isAliveCheckStarted) return;
	    isAliveCheckStarted = true;
	    Engine mEngine = this.mEngine;
	    TimerHandler spriteTimerHandler;
	    spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback() {
	        public void onTimePassed(final TimerHandler pTimerHandler) {
	        	// Only the flag is cleared here; nothing in this callback removes the sprite or
	        	// its body.
	        	isAlive = false;
	        	mEngine.unregisterUpdateHandler(pTimerHandler);
	        }
	    });
	    mEngine.registerUpdateHandler(spriteTimerHandler);
	}
	
	public void isSneezeFlying(float rSeconds){
		// The same once-only guard as in isAliveCheck, so the damping timer is armed a single
		// time.
		if (isSneezeFlyingStarted) return;
		isSneezeFlyingStarted = true;
		Engine mEngine = this.mEngine;
		TimerHandler spriteTimerHandler;
		spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler){
				// A damping of 15 makes the velocity decay quickly, bringing the particle close to
				// rest soon after the timer fires.
				ballBody.setLinearDamping(15f);
				mEngine.unregisterUpdateHandler(pTimerHandler);
			}
		});
		mEngine.registerUpdateHandler(spriteTimerHandler);
	}
	
	
	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		// Once isAlive is false, this check is skipped entirely.
		if(isAlive == true){
		
			// The first frame registers a 1 s timer, which clears isAlive.
			isAliveCheck(1f);
		
		
		}
		
		
		
	}
}
