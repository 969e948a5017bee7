/*
 * Closes the text dialog and changes nothing on the text layer, though a font already chosen in
 * the spinner stays stored in app.fontIndex.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
  final TextDialogListener owner;
  final Dialog dialog;
  
  DialogCancelListener(final TextDialogListener owner, final Dialog dialog) {
  	this.owner = owner;
  	this.dialog = dialog;
  }
  
	@Override
	public final void onClick(final View cancelView) {
		dialog.dismiss();
	}
}
