/*
 * Robolectric tests of getting the photo in: the camera and gallery relays started from Start_Up,
 * the decoding into the app object's foregroundBitmap, and the crop screen that scales the result
 * to its aspect ratio fields and passes it to the outline screen.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** The photo comes in from the camera or the gallery and is cropped. */
@RunWith(RobolectricTestRunner.class)
public class PhotoInTest {
	/**
	 * A fully created and resumed Start_Up for each test.
	 */
	final Start_Up startUp = Robolectric.buildActivity(Start_Up.class).setup().get();

	@Test
	public void cameraPhotoOpensTheCropScreen() throws Exception {
		startUp.findViewById(R.id.ivCamera).performClick();
		Intent toCamera = shadowOf(startUp).getNextStartedActivity();
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
		Intent capture = shadowOf(camera).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test writes the JPEG to the camera's output path itself, as a camera app would.
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			Screens.picture(300, 200, Color.RED, Color.BLUE, 0, 0, 150, 200).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		assertTrue(camera.isFinishing());
		// CameraActivity forwards only the result code; its result carries no intent.
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

		shadowOf(startUp).receiveResult(toCamera, Activity.RESULT_CANCELED, null);
		// A cancelled camera result must not open the crop screen.
		assertNull(shadowOf(startUp).getNextStartedActivity());
		shadowOf(startUp).receiveResult(toCamera, Activity.RESULT_OK, null);
		// On RESULT_OK Start_Up reads the 300-wide file back from the camera path into
		// foregroundBitmap.
		assertEquals(300, Screens.app().foregroundBitmap.getWidth());
		Crop crop = Screens.next(startUp, Crop.class);
		assertSame(Screens.app().foregroundBitmap, crop.app.foregroundBitmap);
	}

	@Test
	public void galleryPhotoIsTheOneToCutOut() throws Exception {
		startUp.findViewById(R.id.ivGallery).performClick();
		Intent toPicker = shadowOf(startUp).getNextStartedActivity();
		SelectImage picker = Robolectric.buildActivity(SelectImage.class, toPicker).setup().get();
		Intent pick = shadowOf(picker).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		Intent picked = new Intent().setData(Uri.fromFile(Screens.write(Screens.picture(60, 40, Color.RED, Color.BLUE, 0, 0, 30, 40), "pick.png")));
		shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, picked);
		assertTrue(picker.isFinishing());
		Screens.unreadablePick(startUp, toPicker);

		// Start_Up receives the relay's result intent unchanged and shows a ProgressDialog while
		// it decodes.
		shadowOf(startUp).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		Screens.waitUntil(startUp::isFinishing);
		assertEquals(60, Screens.app().foregroundBitmap.getWidth());
		// The gallery path leaves the background unset.
		assertNull(Screens.app().backgroundBitmap);
		Screens.next(startUp, Crop.class);
	}

	@Test
	public void cropGivesAScreenSizedPhotoToOutline() {
		Screens.app().foregroundBitmap = Screens.picture(300, 200, Color.RED, Color.BLUE, 0, 0, 150, 200);
		Crop crop = Robolectric.buildActivity(Crop.class).setup().get();
		crop.findViewById(R.id.imageView2).performClick();
		Bitmap cropped = Screens.app().foregroundBitmap;
		// The cropped photo is scaled to aspectRatioX by aspectRatioY, whatever the size of the
		// crop box.
		assertEquals(crop.aspectRatioX, cropped.getWidth());
		assertEquals(crop.aspectRatioY, cropped.getHeight());
		assertEquals(Color.RED, cropped.getPixel(10, cropped.getHeight() / 2));
		assertEquals(Color.BLUE, cropped.getPixel(cropped.getWidth() - 10, cropped.getHeight() / 2));
		// The outline screen draws the very bitmap that the crop stored.
		assertSame(cropped, Screens.next(crop, MainActivity.class).drawView.bitmap);

		// Button_rotate turns the photo by 90 degrees, so the red left half and blue right half
		// become top and bottom.
		crop.findViewById(R.id.Button_rotate).performClick();
		Screens.idle();
		crop.findViewById(R.id.Button_crop).performClick();
		cropped = Screens.app().foregroundBitmap;
		assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() / 2, 10));
		assertEquals(Color.BLUE, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() - 10));
	}
}
