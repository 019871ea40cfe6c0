/*
 * Keeps a stack of activity controllers whose top receives every frame, touch and show, mirroring
 * the app's back stack. Each command line is split on whitespace and run in order. After every
 * frame or touch, followActivities launches what the top activity started and destroys the ones
 * that finished, so the stack follows the app's own navigation. mLastX and mLastY carry the last
 * touch point, so a release, or the end of a tap, lands where the finger last went down or moved.
 */
package eu.garrarel.ichoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the app under Robolectric from typed commands, one a line, in the file that
 * -Dplay names (see the README). Without it, it starts the launcher, plays 3 s and shows the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Used as a stack: push and peek work at the head, which is the current activity.
	 */
	private final ArrayDeque<ActivityController<? extends Activity>> mActivities = new ArrayDeque<>();
	private float mLastX, mLastY;

	@Test
	public void play() throws Exception {
		final String file = System.getProperty("play");
		final List<String> commands = new ArrayList<>();
		if (file == null || file.isEmpty()) {
			commands.add("wait 3");
			commands.add("show");
		} else {
			for (final String line : Files.readAllLines(Paths.get(file))) {
				// Blank lines and lines starting with # are skipped.
				if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
					commands.add(line.trim());
				}
			}
		}
		// A start is put first when it is missing, so current() has an activity for the other
		// commands; a bare start uses the launcher intent.
		if (commands.isEmpty() || !commands.get(0).startsWith("start")) {
			commands.add(0, "start");
		}
		for (final String command : commands) {
			System.out.println("> " + command);
			if (!run(command.split("\\s+"))) {
				System.out.println("No activity is left: the app has ended.");
				return;
			}
		}
	}

	/** Runs one command; false once no activity is left. */
	private boolean run(final String[] c) throws Exception {
		switch (c[0]) {
		case "start":
			start(c);
			return true;
		case "wait":
			// Seconds become frames at 60 a second, so wait 3 runs 180 frames, following
			// activities after each one so that a new screen receives the rest.
			for (long frame = Math.round(Float.parseFloat(c[1]) * 60); frame > 0; frame--) {
				Game.frame(current());
				if (!followActivities()) {
					return false;
				}
			}
			return true;
		case "touch":
			touch(MotionEvent.ACTION_DOWN, Float.parseFloat(c[1]), Float.parseFloat(c[2]));
			// The up event reuses the point that the down event just stored.
			touch(MotionEvent.ACTION_UP, mLastX, mLastY);
			return followActivities();
		case "press":
			touch(MotionEvent.ACTION_DOWN, Float.parseFloat(c[1]), Float.parseFloat(c[2]));
			return followActivities();
		case "move":
			touch(MotionEvent.ACTION_MOVE, Float.parseFloat(c[1]), Float.parseFloat(c[2]));
			return followActivities();
		case "release":
			touch(MotionEvent.ACTION_UP, mLastX, mLastY);
			return followActivities();
		case "show":
			show();
			return true;
		default:
			throw new IllegalArgumentException("Unknown command: " + String.join(" ", c));
		}
	}

	private void start(final String[] c) throws ClassNotFoundException {
		Intent intent;
		if (c.length > 1) {
			intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(getClass().getPackage().getName() + "." + c[1]));
			// Further words are key=value extras parsed as ints, so start GameScene cLevel=2 puts
			// 2 under cLevel; a value that is not an integer throws.
			for (int i = 2; i < c.length; i++) {
				final String[] extra = c[i].split("=", 2);
				intent.putExtra(extra[0], Integer.parseInt(extra[1]));
			}
		} else {
			intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(getClass().getPackage().getName());
		}
		launch(intent);
	}

	private void launch(final Intent pIntent) throws ClassNotFoundException {
		final ActivityController<? extends Activity> top = mActivities.peek();
		if (top != null) {
			// The covered activity is only paused and stopped, so it can be resumed when the ones
			// above it finish.
			top.pause().stop();
		}
		final Class<? extends Activity> type = Class.forName(pIntent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the new activity through create, start and resume.
		mActivities.push(Robolectric.buildActivity(type, pIntent).setup());
		System.out.println("Started " + type.getSimpleName());
	}

	/** Creates what the current activity started, lets finished ones go; false when none is left. */
	private boolean followActivities() throws ClassNotFoundException {
		// Only one started intent is read per call.
		final Intent started = shadowOf(current()).getNextStartedActivity();
		if (started != null) {
			launch(started);
		}
		boolean topFinished = false;
		// The whole stack is scanned, so a finished activity below the top is removed too.
		for (final Iterator<ActivityController<? extends Activity>> it = mActivities.iterator(); it.hasNext();) {
			final ActivityController<? extends Activity> controller = it.next();
			if (controller.get().isFinishing()) {
				// Compared before removal, this records whether the head itself was among the
				// finished ones.
				topFinished |= controller == mActivities.peek();
				System.out.println("Finished " + controller.get().getClass().getSimpleName());
				controller.pause().stop().destroy();
				it.remove();
			}
		}
		if (mActivities.isEmpty()) {
			return false;
		}
		if (topFinished) {
			// The activity now on top was stopped when it was covered, so it is started and
			// resumed again.
			mActivities.peek().start().resume();
		}
		return true;
	}

	private Activity current() {
		return mActivities.peek().get();
	}

	private Engine engine() {
		return ((BaseGameActivity) current()).getEngine();
	}

	private void touch(final int pAction, final float pX, final float pY) {
		mLastX = pX;
		mLastY = pY;
		Game.touch(current(), pAction, pX, pY);
	}

	private void show() {
		final Activity activity = current();
		final Camera camera = engine().getCamera();
		System.out.println("Activity: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
		System.out.println(String.format("Camera: (%.0f, %.0f) to (%.0f, %.0f)", camera.getMinX(), camera.getMinY(), camera.getMaxX(), camera.getMaxY()));
		final CharSequence toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			// Line breaks in the toast become spaces to keep it on one line.
			System.out.println("Toast: " + toast.toString().replace("\n", " "));
		}
		for (final String drawn : Game.drawn(activity)) {
			System.out.println("  " + drawn);
		}
	}
}
