/*
 * Robolectric tests of the adjust and text dialogs on a fresh composition: sliders change the
 * cut-out's alpha and colour matrix and keep their values between openings, the text dialog
 * applies font, colour and text to the text layer, and touches move, scale and turn that layer.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cut-out's look is adjusted, and text is put on the composition and moved. */
@RunWith(RobolectricTestRunner.class)
public class EffectsAndTextTest {
	final SelectedImgActivity composition = Screens.compose();

	/**
	 * Reads the 4x5 colour matrix set on the cut-out; it assumes the filter is a
	 * ColorMatrixColorFilter.
	 */
	float[] filter() {
		ColorMatrix matrix = new ColorMatrix();
		((ColorMatrixColorFilter) composition.mainImageView.getColorFilter()).getColorMatrix(matrix);
		return matrix.getArray();
	}

	@Test
	public void slidersAdjustTheCutOutAndKeepTheirValues() {
		composition.findViewById(R.id.ibtn_effect).performClick();
		// Defaults: opacity 100 means opaque, and 50 for brightness and contrast means no change.
		assertEquals(100, composition.opacitySeekBar.getProgress());
		assertEquals(50, composition.brightnessSeekBar.getProgress());
		assertEquals(50, composition.contrastSeekBar.getProgress());
		composition.opacitySeekBar.setProgress(40);
		// Opacity maps progress over 100 to alpha, so 40 gives 0.4.
		assertEquals(0.4f, composition.mainImageView.getAlpha(), 0.001f);
		composition.brightnessSeekBar.setProgress(70);
		// Index 4 is the red row's offset term, which brightness above 50 makes positive.
		assertTrue(filter()[4] > 0);
		composition.contrastSeekBar.setProgress(100);
		// Index 0 is the red scale factor; contrast 100 is expected to give a factor of 2.
		assertEquals(2f, filter()[0], 0.001f);
		composition.brightnessSeekBar.setProgress(50);
		composition.contrastSeekBar.setProgress(50);
		// With both back at 50 the matrix must equal the identity, so neither effect leaves
		// anything behind.
		assertArrayEquals(new ColorMatrix().getArray(), filter(), 0.001f);

		composition.contrastSeekBar.setProgress(30);
		ShadowDialog.getLatestDialog().dismiss();
		composition.findViewById(R.id.ibtn_effect).performClick();
		// Reopening the dialog shows the last values instead of the defaults.
		assertEquals(40, composition.opacitySeekBar.getProgress());
		assertEquals(30, composition.contrastSeekBar.getProgress());
	}

	/**
	 * Measures a sample string so that two typefaces can be told apart by width; equal widths are
	 * taken as the same font.
	 */
	static float width(Typeface typeface) {
		Paint paint = new Paint();
		paint.setTypeface(typeface);
		return paint.measureText("Merry Christmas");
	}

	@Test
	public void textDialogPutsTextInTheChosenFontAndColour() {
		composition.findViewById(R.id.ibtn_edit_text).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Eight font files are expected, and row 2 must render in 3.ttf while row 0 must not.
		assertEquals(8, composition.spinner.getAdapter().getCount());
		ViewGroup parent = composition.spinner;
		float font3 = width(Typeface.createFromAsset(composition.getAssets(), "3.ttf"));
		assertEquals(font3, width(((TextView) composition.spinner.getAdapter().getView(2, null, parent)).getTypeface()), 0.01f);
		assertNotEquals(font3, width(((TextView) composition.spinner.getAdapter().getView(0, null, parent)).getTypeface()), 0.01f);
		composition.spinner.setSelection(2);
		Screens.idle();
		// Screens.idle runs first because the spinner reports its selection through a posted
		// callback, not during setSelection.
		assertEquals(2, composition.app.fontIndex);

		composition.imageButton.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The picker's content view holds the swatch row, so child 1 is the second colour, green.
		ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		swatches.getChildAt(1).performClick();
		assertFalse(picker.isShowing());
		assertEquals(Color.GREEN, composition.app.textColor);
		assertEquals(Color.GREEN, ((ColorDrawable) composition.imageButton.getBackground()).getColor());

		composition.editText.setText("   ");
		dialog.findViewById(R.id.btn_ok).performClick();
		// Text of only spaces is refused with a toast, and the dialog stays open.
		assertTrue(dialog.isShowing());
		assertEquals("Add Some Text...", ShadowToast.getTextOfLatestToast());
		composition.editText.setText("Merry");
		dialog.findViewById(R.id.btn_ok).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Merry", composition.textLayer.getText().toString());
		assertEquals(Color.GREEN, composition.textLayer.getCurrentTextColor());
		assertEquals(font3, width(composition.textLayer.getTypeface()), 0.01f);

		composition.findViewById(R.id.ibtn_edit_text).performClick();
		// Reopening fills the field with the current text; cancelling then leaves the layer's text
		// unchanged.
		assertEquals("Merry", composition.editText.getText().toString());
		composition.editText.setText("Other");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		assertEquals("Merry", composition.textLayer.getText().toString());
	}

	@Test
	public void textLayerIsDraggedScaledAndTurned() {
		composition.findViewById(R.id.ibtn_edit_text).performClick();
		TextView text = composition.textLayer;
		Screens.touch(text, MotionEvent.ACTION_DOWN, 10, 10);
		Screens.touch(text, MotionEvent.ACTION_MOVE, 50, 40);
		Screens.touch(text, MotionEvent.ACTION_UP, 50, 40);
		// A one-finger drag from (10, 10) to (50, 40) adds 40 and 30 to the translation.
		assertEquals(40f, text.getTranslationX(), 0.01f);
		assertEquals(30f, text.getTranslationY(), 0.01f);

		Screens.touch(text, MotionEvent.ACTION_DOWN, 0, 0);
		Screens.touch(text, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0);
		// Fingers 100 apart horizontally end 200 apart vertically: the scale becomes 200 / 100 = 2
		// and the angle turns from 0 to 90 degrees.
		Screens.touch(text, MotionEvent.ACTION_MOVE, 0, 0, 0, 200);
		assertEquals(2f, text.getScaleX(), 0.01f);
		assertEquals(90f, text.getRotation(), 0.01f);
	}
}
