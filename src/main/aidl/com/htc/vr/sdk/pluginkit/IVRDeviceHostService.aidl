package com.htc.vr.sdk.pluginkit;

interface IVRDeviceHostService {
    int getMinApiVersion();
    int getMaxApiVersion();
    IBinder getApi(int version);
}
