package com.htc.vr.sdk.pluginkit;

interface IDisplayPropertyService {
    int getMinApiVersion();
    int getMaxApiVersion();
    IBinder getApi(int version);
}
