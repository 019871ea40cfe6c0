/* Stand-in for AndEngine's SoundManager: the device's sound is not rebuilt. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
