// Stand-in for the device's media store: answers image queries from the image files that really
// lie under external storage, through an in-memory table, so any selection works as in SQL.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider {
	@Override public boolean onCreate() {
		return true;
	}

	/**
	 * Any uri gets the images table here, rebuilt from disk on every call; the device's media
	 * store picks its table by uri.
	 */
	@Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, datetaken INTEGER, _display_name TEXT)");
		addImages(db, Environment.getExternalStorageDirectory());
		return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
	}

	private static void addImages(SQLiteDatabase db, File dir) {
		File[] files = dir.listFiles();
		if (files == null) return;
		Arrays.sort(files);
		for (File file : files) {
			if (file.isDirectory()) {
				addImages(db, file);
			} else if (file.getName().matches("(?i).*\\.(png|jpe?g)")) {
				ContentValues values = new ContentValues();
				values.put("_data", file.getAbsolutePath());
				values.put("datetaken", file.lastModified());
				values.put("_display_name", file.getName());
				db.insert("images", null, values);
			}
		}
	}

	@Override public String getType(Uri uri) {
		return null;
	}

	@Override public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
