/*
 * Stand-in for AndEngine's AnimatedSprite: one tile of a tiled region, stepped through a range of
 * tiles by frame durations in milliseconds.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex, mFrame;
	private boolean mLoop, mAnimationRunning;
	private float mFrameMilliseconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) mTextureRegion;
	}

	/**
	 * Unlike AndEngine's, this stub takes no animation listener, so nothing is told when a
	 * non-looping run stops on its last tile.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("pFrameDurations must have a length of " + (pLastTileIndex - pFirstTileIndex + 1) + ".");
		}
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mFrame = 0;
		mFrameMilliseconds = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	public void stopAnimation() { mAnimationRunning = false; }
	public boolean isAnimationRunning() { return mAnimationRunning; }
	public int getCurrentTileIndex() { return getTextureRegion().getCurrentTileIndex(); }
	public void setCurrentTileIndex(final int pTileIndex) { getTextureRegion().setCurrentTileIndex(pTileIndex); }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		mFrameMilliseconds += pSecondsElapsed * 1000;
		while (mAnimationRunning && mFrameMilliseconds >= mFrameDurations[mFrame]) {
			mFrameMilliseconds -= mFrameDurations[mFrame];
			if (mFrame + 1 < mFrameDurations.length) {
				mFrame++;
			} else if (mLoop) {
				mFrame = 0;
			} else {
				mAnimationRunning = false;
			}
			setCurrentTileIndex(mFirstTileIndex + mFrame);
		}
	}

	@Override
	protected String describe() {
		return super.describe() + " tile " + getCurrentTileIndex();
	}
}
