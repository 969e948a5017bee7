/*
 * Receives the media scanner's completion callback and ignores it; neither the scanned path nor
 * the content URI it is given is used.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
  final SelectedImgActivity activity;
  
  MediaScanListener(final SelectedImgActivity activity) {
  	this.activity = activity;
  }
  
	@Override
	public final void onScanCompleted(final String path, final Uri uri) {	
	}
}
