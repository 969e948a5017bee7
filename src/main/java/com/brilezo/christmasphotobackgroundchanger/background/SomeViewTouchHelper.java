package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.Context;
import android.widget.TextView;

/**
 * The text layer over the composition; the text dialog sets its text, colour and font.
 */
public class SomeViewTouchHelper extends TextView
{
	public SomeViewTouchHelper(Context context)
	{
		// Only this constructor exists, so the view is built in code and not inflated from layout
		// XML.
		super(context);
	}
}
