/* Stand-in for AndEngine's Line: from (x1, y1), its position, to (x2, y2). */
package org.anddev.andengine.entity.primitive;

import java.util.Locale;

import org.anddev.andengine.entity.shape.Shape;

/**
 * collidesWith here is Shape's bounding-rectangle test; AndEngine's Line tests the segment itself.
 */
public class Line extends Shape {
	private float mLineWidth;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		this(pX1, pY1, pX2, pY2, 1);
	}

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
		mLineWidth = pLineWidth;
	}

	public float getX2() { return mX + mWidth; }
	public float getY2() { return mY + mHeight; }
	public void setLineWidth(final float pLineWidth) { mLineWidth = pLineWidth; }

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}

	@Override
	protected String describe() {
		return String.format(Locale.ROOT, "Line from (%.0f, %.0f) to (%.0f, %.0f) width %.0f", getSceneX(), getSceneY(), getSceneX() + mWidth, getSceneY() + mHeight, mLineWidth);
	}
}
