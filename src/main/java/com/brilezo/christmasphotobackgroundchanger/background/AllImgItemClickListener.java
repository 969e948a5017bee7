/*
 * Opens the DisplayImage screen for a tapped grid cell, passing the path of the ImageItem at that
 * position in the activity's imageItems list as the "path" extra.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AllImgItemClickListener implements AdapterView.OnItemClickListener {
  final AllIMGGridActivity activity;
  
  AllImgItemClickListener(final AllIMGGridActivity activity) {
  	this.activity = activity;
  }
  
	@Override
	public final void onItemClick(final AdapterView adapter, final View item, final int position, final long id) {
		//get selected image path
		final Intent sendIntent = new Intent(this.activity, DisplayImage.class);
		// The position must be a valid index into imageItems.
		sendIntent.putExtra("path", ((ImageItem)this.activity.imageItems.get(position)).path);
		this.activity.startActivity(sendIntent);
	}
}
