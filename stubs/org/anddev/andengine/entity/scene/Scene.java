/*
 * Stand-in for AndEngine's Scene: a background, children, touch areas, a scene touch listener and
 * a child scene. A touch goes to the child scene first (in screen coordinates), then to the touch
 * areas that contain it in scene coordinates, topmost first, then to the listener.
 */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private SpriteBackground mBackground;
	private Scene mChildScene;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private final ArrayList<Shape> mTouchAreas = new ArrayList<Shape>();
	private boolean mTouchAreaBindingEnabled;
	private final HashMap<Integer, Shape> mBoundTouchAreas = new HashMap<Integer, Shape>();

	public Scene() {
		super(0, 0);
	}

	public void setBackground(final SpriteBackground pBackground) { mBackground = pBackground; }
	public void setChildScene(final Scene pChildScene) { mChildScene = pChildScene; }
	public void clearChildScene() { mChildScene = null; }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setTouchAreaBindingEnabled(final boolean pEnabled) { mTouchAreaBindingEnabled = pEnabled; }

	public void registerTouchArea(final Shape pTouchArea) {
		synchronized (mTouchAreas) {
			mTouchAreas.add(pTouchArea);
		}
	}

	public void clearTouchAreas() {
		synchronized (mTouchAreas) {
			mTouchAreas.clear();
		}
		mBoundTouchAreas.clear();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		final Scene childScene = mChildScene;
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		if (mBackground != null) {
			mBackground.onDraw(pGL, pCamera);
		}
		super.onManagedDraw(pGL, pCamera);
		final Scene childScene = mChildScene;
		if (childScene != null) {
			record("Child scene, in screen coordinates:");
			childScene.onDraw(pGL, null);
		}
	}

	/** Takes a touch in screen coordinates; pCamera turns it into scene coordinates. */
	public boolean onSceneTouchEvent(final TouchEvent pScreenTouchEvent, final Camera pCamera) {
		final Scene childScene = mChildScene;
		if (childScene != null && childScene.onSceneTouchEvent(pScreenTouchEvent, null)) {
			return true;
		}
		final float x = pScreenTouchEvent.getX() + (pCamera == null ? 0 : pCamera.getMinX());
		final float y = pScreenTouchEvent.getY() + (pCamera == null ? 0 : pCamera.getMinY());
		final TouchEvent event = new TouchEvent(x, y, pScreenTouchEvent.getAction(), pScreenTouchEvent.getPointerID(), pScreenTouchEvent.getMotionEvent());
		final Integer pointer = event.getPointerID();

		if (mTouchAreaBindingEnabled && !event.isActionDown()) {
			final Shape bound = event.isActionUp() ? mBoundTouchAreas.remove(pointer) : mBoundTouchAreas.get(pointer);
			if (bound != null) {
				onAreaTouchEvent(bound, event);
				return true;
			}
		}
		final Shape[] areas;
		synchronized (mTouchAreas) {
			areas = mTouchAreas.toArray(new Shape[mTouchAreas.size()]);
		}
		for (int i = areas.length - 1; i >= 0; i--) {
			if (areas[i].contains(x, y) && onAreaTouchEvent(areas[i], event)) {
				if (mTouchAreaBindingEnabled && event.isActionDown()) {
					mBoundTouchAreas.put(pointer, areas[i]);
				}
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, event);
	}

	/**
	 * Local coordinates here are plain offsets from the corner of the scaled rectangle, with
	 * rotation left out and scale not undone. AndEngine's Scene instead converts the touch with
	 * the area's full scene-to-local transformation.
	 */
	private static boolean onAreaTouchEvent(final Shape pArea, final TouchEvent pEvent) {
		final float[] rect = pArea.getSceneRect();
		return pArea.onAreaTouched(pEvent, pEvent.getX() - rect[0], pEvent.getY() - rect[1]);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
