/* Stand-in for AndEngine's SpriteGroup: a SpriteBatch over one texture. */
package org.anddev.andengine.entity.sprite.batch;

import org.anddev.andengine.opengl.texture.Texture;

public class SpriteGroup extends SpriteBatch {
	public SpriteGroup(final Texture pTexture, final int pCapacity) {
		super(pTexture, pCapacity);
	}
}
