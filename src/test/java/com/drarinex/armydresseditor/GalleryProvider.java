/*
 * Stands in for a gallery app's content provider. picked stores a file path in a static field and
 * returns a fixed content Uri. Every query, whatever its Uri, projection or selection, then
 * returns one row whose DATA column holds that path. picked must run before the app queries, or
 * the row holds null.
 */
package com.drarinex.armydresseditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/** Plays the gallery app: answers MediaStore's DATA column with the path of the picked file. */
public class GalleryProvider extends ContentProvider {
    static final String AUTHORITY = "test.gallery";
    /**
     * Set by picked and read by query; null until picked is called.
     */
    static String path;

    static Uri picked(String file) {
        path = file;
        return Uri.parse("content://" + AUTHORITY + "/images/1");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
