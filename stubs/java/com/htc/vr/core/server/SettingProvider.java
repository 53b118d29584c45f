/*
 * Stand-in for the VR server's settings provider at VRIrrelevantSetting.AUTHORITY; a plain stand-in
 * for the runtime, not a rebuild. It keeps a tiny in-memory table of rows (pkg_name, component,
 * enable, value), answers queries that select on pkg_name, and on insert replaces the package's row
 * for that component and tells the observers of <uri>/<pkg_name>, as the server does.
 */
package com.htc.vr.core.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.htc.vr.core.VRIrrelevantSetting;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SettingProvider extends ContentProvider {
    private final List<ContentValues> rows = new ArrayList<>();

    /** Registers a new, empty provider under the server's settings authority. */
    public static SettingProvider serve() {
        return Robolectric.setupContentProvider(SettingProvider.class, VRIrrelevantSetting.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        if (!selection.replace(" ", "").equals("pkg_name=?")) {
            throw new IllegalArgumentException("unsupported selection: " + selection);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            if (selectionArgs[0].equals(row.getAsString("pkg_name"))) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.getAsString(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String pkg = values.getAsString("pkg_name");
        synchronized (this) {
            rows.removeIf(row -> pkg.equals(row.getAsString("pkg_name"))
                    && Objects.equals(row.getAsString("component"), values.getAsString("component")));
            rows.add(new ContentValues(values));
        }
        Uri row = Uri.withAppendedPath(uri, pkg);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("rows are put with insert");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("rows are put with insert");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
