/*
 * Stand-in for AndEngine's SpriteBatch: draw() collects regions at places, submit() makes what was
 * collected the batch's content, which each frame draws.
 */
package org.anddev.andengine.entity.sprite.batch;

import java.util.ArrayList;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpriteBatch extends Entity {
	private final Texture mTexture;
	private final int mCapacity;
	private final ArrayList<String> mPending = new ArrayList<String>();
	private ArrayList<String> mSubmitted = new ArrayList<String>();

	public SpriteBatch(final Texture pTexture, final int pCapacity) {
		super(0, 0);
		mTexture = pTexture;
		mCapacity = pCapacity;
	}

	/**
	 * The arguments are ignored in this stub, so batch entries are listed without any blend
	 * setting. AndEngine's SpriteBatch stores the two factors and applies them when it draws.
	 */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public void draw(final TextureRegion pTextureRegion, final float pX, final float pY, final float pWidth, final float pHeight) {
		if (mPending.size() >= mCapacity) {
			throw new IllegalStateException("This SpriteBatch holds at most " + mCapacity + " sprites.");
		}
		mPending.add(String.format(Locale.ROOT, "SpriteBatch at (%.0f, %.0f) size %.0fx%.0f %s", pX, pY, pWidth, pHeight, pTextureRegion.getShownAsset()));
	}

	public void submit() {
		mSubmitted = new ArrayList<String>(mPending);
		mPending.clear();
	}

	@Override
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		if (mTexture.isLoaded()) {
			for (final String drawn : mSubmitted) {
				record(drawn);
			}
		}
		super.onManagedDraw(pGL, pCamera);
	}
}
