/*
 * Spinner adapter over asset font file names that lets the base ArrayAdapter inflate each row, for
 * both the closed spinner and its drop-down, and then sets the row's typeface from the font it
 * names.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * One row per font file of the assets, each showing its name in its own typeface.
 */
final class FontSpinnerAdapter extends ArrayAdapter<String> {
	final SelectedImgActivity activity;

	FontSpinnerAdapter(final SelectedImgActivity activity, final Context context, final String[] fontFiles) {
		// Each item string is both the text shown in the row and the asset path given to
		// Typeface.createFromAsset.
		super(context, android.R.layout.simple_spinner_item, fontFiles);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.activity = activity;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		return inTypeface(super.getView(position, convertView, parent), position);
	}

	@Override
	public final View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
		return inTypeface(super.getDropDownView(position, convertView, parent), position);
	}

	/**
	 * The cast holds because both stock layouts are a single TextView; a Typeface is loaded from
	 * assets on every bind, recycled rows included.
	 */
	private View inTypeface(final View row, final int position) {
		((TextView) row).setTypeface(Typeface.createFromAsset(activity.getAssets(), getItem(position)));
		return row;
	}
}
