/* Stand-in for AndEngine's Sound: no audio is played, play and stop keep their state. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private boolean mPlaying;

	public void play() { mPlaying = true; }
	public void stop() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
}
