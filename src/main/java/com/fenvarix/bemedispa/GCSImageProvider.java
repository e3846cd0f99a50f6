/*
 * Serves one fixed file to whoever opens CONTENT_URI: openFile ignores the uri's path and always
 * opens the same file in getFilesDir, with the caller's mode. The query, insert, delete and update
 * methods do nothing and report no rows, so file access is the only thing this provider offers.
 */
package com.fenvarix.bemedispa;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.fenvarix.bemedispa.giftcards.GiftcardGive1;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the camera write the gift-card photo into the app's own files when there is no external
 * storage: CONTENT_URI is the file getFilesDir()/GiftcardGive1.TEMP_PHOTO_FILE_NAME, which
 * GiftcardGive1 then reads.
 */
public class GCSImageProvider extends ContentProvider {

    public static final String AUTHORITY = "com.fenvarix.bemedispa.gcsimageprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + GiftcardGive1.TEMP_PHOTO_FILE_NAME);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getFilesDir(), GiftcardGive1.TEMP_PHOTO_FILE_NAME);
        // parseMode turns the mode string into flags. "w" includes create and truncate, so the
        // photo can be written even when the file does not exist yet.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports JPEG, matching the one photo file served.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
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
