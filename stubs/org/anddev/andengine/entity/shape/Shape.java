/*
 * Stand-in for AndEngine's Shape: an entity with a size, blend function and culling. contains and
 * collidesWith work on the scaled rectangle in scene coordinates; rotation is left out.
 */
package org.anddev.andengine.entity.shape;

import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity {
	protected float mWidth, mHeight;
	protected boolean mCullingEnabled;
	protected int mSourceBlendFunction = GL10.GL_SRC_ALPHA, mDestinationBlendFunction = GL10.GL_ONE_MINUS_SRC_ALPHA;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mRotationCenterX = mScaleCenterX = pWidth / 2;
		mRotationCenterY = mScaleCenterY = pHeight / 2;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setWidth(final float pWidth) { mWidth = pWidth; }
	public void setHeight(final float pHeight) { mHeight = pHeight; }

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	public void setCullingEnabled(final boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }

	/** The scaled rectangle in scene coordinates: left, top, width, height. */
	public float[] getSceneRect() {
		return new float[] { getSceneX() + mScaleCenterX * (1 - mScaleX), getSceneY() + mScaleCenterY * (1 - mScaleY),
				mWidth * mScaleX, mHeight * mScaleY };
	}

	public boolean contains(final float pX, final float pY) {
		final float[] r = getSceneRect();
		return pX >= r[0] && pX <= r[0] + r[2] && pY >= r[1] && pY <= r[1] + r[3];
	}

	public boolean collidesWith(final Shape pOther) {
		final float[] a = getSceneRect();
		final float[] b = pOther.getSceneRect();
		return a[0] < b[0] + b[2] && b[0] < a[0] + a[2] && a[1] < b[1] + b[3] && b[1] < a[1] + a[3];
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	protected boolean isCulled(final Camera pCamera) {
		final float[] r = getSceneRect();
		return r[0] > pCamera.getMaxX() || r[1] > pCamera.getMaxY() || r[0] + r[2] < pCamera.getMinX() || r[1] + r[3] < pCamera.getMinY();
	}

	/** What the draw pass lists for this shape: kind, then where it is drawn and its size (scaled). */
	protected String describe() {
		final float[] r = getSceneRect();
		return String.format(Locale.ROOT, "%s at (%.0f, %.0f) size %.0fx%.0f", kind(), r[0], r[1], r[2], r[3]);
	}

	/** The engine class this shape is, for an app's subclass the one it extends. */
	protected String kind() {
		Class<?> c = getClass();
		while (!c.getName().startsWith("org.anddev.andengine.")) {
			c = c.getSuperclass();
		}
		return c.getSimpleName();
	}

	/** False where the shape has nothing to show, as a region on an atlas that was never loaded. */
	protected boolean isDrawable() {
		return true;
	}

	@Override
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		if (mCullingEnabled && pCamera != null && isCulled(pCamera)) {
			return;
		}
		if (isDrawable()) {
			record(describe());
		}
		super.onManagedDraw(pGL, pCamera);
	}
}
