/* Stand-in for AndEngine's SpriteBackground: a clear colour with a sprite drawn over it, fixed to the screen. */
package org.anddev.andengine.entity.scene.background;

import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	private final float mRed, mGreen, mBlue;
	private final Sprite mSprite;

	public SpriteBackground(final float pRed, final float pGreen, final float pBlue, final Sprite pSprite) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mSprite = pSprite;
	}

	/** The sprite is drawn in screen coordinates, whatever the camera shows. */
	public void onDraw(final GL10 pGL, final Camera pCamera) {
		Entity.record(String.format(Locale.ROOT, "Background colour (%.0f, %.0f, %.0f), then:", mRed, mGreen, mBlue));
		mSprite.onDraw(pGL, null);
	}
}
