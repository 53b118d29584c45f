package com.htc.vr.sdk.pluginkit;

interface IDisplayPropertyService_api1 {
    boolean set(String properties);
}
