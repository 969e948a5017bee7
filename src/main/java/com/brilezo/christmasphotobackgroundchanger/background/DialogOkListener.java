/*
 * Applies the text dialog's choices to the activity's text layer: colour from app.textColor, a
 * typeface loaded from the asset named by fontFiles[app.fontIndex], then the trimmed text.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

final class DialogOkListener implements View.OnClickListener {
  final TextDialogListener owner;
  final Dialog dialog;
  
  DialogOkListener(final TextDialogListener owner, final Dialog dialog) {
  	this.owner = owner;
  	this.dialog = dialog;
  }
  
	@Override
	public final void onClick(final View okView) {
		owner.activity.textLayer.setTextColor(owner.activity.app.textColor);
		// fontIndex must be a valid index into fontFiles.
		final Typeface typeFace = Typeface.createFromAsset(owner.activity.getAssets(), owner.activity.fontFiles[owner.activity.app.fontIndex]);
		owner.activity.textLayer.setTypeface(typeFace);
		final String temp = owner.activity.editText.getText().toString().trim();
		// Blank or whitespace-only text keeps the dialog open with a toast, though the colour and
		// typeface have already been applied to the layer either way.
		if (temp.length() > 0) {
			owner.activity.textLayer.setText(temp);
			dialog.dismiss();
		}
		else {
			Toast.makeText(owner.activity, "Add Some Text...", Toast.LENGTH_SHORT).show();
		}
	}
}
