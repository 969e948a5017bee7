/*
 * Holds application-wide state that the screens read and write: the foreground and background
 * bitmaps, text colour, font index, and the brightness, contrast and opacity settings.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

public class Global extends Application
{
	Bitmap backgroundBitmap;
	int textColor = Color.RED;
	int fontIndex = 0;
	float brightness = 50.0f;
	float contrast = 50.0f;
	Bitmap foregroundBitmap;
	Uri imageUri;
	float opacity = 100.0f;
}
