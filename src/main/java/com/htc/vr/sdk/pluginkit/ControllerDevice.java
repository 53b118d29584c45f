/*
 * Abstract base for controller devices built on TrackedDevice. A subclass supplies its Config
 * through setupConfig and may override triggerVibrator. getConfigure turns that config into a
 * DeviceConfigure and hands it to the stub. The final methods forward hand motion, the role
 * listener and role queries to the stub, returning -1 or false when getStub() gives null.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.nano.DeviceConfigure;
import com.htc.vr.core.nano.HandMotion;

public abstract class ControllerDevice extends TrackedDevice {

    public static class Config extends TrackedDevice.Config {
        public String renderModelName = null;
        public int role = 0;
    }

    @Override
    public abstract Config setupConfig();

    @Override
    VRDeviceStub newStub() {
        return new VRDeviceStub(this, this.mService.getPackageInfo());
    }

    @Override
    void getConfigure(DeviceConfigure dc) {
        Config config = setupConfig();
        // Unless disabled, the virtual dpad bits are OR-ed into both the button and touch masks
        // before conversion. This changes the Config object that setupConfig returned.
        if (!config.disableVirtualDpad) {
            // Add the virtual dpad buttons and touches
            config.supportedButton |= 8 | 0x10 | 0x40 | 0x20;
            config.supportedTouch |= 8 | 0x10 | 0x40 | 0x20;
        }
        Convert.configure(dc, config);
        // When the virtual dpad is disabled, the stub is also told to turn its support off.
        if (getStub() != null && config.disableVirtualDpad) {
            this.mStub.setVirtualDpadSupport(false);
        }
        this.mStub.setDeviceConfigure(config);
    }

    /**
     * Reports no vibration by returning false. Subclasses that drive a vibrator override it, and
     * haptic requests and events end up here.
     */
    public boolean triggerVibrator(int axisID, long durationMS, int intensity) {
        return false;
    }

    public final void setHandMotion(HandMotion motion) {
        if (getStub() != null) {
            this.mStub.setHandMotion(motion);
        }
    }

    public final void setControllerRoleListener(ControllerRoleListener controllerRoleListener) {
        if (getStub() != null) {
            this.mStub.setControllerRoleListener(controllerRoleListener);
        }
    }

    public final int getControllerRole() {
        if (getStub() == null) {
            return -1;
        }
        return this.mStub.getControllerRole();
    }

    public final boolean isDominantHand() {
        if (getStub() == null) {
            return false;
        }
        return this.mStub.isDominantHand();
    }
}
