/*
 * Stand-in for the phone's camera and gallery apps, which the app asks for a picture
 * (MediaStore.ACTION_IMAGE_CAPTURE, ACTION_PICK, ACTION_GET_CONTENT, or a chooser of them). Both
 * answer with the picture stubs/photos/photo.jpg, as those apps do: the camera writes it to the
 * EXTRA_OUTPUT file, or hands it back as the "data" bitmap; the gallery hands back a content Uri
 * of the media store, which this class serves as the media store's provider (a row with the
 * file's path, and the file itself).
 */
package com.fenvarix.stubphotos;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class PhotoApps extends ContentProvider {

    static final Uri PHOTO = Uri.parse("content://media/external/images/media/1");

    static File picture() {
        return new File(System.getProperty("stubs.dir", "stubs"), "photos/photo.jpg").getAbsoluteFile();
    }

    /** What the camera or gallery app hands back for the request. */
    public static Intent answer(Context ctx, Intent request) throws IOException {
        Intent asked = Intent.ACTION_CHOOSER.equals(request.getAction()) ? request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (out == null) {
                // Hands back the full picture, whereas a real camera app without EXTRA_OUTPUT
                // returns only a small thumbnail bitmap in "data".
                return new Intent().putExtra("data", BitmapFactory.decodeFile(picture().getPath()));
            }
            try (OutputStream o = ctx.getContentResolver().openOutputStream(out)) {
                Files.copy(picture().toPath(), o);
            }
            return new Intent();
        }
        Robolectric.setupContentProvider(PhotoApps.class, PHOTO.getAuthority());
        return new Intent().setData(PHOTO);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // One fixed row whatever the Uri, selection or sort order, where the real media store
        // filters its rows by them.
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor c = new MatrixCursor(columns);
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            row[i] = columns[i].equals(MediaStore.Images.Media.DATA) ? picture().getPath()
                    : columns[i].equals(MediaStore.Images.Media._ID) ? 1 : null;
        }
        c.addRow(row);
        return c;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(picture(), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    /**
     * Always null, where the real media store inserts a row and returns its Uri.
     */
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
