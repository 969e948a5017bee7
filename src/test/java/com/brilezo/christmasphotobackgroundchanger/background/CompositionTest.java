/*
 * Robolectric tests of the composition screen made by Screens.compose: they check pixels of the
 * cut-out and background bitmaps, drive touch gestures on the cut-out, and follow the background
 * strip, the own-photo pick and crop, and the edit flow back to the outline screen. Each test
 * starts from a fresh composition in the field initialiser, and Screens.app exposes the shared app
 * object through which the screens pass their bitmaps.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The outline cuts the photo out, and the cut-out is placed on a background. */
@RunWith(RobolectricTestRunner.class)
public class CompositionTest {
	/**
	 * Built anew for each test method, since JUnit creates a new instance of the class per test.
	 */
	final SelectedImgActivity composition = Screens.compose();

	/**
	 * Assumes the view's drawable is a BitmapDrawable; any other drawable throws
	 * ClassCastException.
	 */
	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void outlineCutsOutThePhoto() {
		Bitmap cutOut = shown(composition.mainImageView);
		// The point (160, 235) is expected inside the outline and keeps the photo's red; the three
		// corners and (60, 235) are expected outside it and end up fully transparent.
		assertEquals(Color.RED, cutOut.getPixel(160, 235));
		assertEquals(Color.TRANSPARENT, cutOut.getPixel(cutOut.getWidth() - 1, 0));
		assertEquals(Color.TRANSPARENT, cutOut.getPixel(0, cutOut.getHeight() - 1));
		assertEquals(Color.TRANSPARENT, cutOut.getPixel(cutOut.getWidth() - 1, cutOut.getHeight() - 1));
		assertEquals(Color.TRANSPARENT, cutOut.getPixel(60, 235));
		// Here the background is read through getBackground, while the strip and crop tests read
		// it from the view's drawable.
		assertEquals(Color.parseColor("#C62828"), ((BitmapDrawable) composition.backgroundImageView.getBackground()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void fingersDragPinchAndTwistTheCutOut() {
		ImageView cutOut = composition.mainImageView;
		Screens.touch(cutOut, MotionEvent.ACTION_DOWN, 50, 50);
		Screens.touch(cutOut, MotionEvent.ACTION_MOVE, 90, 80);
		Screens.touch(cutOut, MotionEvent.ACTION_UP, 90, 80);
		float[] values = new float[9];
		cutOut.getImageMatrix().getValues(values);
		// One finger moved from (50, 50) to (90, 80) shifts the cut-out's image matrix by 40 and
		// 30.
		assertEquals(40f, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(30f, values[Matrix.MTRANS_Y], 0.01f);

		Screens.touch(cutOut, MotionEvent.ACTION_DOWN, 100, 100);
		// The second finger lands at (200, 100), 100 pixels from the first; moving them to 50 and
		// 250 makes the gap 200, so the scale is 200 / 100 = 2.
		Screens.touch(cutOut, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
		Screens.touch(cutOut, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
		cutOut.getImageMatrix().getValues(values);
		assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
		// The pair started horizontal; moving them to (150, 50) and (150, 150) makes it vertical,
		// so the angle read by atan2 of MSKEW_Y over MSCALE_X is 90 degrees.
		Screens.touch(cutOut, MotionEvent.ACTION_MOVE, 150, 50, 150, 150);
		cutOut.getImageMatrix().getValues(values);
		assertEquals(90.0, Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])), 0.5);
	}

	@Test
	public void stripShowsBuiltInBackgrounds() {
		Gallery strip = composition.findViewById(R.id.gallery1);
		// The background button toggles the strip: visible after the first click, invisible after
		// the second.
		composition.findViewById(R.id.ibtn_background).performClick();
		assertEquals(View.VISIBLE, strip.getVisibility());
		// Position 3 is expected to be a built-in background whose top-left pixel is #1565C0.
		strip.performItemClick(null, 3, 3);
		assertEquals(Color.parseColor("#1565C0"), shown(composition.backgroundImageView).getPixel(0, 0));
		composition.findViewById(R.id.ibtn_background).performClick();
		assertEquals(View.INVISIBLE, strip.getVisibility());
	}

	@Test
	public void ownBackgroundIsPickedAndCropped() throws Exception {
		Gallery strip = composition.findViewById(R.id.gallery1);
		// Position 0 is the own-photo entry: it starts a chooser whose wrapped EXTRA_INTENT is the
		// ACTION_PICK request.
		strip.performItemClick(null, 0, 0);
		Intent pick = shadowOf(composition).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
		// A cancelled pick must start no activity.
		shadowOf(composition).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(composition).getNextStartedActivity());
		Screens.unreadablePick(composition, pick);

		Uri picked = Uri.fromFile(Screens.write(Screens.picture(80, 60, Color.GREEN, Color.YELLOW, 0, 0, 80, 30), "own.png"));
		shadowOf(composition).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		// waitUntil polls until the composition is finishing, and only then is the decoded
		// background read from the app object.
		Screens.waitUntil(composition::isFinishing);
		assertEquals(80, Screens.app().backgroundBitmap.getWidth());
		Crop_background crop = Screens.next(composition, Crop_background.class);
		// The 80 by 60 picture comes out taller than wide, which shows that imageView1 turned it
		// before imageView2 cropped it.
		crop.findViewById(R.id.imageView1).performClick();
		Screens.idle();
		crop.findViewById(R.id.imageView2).performClick();
		Bitmap background = Screens.app().backgroundBitmap;
		assertTrue(background.getHeight() > background.getWidth());
		assertEquals(Color.YELLOW, background.getPixel(2, background.getHeight() / 2));
		assertEquals(Color.GREEN, background.getPixel(background.getWidth() - 2, background.getHeight() / 2));
		assertTrue(crop.isFinishing());
		SelectedImgActivity again = Screens.next(crop, SelectedImgActivity.class);
		// The reopened composition shows the very bitmap the crop stored in the app object.
		assertSame(background, shown(again.backgroundImageView));
		assertEquals(Color.RED, shown(again.mainImageView).getPixel(160, 235));
	}

	@Test
	public void editDrawsANewOutlineOnTheSameBackground() {
		// A background is set first so that the edit flow has one to carry over to the new
		// composition.
		Screens.app().backgroundBitmap = Screens.picture(10, 10, Color.GREEN, Color.GREEN, 0, 0, 0, 0);
		composition.findViewById(R.id.ibtn_edit).performClick();
		assertTrue(composition.isFinishing());
		MainActivity main = Screens.next(composition, MainActivity.class);
		// The new outline keeps (160, 235) red and leaves (120, 235) transparent, so the cut-out
		// follows the new outline and not the first one.
		Screens.outline(main.drawView, 150, 200, 170, 270);
		SelectedImgActivity edited = Screens.next(main, SelectedImgActivity.class);
		assertSame(Screens.app().backgroundBitmap, shown(edited.backgroundImageView));
		assertEquals(Color.RED, shown(edited.mainImageView).getPixel(160, 235));
		assertEquals(Color.TRANSPARENT, shown(edited.mainImageView).getPixel(120, 235));
	}
}
