package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.nano.VRCORE;

/**
 * Keeps device error states as bitmasks,
 * supporting multiple errors in the same time.
 */
class DeviceErrorBitmask {
    /**
     * Bit error-1 is set while that error is active. For example, errors 1 and 3 active give 0b101
     * = 5.
     */
    private int mErrorState = 0;
    /**
     * Each error n has two bits: warning bit 1<<(2n-2) and restore bit 1<<(2n-1). Only errors 1 to
     * 5 are mapped.
     */
    private int mDeviceErrorStatus = 0;

    /**
     * set plugin device error state.
     * @param error     error state id, 0 is ignored
     * @param enable    enable/disable error state
     * @return          false if error is 0, otherwise true.
     */
    public boolean setErrorState(int error, boolean enable){
        if(error == VRCORE.DeviceErrorState_None)
            return false;
        Logger.Log("original state: " + mErrorState + ", " + ((enable)? "add" : "remove") +" error state: " + error);
        if (enable) enableError(error);
        else disableError(error);
        // Runs for any non-zero error, even if its state was already set or already clear.
        setDeviceErrorStatus(error, enable);
        Logger.Log("current error state: " + mErrorState+", current internal state: "+mDeviceErrorStatus);
        return true;
    }

    public int getErrorState(){
        return mErrorState;
    }
    public int getDeviceErrorStatus(){
        return mDeviceErrorStatus;
    }

    private void enableError(int error){
        // Java takes shift counts mod 32, so error 33 lands on the same bit as error 1.
        int e = 1 << (error - 1);
        mErrorState |= e;
    }

    private void disableError(int error){
        // OR then XOR clears the bit whether or not it was set.
        int e = 1 << (error - 1);
        mErrorState |= e;
        mErrorState = mErrorState ^ e;
    }

    // clears all restore bits (0xAAA)
    private void resetRestoreStatus(){
        mDeviceErrorStatus |= 0xAAA;
        mDeviceErrorStatus = mDeviceErrorStatus ^ 0xAAA;
    }
    private void setDeviceErrorStatus(int error, boolean enable){
        // Restore bits are cleared on every call, so only the latest recovery stays reported.
        // Warning bits persist.
        resetRestoreStatus();
        long e = 0;
        // each error has a warning bit (enable) and the next higher restore bit (disable)
        switch (error){
            case VRCORE.DeviceErrorState_BatteryOverheat:
                e = (enable)? VRCORE.DeviceError_BatteryOverheat: VRCORE.DeviceError_BatteryOverheatRestore;
                break;

            case VRCORE.DeviceErrorState_BatteryOvervoltage:
                e = (enable)? VRCORE.DeviceError_BatteryOvervoltage: VRCORE.DeviceError_BatteryOvervoltageRestore;
                break;

            case VRCORE.DeviceErrorState_DeviceConnectFail:
                e = (enable)? VRCORE.DeviceError_DeviceConnectFail: VRCORE.DeviceError_DeviceConnectRestore;
                break;

            case VRCORE.DeviceErrorState_DeviceLostTracking:
                e = (enable)? VRCORE.DeviceError_DeviceLostTracking: VRCORE.DeviceError_DeviceLostTrackingRestore;
                break;

            case VRCORE.DeviceErrorState_ChargeFail:
                e = (enable)? VRCORE.DeviceError_ChargeFail: VRCORE.DeviceError_ChargeRestore;
                break;

            // Errors outside 1 to 5 leave e at 0, so only the restore reset takes effect.
            default:
                break;

        }
        if (enable)
            mDeviceErrorStatus |= e;
        else {
            // Clears the warning bit just below e, then sets the restore bit. Example: disabling
            // error 2 gives e = 8, clears bit 4 and sets bit 8.
            mDeviceErrorStatus |= (e >> 1);
            mDeviceErrorStatus = (int) (mDeviceErrorStatus ^ (e >> 1));
            mDeviceErrorStatus |= e;
        }
    }
}
