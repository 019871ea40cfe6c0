/*
 * Stand-in for AndEngine's BoundCamera: follows a chase entity; with bounds enabled its centre is
 * kept inside the bounds, and where the bounds are narrower than the view (never set, all 0) it
 * rests on the bounds' centre.
 */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.entity.shape.Shape;

public class BoundCamera extends Camera {
	private boolean mBoundsEnabled;
	private float mBoundsMinX, mBoundsMaxX, mBoundsMinY, mBoundsMaxY;
	private Shape mChaseEntity;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) { mBoundsEnabled = pBoundsEnabled; }
	public void setChaseEntity(final Shape pChaseEntity) { mChaseEntity = pChaseEntity; }

	public void updateChaseEntity() {
		if (mChaseEntity != null) {
			final float[] rect = mChaseEntity.getSceneRect();
			setCenter(rect[0] + rect[2] / 2, rect[1] + rect[3] / 2);
		}
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		if (!mBoundsEnabled) {
			super.setCenter(pCenterX, pCenterY);
			return;
		}
		super.setCenter(bound(pCenterX, mBoundsMinX, mBoundsMaxX, getWidth()), bound(pCenterY, mBoundsMinY, mBoundsMaxY, getHeight()));
	}

	private static float bound(final float pCenter, final float pMin, final float pMax, final float pSize) {
		if (pMax - pMin < pSize) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}
}
