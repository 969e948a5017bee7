package com.brilezo.christmasphotobackgroundchanger.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the app, fingers on views, pictures, and the way to the composition screen.
 */
final class Screens {
	static Global app() {
		return (Global) RuntimeEnvironment.getApplication();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets background tasks and the main looper run until the condition holds. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of 10 ms, so about 5 seconds, before the assertion below fails.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Starts the activity that the other one asked for, as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// If nothing was started this is null, and the next line throws NullPointerException
		// instead of failing the assertion.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A touch event with one pointer for each x, y pair, sent to the view as the window would. */
	static void touch(View view, int action, float... xy) {
		// A trailing odd value is dropped: 5 values give 2 pointers.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids are 0, 1, … in the order the pairs are given.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// No meta or button state, precision 1 on both axes, and device, edge flags, source and
		// flags all 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		// The event came from the pool through obtain, so it goes back once it has been
		// dispatched.
		event.recycle();
	}

	/** A picture of the size given: one colour inside the middle box, another around it. */
	static Bitmap picture(int width, int height, int inside, int outside, int left, int top, int right, int bottom) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(outside);
		Canvas canvas = new Canvas(bitmap);
		// The clip limits drawColor to the box; right and bottom are exclusive. A box such as 0,
		// 0, 0, 0 is empty and leaves the whole picture in the outside colour.
		canvas.clipRect(left, top, right, bottom);
		canvas.drawColor(inside);
		return bitmap;
	}

	static File write(Bitmap bitmap, String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless; the quality argument of 100 is ignored for it.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Answers the pick with a file that is no picture: the screen tells so and stays. */
	static void unreadablePick(Activity screen, Intent pick) throws Exception {
		// The ".png" name is not enough: the content is plain text, so decoding must fail.
		File text = new File(screen.getCacheDir(), "note.png");
		Files.write(text.toPath(), "no picture".getBytes());
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
		// The wait dialog is taken now, before the background load ends and hides it.
		Dialog wait = ShadowDialog.getLatestDialog();
		waitUntil(() -> !wait.isShowing());
		assertEquals("Image could not be loaded", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/**
	 * Opens the outline screen on a screen-sized photo, red in the middle and blue around it, and
	 * draws an outline around the red part; returns the composition screen that it opens.
	 */
	static SelectedImgActivity compose() {
		// A red box of 120 x 170 inside a blue 320 x 470 picture.
		app().foregroundBitmap = picture(320, 470, Color.RED, Color.BLUE, 100, 150, 220, 320);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The outline lies 10 px outside the red box on every side, so the whole box is inside it.
		outline(main.drawView, 90, 140, 230, 330);
		return next(main, SelectedImgActivity.class);
	}

	/** Draws a rectangular outline with one finger, from top left around and back. */
	static void outline(View view, float left, float top, float right, float bottom) {
		touch(view, MotionEvent.ACTION_DOWN, left, top);
		touch(view, MotionEvent.ACTION_MOVE, right, top);
		touch(view, MotionEvent.ACTION_MOVE, right, bottom);
		touch(view, MotionEvent.ACTION_MOVE, left, bottom);
		touch(view, MotionEvent.ACTION_UP, left, bottom);
	}
}
