/*
 * Stand-in for AndEngine's Engine. Nothing ticks by itself: whoever plays the device calls
 * onUpdate. One update runs what was queued with runOnUpdateThread, then the engine's update
 * handlers, then the scene. Touches come in from the activity's view as MotionEvents; a draw pass
 * (onDrawFrame) lists what the frame drew.
 */
package org.anddev.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.UpdateHandlerList;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * AndEngine's Engine runs its own update thread and keeps resolution and touch options; this stub
 * keeps only the camera, the scene and the managers and advances only when onUpdate is called.
 */
public class Engine {
	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private Scene mScene;
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private final ConcurrentLinkedQueue<Runnable> mRunnables = new ConcurrentLinkedQueue<Runnable>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private MultiTouchController mTouchController;
	private int mSurfaceWidth, mSurfaceHeight;

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() { return mCamera; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }

	public SoundManager getSoundManager() {
		if (!mEngineOptions.needsSound()) {
			throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
		}
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		if (!mEngineOptions.needsMusic()) {
			throw new IllegalStateException("To enable the MusicManager, check the EngineOptions!");
		}
		return mMusicManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
	public void runOnUpdateThread(final Runnable pRunnable) { mRunnables.add(pRunnable); }
	public void setTouchController(final MultiTouchController pTouchController) { mTouchController = pTouchController; }

	public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		final float secondsElapsed = pNanosecondsElapsed / 1000000000f;
		for (int queued = mRunnables.size(); queued > 0; queued--) {
			mRunnables.poll().run();
		}
		mUpdateHandlers.onUpdate(secondsElapsed);
		final Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
	}

	/** Draws the scene as a frame does and returns a line for each thing drawn. */
	public List<String> onDrawFrame(final GL10 pGL) {
		return Entity.drawPass(mScene, pGL, mCamera);
	}

	/** What the activity's view hands on: a MotionEvent in the view's pixels. */
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		mSurfaceWidth = pView.getWidth();
		mSurfaceHeight = pView.getHeight();
		if (mTouchController != null) {
			return mTouchController.onHandleMotionEvent(pEvent, this);
		}
		final int action;
		switch (pEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: action = TouchEvent.ACTION_DOWN; break;
		case MotionEvent.ACTION_MOVE: action = TouchEvent.ACTION_MOVE; break;
		case MotionEvent.ACTION_UP:
		// AndEngine's TouchEvent has its own ACTION_CANCEL, but this stub reports a cancel as an
		// up; every other masked action, such as a second pointer's down, is dropped and answered
		// with true.
		case MotionEvent.ACTION_CANCEL: action = TouchEvent.ACTION_UP; break;
		default: return true;
		}
		return onTouchEvent(pEvent.getX(), pEvent.getY(), action, pEvent.getPointerId(0), pEvent);
	}

	/** One pointer's touch in the view's pixels, stretched onto the camera and handed to the scene. */
	public boolean onTouchEvent(final float pSurfaceX, final float pSurfaceY, final int pAction, final int pPointerID, final MotionEvent pEvent) {
		// AndEngine's Camera adds the camera's min X and Y when it maps a surface touch into the
		// scene, but this stub only scales onto the camera's size. With a 480-wide camera and a
		// 960-pixel view, a touch at pixel 480 gives x 240 even after the camera has moved.
		final float x = mSurfaceWidth > 0 ? pSurfaceX * mCamera.getWidth() / mSurfaceWidth : pSurfaceX;
		final float y = mSurfaceHeight > 0 ? pSurfaceY * mCamera.getHeight() / mSurfaceHeight : pSurfaceY;
		final Scene scene = mScene;
		return scene != null && scene.onSceneTouchEvent(new TouchEvent(x, y, pAction, pPointerID, pEvent), mCamera);
	}
}
