/*
 * Stand-in for AndEngine's Font: a typeface at a size, which measures strings; no glyphs are
 * drawn. It works once its atlas is loaded in the texture manager and it is in the font manager.
 */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final Texture mTexture;
	private final Paint mPaint = new Paint();
	private boolean mLoaded;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias) {
		mTexture = pTexture;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
	}

	public float getSize() { return mPaint.getTextSize(); }
	public boolean isLoaded() { return mLoaded && mTexture.isLoaded(); }
	void setLoaded() { mLoaded = true; }

	public float getStringWidth(final String pText) {
		float width = 0;
		for (final String line : pText.split("\n")) {
			width = Math.max(width, mPaint.measureText(line));
		}
		return width;
	}

	public float getStringHeight(final String pText) {
		return pText.split("\n").length * getSize();
	}
}
