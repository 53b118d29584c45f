/*
 * Observer for device callback requests. It handles haptic pulse requests itself by calling the
 * device's triggerVibrator and passes every other request type to RequestObserver. Any exception
 * is printed and swallowed, and the same request object is returned either way.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.nano.DeviceCallbackRequest;
import com.htc.vr.core.nano.DeviceConfigure;
import com.htc.vr.core.nano.VRCORE;

class ControllerDeviceRequestObserver extends RequestObserver {
    private ControllerDevice mDevice;

    public ControllerDeviceRequestObserver(ControllerDevice device, DeviceConfigure config, Flyover fly) {
        super(device, config, fly);
        this.mDevice = device;
    }

    @Override
    public DeviceCallbackRequest onNext(DeviceCallbackRequest request) {
        Logger.Log("Device [" + this.mConfig.name + "] Callback type: " + request.requestType);
        int intensity;
        try {
            switch (request.requestType) {
                case VRCORE.CallbackType_TriggerHapticPulses:
                    intensity = request.getArgsHapticPluse().intensity;
                    // An intensity of 0 is replaced by VRCORE.Intensity_Normal with a warning, so
                    // this path never passes a zero level to triggerVibrator.
                    if (request.getArgsHapticPluse().intensity == 0) {
                        Logger.Warning("Please check your version, set Intensity Level to default level.");
                        intensity = VRCORE.Intensity_Normal;
                    }
                    this.mDevice.triggerVibrator(request.getArgsHapticPluse().axisId, request.getArgsHapticPluse().durationMS, intensity);
                    break;
                default:
                    super.onNext(request);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }
}
