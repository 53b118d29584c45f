/*
 * Handles driver events for a controller. A vibrator event cancels the HapticRunnable started
 * before and runs a new one on its own thread, while all other events go to
 * TrackedDeviceEventObserver. Events with a negative tracked device index are only logged and
 * dropped.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.nano.VRCORE;
import com.htc.vr.core.nano.VRDriverEvent;

class ControllerEventObserver extends TrackedDeviceEventObserver {
    /**
     * Latest runnable started here, kept so the next vibrator event can cancel it before starting
     * another.
     */
    HapticRunnable mHapticRunnable = null;
    private ControllerDevice mDevice;

    public ControllerEventObserver(ControllerDevice device) {
        super(device);
        this.mDevice = device;
    }

    @Override
    public Void onNext(VRDriverEvent state) {
        try {
            if (this.mDevice == null) {
                Logger.Error("ERROR: mDevice is null!");
            } else if (state.trackedDeviceIndex < 0) {
                Logger.Error("[" + this.mDevice.getDeviceName() + "]  register device failed!");
            } else {
                if (state.eventType != VRCORE.DriverEvent_TriggerVibrator) {
                    super.onNext(state);
                } else {
                    HapticRunnable hapticRunnable = this.mHapticRunnable;
                    if (hapticRunnable != null) {
                        hapticRunnable.cancel();
                    }
                    // The fourth argument is durationMS divided by frequency. For example, 1000 ms
                    // at frequency 4 gives 250.
                    this.mHapticRunnable = new HapticRunnable(this.mDevice, state.getArgsHapticPluse().frequency, state.getArgsHapticPluse().intensity, state.getArgsHapticPluse().durationMS / state.getArgsHapticPluse().frequency, state.getArgsHapticPluse().axisId);
                    new Thread(this.mHapticRunnable).start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
