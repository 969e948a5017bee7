/*
 * Drives the composition screen made by Screens.compose through its save, share and home buttons.
 * It checks the PNG written to the Photo Cut Effect folder under external storage, the toasts, the
 * media scan, the share chooser and the discard question. A last test saves twice, then follows
 * the start screen's my-work button to the grid of saved pictures and on to the single-picture
 * screen, with the media store stub answering from the files on disk. JUnit makes a new instance
 * for each test, so every test starts from a fresh composition and an empty folder read back
 * through saved().
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The composition is saved, shared or dropped, and the saved pictures are browsed. */
@RunWith(RobolectricTestRunner.class)
public class SaveAndShareTest {
	/**
	 * A red box on a blue photo, outlined just outside the box, so the composed picture has a red
	 * middle.
	 */
	final SelectedImgActivity composition = Screens.compose();

	File[] saved() {
		// listFiles gives null when the folder is missing or is a plain file, as in the
		// failed-save test, so callers get an empty array and a length of 0.
		File[] files = new File(Environment.getExternalStorageDirectory(), "Photo Cut Effect").listFiles();
		return files == null ? new File[0] : files;
	}

	/** Checks that the file holds the composition as it is shown: the cut-out's red middle too. */
	void holdsTheComposition(File file) {
		Bitmap picture = BitmapFactory.decodeFile(file.getPath());
		// The saved size must follow the canvasLayout view's laid-out size, not the size of the
		// source photo.
		assertEquals(composition.canvasLayout.getWidth(), picture.getWidth());
		assertEquals(composition.canvasLayout.getHeight(), picture.getHeight());
		// (160, 235) lies inside the red box, which spans 100..220 across and 150..320 down in
		// Screens.compose, so it checks the cut-out's middle.
		assertEquals(Color.RED, picture.getPixel(160, 235));
	}

	@Test
	public void tapOnSaveWritesThePicture() {
		View save = composition.findViewById(R.id.ibtn_save);
		// Save gets a raw down/up pair that goes through the view's touch handling, and idle()
		// then runs the posted work so that both toasts have appeared.
		Screens.touch(save, MotionEvent.ACTION_DOWN, 5, 5);
		Screens.touch(save, MotionEvent.ACTION_UP, 5, 5);
		Screens.idle();
		assertTrue(ShadowToast.showedToast("Image Saving...Please Wait"));
		assertTrue(ShadowToast.showedToast("Image Saved Successfully"));
		assertEquals(1, saved().length);
		// The name is "image", then digits, then .png, e.g. image42.png.
		assertTrue(saved()[0].getName().matches("image\\d+\\.png"));
		holdsTheComposition(saved()[0]);
		// The path handed to the media scanner must be the exact file that was written.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved()[0].getPath()));
	}

	@Test
	public void shareOffersTheSavedPicture() {
		// No save comes first, so the share itself must write the file that saved()[0] finds
		// afterwards.
		composition.findViewById(R.id.ibtn_share).performClick();
		Intent chooser = shadowOf(composition).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(saved()[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
		holdsTheComposition(saved()[0]);
	}

	@Test
	public void aFailedSaveIsToldAndNothingIsShared() throws Exception {
		// A file where the folder should be makes the write fail.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Photo Cut Effect").createNewFile());
		composition.findViewById(R.id.ibtn_save).performClick();
		// Only the latest toast is read, so the failure message must be the last one shown.
		assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowToast.showedToast("Image Saved Successfully"));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
		composition.findViewById(R.id.ibtn_share).performClick();
		// Null means that share started no activity after the save had failed.
		assertNull(shadowOf(composition).getNextStartedActivity());
	}

	@Test
	public void homeAsksBeforeLeaving() {
		composition.findViewById(R.id.ibtn_home).performClick();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Discard changes?", shadowOf(question).getMessage().toString());
		// The negative answer must close the question and keep the screen; idle() lets the
		// dismissal run before the checks.
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertFalse(question.isShowing());
		assertFalse(composition.isFinishing());

		composition.findViewById(R.id.ibtn_home).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		Intent home = shadowOf(composition).getNextStartedActivity();
		assertEquals(Start_Up.class.getName(), home.getComponent().getClassName());
		// The home intent must carry the FLAG_ACTIVITY_CLEAR_TOP bit, whatever other flags it has.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(composition.isFinishing());
	}

	/** The media store, keeping the cursor that it hands out. */
	public static class MediaStoreKeepingCursor extends MediaStoreProvider {
		/**
		 * The cursor from the latest query, so the test can check that the grid screen closed it
		 * after reading.
		 */
		Cursor cursor;

		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Stores the cursor and returns that same object to the caller.
			return cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
		}
	}

	@Test
	public void myWorkListsAndShowsTheSavedPictures() {
		// Registered under MediaStore.AUTHORITY, so the app's media store queries reach this
		// subclass.
		MediaStoreKeepingCursor store = Robolectric.setupContentProvider(MediaStoreKeepingCursor.class, MediaStore.AUTHORITY);
		composition.findViewById(R.id.ibtn_save).performClick();
		// The main looper's clock moves 5 ms between the two saves, and two separate files must
		// result.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
		composition.findViewById(R.id.ibtn_save).performClick();
		assertEquals(2, saved().length);

		Start_Up startUp = Robolectric.buildActivity(Start_Up.class).setup().get();
		startUp.findViewById(R.id.ivwork).performClick();
		AllIMGGridActivity myWork = Screens.next(startUp, AllIMGGridActivity.class);
		GridView grid = myWork.findViewById(R.id.gridView1);
		// One grid item for each saved file: the stub lists every png or jpg under external
		// storage, and only these two exist.
		assertEquals(2, grid.getAdapter().getCount());
		assertTrue(store.cursor.isClosed());
		// Position 1 is the second item in the grid.
		grid.performItemClick(null, 1, 1);
		DisplayImage shown = Screens.next(myWork, DisplayImage.class);
		String path = ((ImageItem) myWork.imageItems.get(1)).path;
		assertEquals(path, shown.imagePath);
		assertTrue(path.contains("Photo Cut Effect"));
		Bitmap picture = ((BitmapDrawable) shown.imageView.getDrawable()).getBitmap();
		// The same pixel must match in the file on disk and in the bitmap the viewer shows.
		assertEquals(BitmapFactory.decodeFile(path).getPixel(160, 235), picture.getPixel(160, 235));
		shown.findViewById(R.id.button1).performClick();
		assertTrue(shown.isFinishing());
	}
}
