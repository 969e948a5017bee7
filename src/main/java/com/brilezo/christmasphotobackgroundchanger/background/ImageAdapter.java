/*
 * Grid adapter over a raw list of ImageItem objects: count and ids come straight from the list,
 * and each cell decodes its file at reduced size into a new square view.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each ImageItem's file as a square thumbnail in the grid.
 */
final class ImageAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Raw list; every element is cast to ImageItem, so any other element throws ClassCastException
	 * when its id or view is asked for.
	 */
	private final ArrayList imageItems;

	ImageAdapter(final Context context, final ArrayList imageItems) {
		this.context = context;
		this.imageItems = imageItems;
	}

	public final int getCount() {
		return imageItems.size();
	}

	public final Object getItem(final int position) {
		return imageItems.get(position);
	}

	public final long getItemId(final int position) {
		return ((ImageItem) imageItems.get(position)).id;
	}

	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final SquareImageView imageView = new SquareImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Every fourth pixel is enough for a thumbnail.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inSampleSize 4 the decoder keeps one pixel in four along each side, so a 4000 by
		// 3000 photo decodes to 1000 by 750.
		options.inSampleSize = 4;
		imageView.setImageBitmap(BitmapFactory.decodeFile(((ImageItem) imageItems.get(position)).path, options));
		return imageView;
	}
}
