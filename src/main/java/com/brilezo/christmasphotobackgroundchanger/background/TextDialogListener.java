/*
 * Builds and shows the text dialog on each click: the edit field is pre-filled with the text
 * layer's trimmed text, the font spinner is filled from fontFiles, and the colour button shows
 * app.textColor. The dialog's views are stored on the activity so DialogOkListener can read
 * editText later, and each child listener gets this object to reach the activity.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.myandroid.views.MultiTouchListener;

final class TextDialogListener implements View.OnClickListener {
  final SelectedImgActivity activity;
  
  TextDialogListener(final SelectedImgActivity activity) {
  	this.activity = activity;
  }
  
	@Override
	public final void onClick(final View v) {
						// Each click makes a new dialog and replaces the activity's editText,
						// spinner and imageButton references.
						final Dialog dialog = new Dialog(activity);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.text_custom_dialog);
						// Non-cancelable, so only cancel, or OK with non-blank text, closes it.
						dialog.setCancelable(false);
						activity.editText = (EditText) dialog.findViewById(R.id.et_view);
						activity.editText.setText("" + activity.textLayer.getText().toString().trim());
						dialog.setTitle("Text Appearance");
						dialog.show();
						activity.spinner = (Spinner) dialog.findViewById(R.id.spinner_text_style);
						activity.imageButton = (ImageButton) dialog.findViewById(R.id.ibtn_color_text);
						final FontSpinnerAdapter adapter = new FontSpinnerAdapter(activity, activity, activity.fontFiles);
						activity.spinner.setAdapter(adapter);
						activity.spinner.setOnItemSelectedListener(new TextStyleSelectListener(this));
						activity.imageButton.setBackgroundColor(activity.app.textColor);
						activity.imageButton.setOnClickListener(new TextColorClickListener(this));
						final Button okayButton = (Button) dialog.findViewById(R.id.btn_ok);
						Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
						cancelButton.setOnClickListener(new DialogCancelListener(this, dialog));
						okayButton.setOnClickListener(new DialogOkListener(this, dialog));
						// Size and multi-touch handling go on the text layer when the dialog
						// opens, before OK applies any text.
						activity.textLayer.setTextSize(58);
						activity.textLayer.setOnTouchListener(new MultiTouchListener());
	}
}
