/*
 * Stores the chosen spinner position straight into app.fontIndex as soon as it is selected, so
 * positions must line up with fontFiles for DialogOkListener to load the right font; clearing the
 * selection changes nothing.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.view.View;
import android.widget.AdapterView;

final class TextStyleSelectListener implements AdapterView.OnItemSelectedListener {
  final TextDialogListener owner;
  
  TextStyleSelectListener(final TextDialogListener owner) {
  	this.owner = owner;
  }
  
  @Override
	public final void onItemSelected(final AdapterView parent, final View v, final int position, final long id) {
		this.owner.activity.app.fontIndex = position;
	}
	
	@Override
	public final void onNothingSelected(final AdapterView parent) {
	}
}
