package com.brilezo.christmasphotobackgroundchanger.background;

/**
 * One saved picture of the media store: its row id and file path.
 */
final class ImageItem {
	/**
	 * This is used as the adapter's item id.
	 */
	final long id;
	final String path;

	ImageItem(final long id, final String path) {
		this.id = id;
		this.path = path;
	}
}
