package eu.garrarel.ichoo;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;

/**
 * Engine that limits the update rate by sleeping out the unused part of each frame.
 */
public class FlexibleFPSEngine extends Engine {
	private int mFramesPerSecond;
	private long mPreferredFrameLengthNanoseconds;
	
	public FlexibleFPSEngine(EngineOptions pEngineOptions,int pFramesPerSecond) {
		super(pEngineOptions);
		
		mFramesPerSecond = pFramesPerSecond;
	}
	
	
	@Override
	public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		//refresh frame length from the current frame rate
		mPreferredFrameLengthNanoseconds = 1000000000L / mFramesPerSecond;
	    /*
			1000000000 / 60 = 16666666.667 nanoseconds frame length at 60 FPS
			1000000000 / 30 = 33333333.333 nanoseconds frame length at 30 FPS
		 */

	    // The frame length in nanoseconds
		final long preferredFrameLengthNanoseconds = this.mPreferredFrameLengthNanoseconds; 
	    // The time remaining until the preferred frame length is reached
		final long deltaFrameLengthNanoseconds = preferredFrameLengthNanoseconds - pNanosecondsElapsed;

	    // The frame already took at least the preferred length, no throttling needed
	    if (deltaFrameLengthNanoseconds <= 0) {
	        super.onUpdate(pNanosecondsElapsed);
	    } else {
	        // Sleep the remaining time of the frame
	        final int sleepTimeMilliseconds = ((int) (deltaFrameLengthNanoseconds/1000000));
	        Thread.sleep(sleepTimeMilliseconds); // this blocks the update thread
	        // The engine is told the full preferred frame length passed, e.g. 10,000,000 +
	        // 6,666,666 = 16,666,666 ns, so game time steps evenly.
	        super.onUpdate(pNanosecondsElapsed + deltaFrameLengthNanoseconds);
	    }
	}
	/**
	 * Takes effect on the next update. Zero makes that update throw on division.
	 */
	public void setFramesPerSecond(int pFramesPerSecond) {
		mFramesPerSecond = pFramesPerSecond;
	}
}
