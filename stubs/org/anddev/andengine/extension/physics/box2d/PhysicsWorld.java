/*
 * Stand-in for AndEngine's PhysicsWorld over the real Box2D: as an update handler it steps its
 * World, then runs its PhysicsConnectors. 32 pixels to the metre.
 */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO = 32;

	static {
		Box2D.init();
	}

	protected final World mWorld;
	protected final int mVelocityIterations, mPositionIterations;
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this(pGravity, pAllowSleep, 8, 8);
	}

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	public Body createBody(final BodyDef pDef) { return mWorld.createBody(pDef); }
	public void destroyBody(final Body pBody) { mWorld.destroyBody(pBody); }
	public void destroyJoint(final Joint pJoint) { mWorld.destroyJoint(pJoint); }
	public void setContactListener(final ContactListener pListener) { mWorld.setContactListener(pListener); }
	public PhysicsConnectorManager getPhysicsConnectorManager() { return mPhysicsConnectorManager; }

	public void registerPhysicsConnector(final PhysicsConnector pConnector) {
		synchronized (mPhysicsConnectorManager) {
			mPhysicsConnectorManager.add(pConnector);
		}
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pConnector) {
		synchronized (mPhysicsConnectorManager) {
			mPhysicsConnectorManager.remove(pConnector);
		}
	}

	public void clearPhysicsConnectors() {
		synchronized (mPhysicsConnectorManager) {
			mPhysicsConnectorManager.clear();
		}
	}

	public Iterator<Body> getBodies() {
		final Array<Body> bodies = new Array<Body>();
		mWorld.getBodies(bodies);
		return iterator(bodies);
	}

	public Iterator<Joint> getJoints() {
		final Array<Joint> joints = new Array<Joint>();
		mWorld.getJoints(joints);
		return iterator(joints);
	}

	/** A plain iterator over a copy, so that what it hands out may be destroyed meanwhile. */
	private static <T> Iterator<T> iterator(final Array<T> pArray) {
		final ArrayList<T> list = new ArrayList<T>();
		for (final T item : pArray) {
			list.add(item);
		}
		return list.iterator();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, mVelocityIterations, mPositionIterations);
		mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset() {
	}
}
