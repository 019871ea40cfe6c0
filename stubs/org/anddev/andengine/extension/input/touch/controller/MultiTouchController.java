/* Stand-in for AndEngine's MultiTouchController: hands the engine a touch for each pointer. */
package org.anddev.andengine.extension.input.touch.controller;

import android.os.Build;
import android.view.MotionEvent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.input.touch.TouchEvent;

public class MultiTouchController {
	public MultiTouchController() throws MultiTouchException {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			throw new MultiTouchException();
		}
	}

	public boolean onHandleMotionEvent(final MotionEvent pEvent, final Engine pEngine) {
		final int index = pEvent.getActionIndex();
		switch (pEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			return pEngine.onTouchEvent(pEvent.getX(index), pEvent.getY(index), TouchEvent.ACTION_DOWN, pEvent.getPointerId(index), pEvent);
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			return pEngine.onTouchEvent(pEvent.getX(index), pEvent.getY(index), TouchEvent.ACTION_UP, pEvent.getPointerId(index), pEvent);
		default:
			// Any masked action other than down, up or move, cancel included, is sent here as an
			// up for every pointer. AndEngine gives a cancel its own touch action.
			final int action = pEvent.getActionMasked() == MotionEvent.ACTION_MOVE ? TouchEvent.ACTION_MOVE : TouchEvent.ACTION_UP;
			boolean handled = false;
			for (int i = 0; i < pEvent.getPointerCount(); i++) {
				handled |= pEngine.onTouchEvent(pEvent.getX(i), pEvent.getY(i), action, pEvent.getPointerId(i), pEvent);
			}
			return handled;
		}
	}
}
