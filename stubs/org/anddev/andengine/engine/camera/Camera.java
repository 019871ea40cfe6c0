/* Stand-in for AndEngine's Camera: the part of the scene that the screen shows. */
package org.anddev.andengine.engine.camera;

/**
 * This stub keeps only the shown rectangle, moved by setCenter; AndEngine's Camera also holds a
 * HUD.
 */
public class Camera {
	protected float mMinX, mMaxX, mMinY, mMaxY;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mMinX = pX;
		mMaxX = pX + pWidth;
		mMinY = pY;
		mMaxY = pY + pHeight;
	}

	public float getMinX() { return mMinX; }
	public float getMaxX() { return mMaxX; }
	public float getMinY() { return mMinY; }
	public float getMaxY() { return mMaxY; }
	public float getWidth() { return mMaxX - mMinX; }
	public float getHeight() { return mMaxY - mMinY; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float halfWidth = getWidth() / 2, halfHeight = getHeight() / 2;
		mMinX = pCenterX - halfWidth;
		mMaxX = pCenterX + halfWidth;
		mMinY = pCenterY - halfHeight;
		mMaxY = pCenterY + halfHeight;
	}
}
