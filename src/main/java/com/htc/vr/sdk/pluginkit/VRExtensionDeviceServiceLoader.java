/*
 * Creates the plugin's extension device service from the app's own manifest. The meta-data value
 * under "extensionDeviceService" names a class, which is loaded and built with its public
 * no-argument constructor. Missing meta-data, an unknown package or a reflective failure is logged
 * and yields null instead of throwing.
 */
package com.htc.vr.sdk.pluginkit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;

public class VRExtensionDeviceServiceLoader {
    private static final String TAG = "VRCORE";
    private static final String KEY_EXTENSION_SERVICE = "extensionDeviceService";

    public static VRExtensionDeviceService loadFromManifest(Context context) {
        VRExtensionDeviceService service = null;
        String className = loadClassNameFromManifest(context);
        if (className == null) {
            return service;
        }

        Log.i(TAG, "load extension service: " + className);
        try {
            // The cast requires the named class to extend VRExtensionDeviceService; a
            // ClassCastException is not among the exceptions caught below.
            service = (VRExtensionDeviceService) Class.forName(className).getConstructor().newInstance();

        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found: " + className);

        } catch (InstantiationException e) {
            Log.e(TAG, "failed to create instance for class: " + className, e);

        } catch (IllegalAccessException e) {
            Log.e(TAG, "failed to create instance for class: " + className, e);

        } catch (NoSuchMethodException e) {
            Log.e(TAG, "constructor not found: " + className, e);

        } catch (InvocationTargetException e) {
            Log.e(TAG, "failed to invoke constructor: " + className, e);
        }
        return service;
    }

    private static String loadClassNameFromManifest(Context context) {
        final String packageName = context.getPackageName();
        try {
            // GET_META_DATA is needed, otherwise metaData is not filled in on the returned
            // ApplicationInfo.
            final ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                return null;
            }
            // Returns null when the key is absent or its value is not a string.
            return appInfo.metaData.getString(KEY_EXTENSION_SERVICE);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "package not found: " + packageName, e);
        }
        return null;
    }
}
