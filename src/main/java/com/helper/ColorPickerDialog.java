/*
 * The swatch row is built once in the constructor from COLORS; each swatch is a plain View with a
 * GradientDrawable background and its own click handler that captures its colour.
 */
package com.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Offers a row of colour swatches, the current colour outlined; a tap reports the colour and closes.
 */
public class ColorPickerDialog extends Dialog {
	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.WHITE, Color.BLACK};

	public ColorPickerDialog(Context context, int initialColor, final OnColorChangedListener listener) {
		super(context);
		setTitle("Pick a Color");
		LinearLayout row = new LinearLayout(context);
		row.setPadding(8, 8, 8, 8);
		for (final int color : COLORS) {
			GradientDrawable swatch = new GradientDrawable();
			swatch.setColor(color);
			// Only an exact ARGB match with initialColor gets the thick stroke, so a colour
			// outside COLORS leaves every swatch with the 1-pixel border.
			swatch.setStroke(color == initialColor ? 6 : 1, Color.GRAY);
			View view = new View(context);
			view.setBackground(swatch);
			view.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					listener.colorChanged(color);
					dismiss();
				}
			});
			// The 48 by 48 size and the margins are raw pixels, not density-independent units, so
			// swatches look smaller on dense screens.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(48, 48);
			params.setMargins(4, 4, 4, 4);
			row.addView(view, params);
		}
		setContentView(row);
	}
}
