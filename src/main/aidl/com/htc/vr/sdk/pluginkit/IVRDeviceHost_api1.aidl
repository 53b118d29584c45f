package com.htc.vr.sdk.pluginkit;

import android.graphics.PointF;
import android.os.ParcelFileDescriptor;

interface IVRDeviceHost_api1 {
    boolean isRunning(in byte[] pkg);
    boolean SetButtonValue(in byte[] pkg, int devId, int pressed, int button, long ts);
    boolean SetAnalogValue(in byte[] pkg, int devId, int channel, in PointF axis, long ts);
    boolean launchHome(in byte[] pkg);
    void triggerProximity(boolean proximity);
    long getLoggerFlag();
    ParcelFileDescriptor makeGrpcConnection();
}
