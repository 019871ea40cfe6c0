/*
 * Stand-in for AndEngine's BaseOnScreenControl: a scene in screen coordinates with a base and a
 * knob. A touch held on the base puts the knob there and gives a value from -1 to 1 on each axis
 * (the offset from the base's centre over its half size, clamped); letting go brings the knob back
 * and the value to 0, 0. Every secondsBetweenUpdates the listener hears the value.
 */
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public abstract class BaseOnScreenControl extends Scene {
	private final Sprite mControlBase, mControlKnob;
	private float mValueX, mValueY;
	private int mActivePointerID = -1;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final TextureRegion pControlBaseTextureRegion,
			final TextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final IOnScreenControlListener pListener) {
		mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion);
		mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion);
		attachChild(mControlBase);
		attachChild(mControlKnob);
		refreshControlKnobPosition();
		registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pListener.onControlChange(BaseOnScreenControl.this, mValueX, mValueY);
			}
		}));
	}

	public Sprite getControlBase() { return mControlBase; }
	public Sprite getControlKnob() { return mControlKnob; }

	/** Puts the knob's centre where the value points on the base. */
	public void refreshControlKnobPosition() {
		final float[] base = mControlBase.getSceneRect();
		final float centerX = base[0] + base[2] / 2 + mValueX * base[2] / 2;
		final float centerY = base[1] + base[3] / 2 + mValueY * base[3] / 2;
		mControlKnob.setPosition(centerX - mControlKnob.getWidth() / 2, centerY - mControlKnob.getHeight() / 2);
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pEvent, final Camera pCamera) {
		if (mActivePointerID == -1) {
			if (!pEvent.isActionDown() || !mControlBase.contains(pEvent.getX(), pEvent.getY())) {
				return false;
			}
			mActivePointerID = pEvent.getPointerID();
			onHandleControlBaseTouched();
		} else if (pEvent.getPointerID() != mActivePointerID) {
			return false;
		}
		if (pEvent.isActionUp()) {
			mActivePointerID = -1;
			mValueX = 0;
			mValueY = 0;
			onHandleControlKnobReleased();
		} else {
			final float[] base = mControlBase.getSceneRect();
			mValueX = clamp((pEvent.getX() - base[0] - base[2] / 2) / (base[2] / 2));
			mValueY = clamp((pEvent.getY() - base[1] - base[3] / 2) / (base[3] / 2));
		}
		refreshControlKnobPosition();
		return true;
	}

	private static float clamp(final float pValue) {
		return Math.max(-1, Math.min(1, pValue));
	}

	protected void onHandleControlBaseTouched() {
	}

	protected void onHandleControlKnobReleased() {
	}

	public interface IOnScreenControlListener {
		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}
}
