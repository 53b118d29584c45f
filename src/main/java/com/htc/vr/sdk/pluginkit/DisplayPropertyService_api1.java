/*
 * Version 1 of the display property API. set parses a property string, merges it with the HMD
 * display properties from the owner's device service when they can be found, and saves the result
 * as user_config.properties. The owning Service is the Context for both the lookup and the file
 * write.
 */
package com.htc.vr.sdk.pluginkit;

import android.app.Service;
import android.os.RemoteException;
import android.util.Log;

import java.util.Properties;

class DisplayPropertyService_api1 extends IDisplayPropertyService_api1.Stub {
    private static final String TAG = "DisplayPropertyService";
    private static final String USER_CONFIG_FILENAME = "user_config.properties";
    private static final String USER_CONFIG_COMMENT = "User select properties";
    private Service mOwner;

    public DisplayPropertyService_api1(Service owner) {
        super();
        mOwner = owner;
    }

    @Override
    public boolean set(String s) throws RemoteException {
        Log.d(TAG, "setProperty: " + s);

        Properties property = PropertiesProcessor.convert(s);
        Properties hmdDisplayProp = PropertiesProcessor.getHmdDisplayProp(mOwner);
        // When no device properties are found, only the caller's properties are saved.
        if (hmdDisplayProp != null) {
            property = PropertiesProcessor.merge(property, hmdDisplayProp);
        } else {
            Log.w(TAG, "Can't find default properties in selected device service.");
        }
        // The caller learns whether the save succeeded.
        return PropertiesProcessor.saveToFile(mOwner, property, USER_CONFIG_FILENAME, USER_CONFIG_COMMENT);
    }

}
