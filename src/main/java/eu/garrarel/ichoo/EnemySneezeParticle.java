/*
 * Implements one sneeze particle fired by an enemy: a sprite tied to a dynamic Box2D box, with a
 * connector that copies the body's position back to the sprite each physics step. The constructor
 * picks a launch direction from the enemy body's current angle plus a random spread and gives the
 * body a speed of 15. After launch, two one-shot engine timers change its state. The first physics
 * update schedules heavy damping 0.2 seconds later so the particle slows down. The first managed
 * update schedules isAlive to become false one second later.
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

public class EnemySneezeParticle extends Sprite{
	public int lifeTime = 2;
	public Engine mEngine;
	public PhysicsWorld mPhysicsWorld;
	public boolean isAlive = true; 
	// Each timer below is registered once and unregisters itself when it fires.
	private boolean isAliveCheckStarted = false;
	private boolean isSneezeFlyingStarted = false;
	public Body ballBody;
	public FixtureDef sneezeFixtureDef;
	public final PhysicsHandler mPhysicsHandler;


	/**
	 * spr supplies the enemy body whose angle sets the launch direction; the body is created in
	 * pPhysicsWorld and both timers run on pEngine.
	 */
	public EnemySneezeParticle(float pX, float pY, TextureRegion pTextureRegion, GameScene.BasicEnemy spr, Engine pEngine, PhysicsWorld pPhysicsWorld) {
		super(pX, pY, pTextureRegion);
		this.mEngine = pEngine;
		this.mPhysicsWorld = pPhysicsWorld;

		// The body angle is converted to degrees and truncated to an int, so a branch matches only
		// when the whole-degree part equals its value exactly; for example π radians gives 180 and
		// Angle 0, and any unlisted angle leaves Angle at 0.
		float Angle = 0;
		
		//compute particle angle variation
		float variation = ((float)Math.random()*50);
		
		//check and convert body angle to get direction of particle
		if((int)Math.toDegrees(spr.enemyBody.getAngle())==74){
			Angle = -360;
		}else if((int)Math.toDegrees(spr.enemyBody.getAngle())==270){
			Angle = 360;
		}else if((int)Math.toDegrees(spr.enemyBody.getAngle())==180){
			Angle = 0;
		}else if((int)Math.toDegrees(spr.enemyBody.getAngle())==9){
			Angle = 160;
		}else if((int)Math.toDegrees(spr.enemyBody.getAngle())==360){
			Angle = 140;
		}else if((int)Math.toDegrees(spr.enemyBody.getAngle())==50){
			Angle = 180;
		}else if((int)Math.toDegrees(spr.enemyBody.getAngle())==120){
			Angle = 200;
		}

		// Math.random() is below 1, so once variation exceeds 1 the modulo returns the random
		// value unchanged; e.g. Angle 0, random 0.5 and variation 20 give (0.5 - 20) * π / 180 ≈
		// -0.340.
		float directionAngle = Angle  + ((((float)Math.random()%variation) - variation)*(float)Math.PI / 180); //get random direction
		// cos and sin take directionAngle in radians and share the factor 15, so the speed is
		// always 15; for -0.340 this gives vX ≈ 14.14 and vY ≈ -5.00.
		float vX = (float) Math.cos(directionAngle) * 15;
		float vY = (float) Math.sin(directionAngle) * 15;

		// Density, elasticity and friction are all zero.
		sneezeFixtureDef = PhysicsFactory.createFixtureDef(0, 0.0f, 0f);	

		// The box is sized and placed from this sprite's bounds.
		ballBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, sneezeFixtureDef);
		ballBody.setLinearVelocity(new Vector2(vX,vY));
		ballBody.setUserData("enemySneeze");
		// Bullet mode turns on Box2D continuous collision checks so this fast body does not pass
		// through thin fixtures between steps.
		ballBody.setBullet(true);
		// The connector updates the sprite's position but not its rotation.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, ballBody, true, false){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed); 
				// This runs on every physics update, but the flag in isSneezeFlying lets only the
				// first call start the damping timer.
				isSneezeFlying(0.2f);
			}
		});

		this.mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(mPhysicsHandler);
	}

	public void isAliveCheck(float rSeconds){
		if (isAliveCheckStarted) return;
		isAliveCheckStarted = true;
		//Create new scene update ensuring the lifeTime of each Sneeze
		TimerHandler spriteTimerHandler;

		spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				isAlive = false;
				mEngine.unregisterUpdateHandler(pTimerHandler);
			}
		});
		// The timer is registered on the engine, not on this sprite, so it keeps counting whether
		// or not the sprite is updated.
		this.mEngine.registerUpdateHandler(spriteTimerHandler);
	}

	//Particle flies off, then linear damping is raised to slow it down
	public void isSneezeFlying(float rSeconds) {
		if (isSneezeFlyingStarted) return;
		isSneezeFlyingStarted = true;
		//Create new scene update that applies the damping after the delay
		TimerHandler spriteTimerHandler;

		spriteTimerHandler = new TimerHandler(rSeconds, false, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// Damping only slows the body from this point on; the velocity set at launch still
				// applies for the first 0.2 seconds.
				ballBody.setLinearDamping(15);
				mEngine.unregisterUpdateHandler(pTimerHandler);
			}
		});
		this.mEngine.registerUpdateHandler(spriteTimerHandler);
	}


	@Override
	public void onManagedUpdate(final float pSecondsElapsed)
	{
		// The superclass update runs first, so the registered PhysicsHandler has moved the sprite
		// before the lifetime check.
		super.onManagedUpdate(pSecondsElapsed);

		// isAlive becomes false one second after the first frame.
		if(isAlive){
			isAliveCheck(1);
		}

	}
}
