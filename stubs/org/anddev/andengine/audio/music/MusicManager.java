/* Stand-in for AndEngine's MusicManager: the device's sound is not rebuilt. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
