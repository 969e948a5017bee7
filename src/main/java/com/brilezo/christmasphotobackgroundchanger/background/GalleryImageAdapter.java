/*
 * Supplies a Gallery with one 150 by 150 pixel thumbnail per entry of the activity's backgroundIds
 * array, building a new ImageView on every getView call instead of reusing convertView.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class GalleryImageAdapter extends BaseAdapter {
	final SelectedImgActivity activity;
	private Context context;
	private int backgroundRes;
	
	public GalleryImageAdapter(final SelectedImgActivity activity, final Context context) {
		this.activity = activity;
		this.context = context;
	}

	public final int getCount() {
		// The count is read from backgroundIds on each call.
		return activity.backgroundIds.length;
	}

	public final Object getItem(final int position) {
		// Item and id are both just the position; callers index backgroundIds themselves.
		return position;
	}

	public final long getItemId(final int position) {
		return position;
	}

	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final ImageView imageView = new ImageView(context);
		imageView.setImageResource(activity.backgroundIds[position]);
		imageView.setLayoutParams(new Gallery.LayoutParams(150, 150));
		imageView.setBackgroundResource(this.backgroundRes);
		return imageView;
	}
}
