/* Stand-in for AndEngine's AnalogOnScreenControl: an on-screen joystick; a short press is a click. */
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class AnalogOnScreenControl extends BaseOnScreenControl {
	private final IAnalogOnScreenControlListener mListener;
	private final long mOnControlClickMaximumMilliseconds;
	private float mPressedSeconds = -1;

	public AnalogOnScreenControl(final float pX, final float pY, final Camera pCamera, final TextureRegion pControlBaseTextureRegion,
			final TextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final long pOnControlClickMaximumMilliseconds,
			final IAnalogOnScreenControlListener pListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, pListener);
		mListener = pListener;
		mOnControlClickMaximumMilliseconds = pOnControlClickMaximumMilliseconds;
	}

	/**
	 * AndEngine's click detection times a press from the touch events' own down and event times,
	 * but this stub sums the seconds of this control's updates; with no updates between press and
	 * release, every release counts as a click.
	 */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mPressedSeconds >= 0) {
			mPressedSeconds += pSecondsElapsed;
		}
	}

	@Override
	protected void onHandleControlBaseTouched() {
		mPressedSeconds = 0;
	}

	@Override
	protected void onHandleControlKnobReleased() {
		if (mPressedSeconds * 1000 <= mOnControlClickMaximumMilliseconds) {
			mListener.onControlClick(this);
		}
		mPressedSeconds = -1;
	}

	public interface IAnalogOnScreenControlListener extends IOnScreenControlListener {
		void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
	}
}
