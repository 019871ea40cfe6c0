package eu.garrarel.ichoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.badlogic.gdx.physics.box2d.Body;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;

/** Plays the device's part for the tests and the start: frames, touches, what a frame draws. */
final class Game {
	static final long FRAME_NANOS = 1000000000L / 60;
	private static long sDownTime;

	private Game() {
	}

	static <T extends Activity> T start(final Class<T> pType, final Intent pIntent) {
		return Robolectric.buildActivity(pType, pIntent).setup().get();
	}

	static <T extends Activity> T start(final Class<T> pType) {
		return Robolectric.buildActivity(pType).setup().get();
	}

	/** One frame of 1/60 s through the engine, letting the main looper run as long. */
	static void frame(final Activity pActivity) throws InterruptedException {
		((BaseGameActivity) pActivity).getEngine().onUpdate(FRAME_NANOS);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
	}

	static void play(final Activity pActivity, final float pSeconds) throws InterruptedException {
		for (long frame = Math.round(pSeconds * 60); frame > 0; frame--) {
			frame(pActivity);
		}
	}

	/** Plays until the condition holds, at most pSeconds; threads the game starts get a moment each frame. */
	static boolean playUntil(final Activity pActivity, final float pSeconds, final BooleanSupplier pCondition) throws InterruptedException {
		for (long frame = Math.round(pSeconds * 60); frame > 0; frame--) {
			if (pCondition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(1);
			frame(pActivity);
		}
		return pCondition.getAsBoolean();
	}

	/** A MotionEvent at (x, y) of the 960 x 640 screen, handed to the activity's view. */
	static void touch(final Activity pActivity, final int pAction, final float pX, final float pY) {
		if (pAction == MotionEvent.ACTION_DOWN) {
			sDownTime = SystemClock.uptimeMillis();
		}
		final MotionEvent event = MotionEvent.obtain(sDownTime, SystemClock.uptimeMillis(), pAction, pX, pY, 0);
		((ViewGroup) pActivity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(final Activity pActivity, final float pX, final float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	/** A tap at a point given in scene coordinates, through the camera. */
	static void tapScene(final Activity pActivity, final float pX, final float pY) {
		final Camera camera = ((BaseGameActivity) pActivity).getEngine().getCamera();
		tap(pActivity, pX - camera.getMinX(), pY - camera.getMinY());
	}

	static List<String> drawn(final Activity pActivity) {
		return ((BaseGameActivity) pActivity).getEngine().onDrawFrame(null);
	}

	static long countDrawn(final Activity pActivity, final String pPart) {
		return drawn(pActivity).stream().filter(line -> line.contains(pPart)).count();
	}

	static void assertDrawnOnce(final Activity pActivity, final String... pParts) {
		for (final String part : pParts) {
			org.junit.Assert.assertEquals(part, 1, countDrawn(pActivity, part));
		}
	}

	/** Stands the bodies still in the bottom right corner of a level, out of the sneeze's reach. */
	static void park(final Activity pActivity, final List<Body> pBodies) throws InterruptedException {
		for (final Body body : pBodies) {
			body.setTransform(380 / 32f, 250 / 32f, 0);
			body.setLinearVelocity(0, 0);
		}
		frame(pActivity);
	}

	/** Stands a body, and so the sprite it moves, on a sprite. */
	static void moveOnto(final Body pBody, final Sprite pSprite) {
		final float[] rect = pSprite.getSceneRect();
		pBody.setTransform((rect[0] + rect[2] / 2) / 32, (rect[1] + rect[3] / 2) / 32, 0);
		pBody.setLinearVelocity(0, 0);
	}

	static Class<?> nextStarted(final Activity pActivity) throws ClassNotFoundException {
		final Intent intent = shadowOf(pActivity).getNextStartedActivity();
		return intent == null ? null : Class.forName(intent.getComponent().getClassName());
	}

	static int countBodies(final PhysicsWorld pWorld, final Object pUserData) {
		int count = 0;
		for (final Iterator<Body> it = pWorld.getBodies(); it.hasNext();) {
			if (pUserData.equals(it.next().getUserData())) {
				count++;
			}
		}
		return count;
	}

	/** How many update handlers the engine runs each frame. */
	static int engineHandlers(final Activity pActivity) {
		return Game.<List<?>>get(get(((BaseGameActivity) pActivity).getEngine(), "mUpdateHandlers"), "mHandlers").size();
	}

	/** Reads a field the app keeps to itself. */
	@SuppressWarnings("unchecked")
	static <T> T get(final Object pObject, final String pName) {
		for (Class<?> type = pObject.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return (T) field.get(pObject);
			} catch (final NoSuchFieldException e) {
				// look in the superclass
			} catch (final IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("No field " + pName);
	}
}
