/*
 * Watches one settings URI whose last path segment is a package name. On each change it reads that
 * package's rows from the software IPD settings provider, logs them, and asks the device to reset
 * its configuration. registerContentObserver and unregisterContentObserver bind it to and unbind
 * it from the device service's content resolver. The handler passed in decides which thread runs
 * onChange.
 */
package com.htc.vr.sdk.pluginkit;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.htc.vr.core.VRIrrelevantSetting;

class VRIrrelevantSettingContentObserver extends ContentObserver {
    private final static int EVENT_UPDATE_CONFIG = 3;
    private String TAG = "VRIrrelevantSettingContentObserver";
    private Context mContext;
    private VRDevice mDevice;
    private Uri mUri;

    public VRIrrelevantSettingContentObserver(Handler handler, VRDevice device, Uri uri) {
        super(handler);
        // The device's service acts as the Context for all content resolver calls.
        mContext = device.getService();
        mDevice = device;
        mUri = uri;
    }

    @Override
    public void onChange(boolean selfChange) {
        Log.i(TAG, "onChange!! selfChange(" + selfChange + "), uri : " + mUri);
        Cursor cursor = null;
        String [] projection = {
                "component",
                "enable",
                "value"
        };

        String selection = new String("pkg_name = ?");
        // For a URI ending in ".../pkg" the query selects rows with pkg_name = "pkg".
        String [] selectionArgs = {mUri.getLastPathSegment()};

        cursor = mContext.getContentResolver().query(VRIrrelevantSetting.SoftwareIPD.URI, projection, selection, selectionArgs, null);
        if (cursor == null) {
            Log.i(TAG, "cursor is null");
        } else {
            Log.i(TAG, "add dump info - count is : " + cursor.getCount());
            try {
                String component, enable, value;
                while (cursor.moveToNext()) {
                    component = cursor.getString(cursor.getColumnIndex("component"));
                    enable = cursor.getString(cursor.getColumnIndex("enable"));
                    value = cursor.getString(cursor.getColumnIndex("value"));

                    // Rows without an enable value are only left out of the log; they do not
                    // affect the reset below.
                    if (null != enable) {
                        Log.i(TAG, "COMPONENT " + component);
                        Log.i(TAG, "ENABLE " + enable);
                        Log.i(TAG, "VALUE " + value);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "exception: " + e.toString());
            } finally {
                // Closing in finally releases the cursor even when reading a column throws.
                try {
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "exception: " + e.toString());
                }
            }
        }

        // Reached whether the query returned rows, none, or a null cursor, so every change
        // notification resets the device configuration.
        resetConfigure();
    }

    private void resetConfigure(){
        Log.i(TAG, "resetConfigure");
        mDevice.resetConfigure();
    }

    public void registerContentObserver() {
        // Passing false for notifyForDescendants means only changes to this exact URI trigger
        // onChange.
        mContext.getContentResolver().registerContentObserver(mUri, false, this);
    }

    public void unregisterContentObserver() {
        mContext.getContentResolver().unregisterContentObserver(this);
    }
}
