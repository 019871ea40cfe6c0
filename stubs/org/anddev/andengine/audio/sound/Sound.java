/* Stand-in for AndEngine's Sound: no audio is played, play and stop keep their state. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private final String mAssetPath;
	private boolean mPlaying;

	Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() { return mAssetPath; }
	public void play() { mPlaying = true; }
	public void stop() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
}
