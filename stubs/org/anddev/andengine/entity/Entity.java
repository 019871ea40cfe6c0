/*
 * Stand-in for AndEngine's Entity: position, rotation, scale, colour, visibility, children in
 * order, update handlers. No pixels are drawn: a draw pass lists what it drew (see record).
 */
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.UpdateHandlerList;

public class Entity {
	private static List<String> sDrawn;

	protected float mX, mY;
	protected float mRotation, mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	/** Runs a draw pass over this entity and returns a line for each thing it drew. */
	public static synchronized List<String> drawPass(final Entity pRoot, final GL10 pGL, final Camera pCamera) {
		sDrawn = new ArrayList<String>();
		try {
			pRoot.onDraw(pGL, pCamera);
			return sDrawn;
		} finally {
			sDrawn = null;
		}
	}

	public static void record(final String pWhat) {
		if (sDrawn != null) {
			sDrawn.add(pWhat);
		}
	}

	public float getX() { return mX; }
	public float getY() { return mY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	/** Position in scene coordinates: this entity's place plus its parents'. */
	public float getSceneX() { return mParent == null ? mX : mParent.getSceneX() + mX; }
	/**
	 * Like getSceneX, this adds up only the positions of the parents, whereas AndEngine's
	 * local-to-scene conversion also applies each parent's rotation and scale.
	 */
	public float getSceneY() { return mParent == null ? mY : mParent.getSceneY() + mY; }

	public float getRotation() { return mRotation; }
	public void setRotation(final float pRotation) { mRotation = pRotation; }
	public float getRotationCenterX() { return mRotationCenterX; }
	public float getRotationCenterY() { return mRotationCenterY; }

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleX(final float pScaleX) { mScaleX = pScaleX; }

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }
	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getAlpha() { return mAlpha; }

	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public boolean isIgnoreUpdate() { return mIgnoreUpdate; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }

	/**
	 * AndEngine throws an IllegalStateException when the entity already has a parent; this stub
	 * does not check, so an entity attached twice stays in its old parent's list while mParent
	 * points to the new one.
	 */
	public void attachChild(final Entity pEntity) {
		synchronized (mChildren) {
			mChildren.add(pEntity);
		}
		pEntity.mParent = this;
	}

	/** Inserts at the index; an index past the end appends. */
	public void attachChild(final Entity pEntity, final int pIndex) {
		synchronized (mChildren) {
			mChildren.add(Math.min(pIndex, mChildren.size()), pEntity);
		}
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		final boolean removed;
		synchronized (mChildren) {
			removed = mChildren.remove(pEntity);
		}
		if (removed) {
			pEntity.mParent = null;
		}
		return removed;
	}

	public void detachChildren() {
		for (final Entity child : getChildren()) {
			detachChild(child);
		}
	}

	private Entity[] getChildren() {
		synchronized (mChildren) {
			return mChildren.toArray(new Entity[mChildren.size()]);
		}
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	/** Nothing in the game registers entity modifiers, so there are none to clear. */
	public void clearEntityModifiers() {
	}

	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		mUpdateHandlers.onUpdate(pSecondsElapsed);
		for (final Entity child : getChildren()) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public final void onDraw(final GL10 pGL, final Camera pCamera) {
		if (mVisible) {
			onManagedDraw(pGL, pCamera);
		}
	}

	/**
	 * AndEngine applies the entity's translation, rotation and scale to the GL matrix before it
	 * draws the children; this stub applies no transform and only walks the children in order.
	 */
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		for (final Entity child : getChildren()) {
			child.onDraw(pGL, pCamera);
		}
	}
}
