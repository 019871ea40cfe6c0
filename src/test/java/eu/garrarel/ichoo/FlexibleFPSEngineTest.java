/*
 * Checks that the engine pads an update shorter than its frame by sleeping and hands the whole
 * frame time to update handlers, while a longer update goes through at its own length without
 * sleeping. A handler registered in the instance initializer sums what each update passes it, and
 * update() clears that sum and times the call.
 */
package eu.garrarel.ichoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlexibleFPSEngineTest {
	private final float[] mGameSeconds = { 0 };
	private final FlexibleFPSEngine mEngine = new FlexibleFPSEngine(
			new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), new Camera(0, 0, 960, 640)), 10);

	{
		mEngine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				mGameSeconds[0] += pSecondsElapsed;
			}

			@Override
			public void reset() {
			}
		});
	}

	/** Runs one update and returns how long it took, in milliseconds. */
	private long update(final long pNanoseconds) throws InterruptedException {
		mGameSeconds[0] = 0;
		final long start = System.nanoTime();
		mEngine.onUpdate(pNanoseconds);
		return (System.nanoTime() - start) / 1000000;
	}

	@Test
	public void aShortUpdateSleepsOutTheFrameAndMovesTheGameOnByIt() throws InterruptedException {
		// 20 ms against a 100 ms frame: about 80 ms must be slept, and the handler sees 0.1 s
		// rather than 0.02 s.
		assertTrue(update(20000000L) >= 80);
		assertEquals(0.1f, mGameSeconds[0], 1e-6);
	}

	@Test
	public void aLongUpdateMovesTheGameOnByItsOwnLengthWithoutSleeping() throws InterruptedException {
		assertTrue(update(250000000L) < 80);
		assertEquals(0.25f, mGameSeconds[0], 1e-6);
	}

	@Test
	public void aNewFrameRateTakesEffectOnTheNextUpdate() throws InterruptedException {
		mEngine.setFramesPerSecond(4);
		// At 4 frames per second a frame is 250 ms, all of which is slept when 0 ns have elapsed.
		assertTrue(update(0) >= 250);
		assertEquals(0.25f, mGameSeconds[0], 1e-6);
	}
}
