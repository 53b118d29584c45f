package com.htc.vr.sdk.pluginkit;

import android.os.ParcelFileDescriptor;

interface IVRDeviceConnector {
    ParcelFileDescriptor makeSocketConnection();
}
