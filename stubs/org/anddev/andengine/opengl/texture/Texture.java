/* Stand-in for AndEngine's Texture: a size, and whether the texture manager has loaded it. */
package org.anddev.andengine.opengl.texture;

public abstract class Texture {
	protected final int mWidth, mHeight;
	private boolean mLoaded;

	protected Texture(final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public boolean isLoaded() { return mLoaded; }
	void setLoaded() { mLoaded = true; }
}
