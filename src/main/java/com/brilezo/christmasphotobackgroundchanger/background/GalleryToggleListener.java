/*
 * Flips the gallery between VISIBLE and INVISIBLE on each click; any other state, such as GONE,
 * counts as hidden and becomes VISIBLE. INVISIBLE keeps the gallery's layout space, so the
 * surrounding views do not shift.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.view.View;
import android.widget.Gallery;

final class GalleryToggleListener implements View.OnClickListener {
	final SelectedImgActivity activity;
	final Gallery gallery;
	
	GalleryToggleListener(final SelectedImgActivity activity, final Gallery gallery) {
		this.activity = activity;
		this.gallery = gallery;
	}
	
	@Override
	public final void onClick(final View v) {
		if (gallery.getVisibility() == View.VISIBLE) {
			gallery.setVisibility(View.INVISIBLE);
		} else {
			gallery.setVisibility(View.VISIBLE);
		}
	}
}
