/*
 * Stand-in for AndEngine's BitmapTextureAtlas: records which image each load puts where. A source
 * must fit the atlas at its place; clearing empties the atlas for the next load.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas extends Texture {
	private final ArrayList<Object[]> mSources = new ArrayList<Object[]>();

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight);
	}

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final BitmapTextureFormat pBitmapTextureFormat) {
		super(pWidth, pHeight);
	}

	void addSource(final String pAssetPath, final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > mWidth || pY + pHeight > mHeight) {
			throw new IllegalArgumentException(pAssetPath + " (" + pWidth + "x" + pHeight + ") does not fit the " + mWidth + "x" + mHeight + " atlas at (" + pX + ", " + pY + ").");
		}
		synchronized (mSources) {
			mSources.add(new Object[] { pAssetPath, pX, pY, pWidth, pHeight });
		}
	}

	public void clearTextureAtlasSources() {
		synchronized (mSources) {
			mSources.clear();
		}
	}

	/** The image the atlas holds at a place now, the latest load that covers it. */
	public String getSourceAt(final int pX, final int pY) {
		synchronized (mSources) {
			for (int i = mSources.size() - 1; i >= 0; i--) {
				final Object[] s = mSources.get(i);
				final int x = (Integer) s[1], y = (Integer) s[2];
				if (pX >= x && pY >= y && pX < x + (Integer) s[3] && pY < y + (Integer) s[4]) {
					return (String) s[0];
				}
			}
		}
		return "(empty atlas)";
	}

	public enum BitmapTextureFormat {
		RGBA_4444
	}
}
