/* Stand-in for AndEngine's TiledTextureRegion: a region split in columns x rows, with a current tile. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion {
	private final int mColumns, mRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final int pX, final int pY, final int pWidth, final int pHeight, final int pColumns, final int pRows) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mColumns = pColumns;
		mRows = pRows;
	}

	public int getTileWidth() { return mWidth / mColumns; }
	public int getTileHeight() { return mHeight / mRows; }
	public int getCurrentTileIndex() { return mCurrentTileIndex; }

	/**
	 * Stores any index in this stub; AndEngine's TiledTextureRegion ignores an index that is not
	 * below its tile count.
	 */
	public void setCurrentTileIndex(final int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	@Override
	public TiledTextureRegion clone() {
		final TiledTextureRegion clone = new TiledTextureRegion(mTexture, mX, mY, mWidth, mHeight, mColumns, mRows);
		clone.setCurrentTileIndex(mCurrentTileIndex);
		return clone;
	}
}
