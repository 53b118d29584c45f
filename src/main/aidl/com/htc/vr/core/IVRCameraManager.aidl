package com.htc.vr.core;

import com.htc.vr.core.IVRCamera;

interface IVRCameraManager {
    void registerCamera(IVRCamera camera);
    void unregisterCamera(IVRCamera camera);
}
