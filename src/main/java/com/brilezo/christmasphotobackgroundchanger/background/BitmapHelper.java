/*
 * Decodes an image Uri into a bitmap through the content resolver, and closes the stream even when
 * decoding throws.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

final class BitmapHelper {
	/**
	 * Decodes the image behind the Uri, read through the content resolver.
	 */
	static Bitmap decodeUri(final Context context, final Uri uri) throws FileNotFoundException, IOException {
		final InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			// BitmapFactory returns null rather than throwing when the stream holds no decodable
			// image, so callers must check the result.
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}
}
