/*
 * Tracks the phone battery's level, temperature and charging state from battery-changed broadcasts
 * and reports changes to a callback by attribute id. register() starts delivery and unregister()
 * stops it. Until a broadcast arrives, the getters return their initial -1 or -0.01 values. Each
 * broadcast is compared with the last stored values, and the callback fires only when a value or a
 * derived status changes, so identical broadcasts produce no calls.
 */
package com.htc.vr.tools.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.htc.vr.sdk.WVR;

public class AndroidPhoneState {
    /**
     * <h1>Callback for phone state updates.</h1>
     */
    public interface Callback {
        void updateAttribute(int id);

        void setDeviceErrorStatus(long status);
    }

    /**
     * A no-op default, so the receiver always has a callback to call; the constructor replaces it
     * with the one it is given.
     */
    private Callback mCallback = new Callback() {

        @Override
        public void updateAttribute(int id) {
        }

        @Override
        public void setDeviceErrorStatus(long status) {
        }
    };
    private int mBatteryStatus = -1;
    private int mChargeStatus = -1;
    private int mTemperatureStatus = -1;
    /**
     * Starting at -0.01 makes the first reading, even 0, differ from the stored value, so it
     * always triggers an update.
     */
    private float mBatteryPercentage = -0.01f;
    private float mBatteryTemperature = -0.01f;
    private final int TemperatureOverheat = 58;
    private final int TemperatureUltraOverheat = 68;
    private IntentFilter mFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    final Context mContext;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", -1);
            int scale = intent.getIntExtra("scale", -1);
            // Example: level 45 and scale 100 give 0.45 * 100 = 45. A missing extra defaults to
            // -1, so with both extras missing the ratio is 1 and the result reads 100.
            int percentage = (int) (((float) (level) / (float) scale) * 100);

            if (percentage != mBatteryPercentage) {
                mBatteryPercentage = percentage;
                mCallback.updateAttribute(WVR.Attr_DeviceBatteryPercentage_Float);
                // 1 = normal, 2 = low, 3 = critical
                int status_now = WVR.BatteryStatus_Normal;
                // Below 5 is UltraLow, 5 to 14 is Low, and 15 and above stay Normal; for example
                // 14 gives Low and 4 gives UltraLow. This status is recomputed only when the
                // percentage changed.
                if (percentage < 15 && percentage >= 5) {
                    status_now = WVR.BatteryStatus_Low;
                } else if (percentage < 5) {
                    status_now = WVR.BatteryStatus_UltraLow;
                }
                if (status_now != mBatteryStatus) {
                    mBatteryStatus = status_now;
                    mCallback.updateAttribute(WVR.Attr_BatteryStatus_Int32);
                }
            }

            // The extra is in tenths of a degree, and integer division truncates it: 583 becomes
            // 58, which already counts as overheat. A missing extra gives -1 / 10 = 0.
            int temperature = intent.getIntExtra("temperature", -1) / 10;
            // 1 = normal, 2 = overheat, 3 = critical
            int status_now = WVR.BatteryTemperature_Normal;
            if (temperature != mBatteryTemperature) {
                mBatteryTemperature = temperature;
                mCallback.updateAttribute(WVR.Attr_BatteryTemperature_Float);
                // 58 to 67 maps to Overheat, 68 and above to UltraOverheat, and anything lower
                // stays Normal.
                if (temperature >= TemperatureOverheat) {
                    status_now = WVR.BatteryTemperature_Overheat;
                    if (temperature >= TemperatureUltraOverheat) {
                        status_now = WVR.BatteryTemperature_UltraOverheat;
                    }
                }
                if (status_now != mTemperatureStatus) {
                    mTemperatureStatus = status_now;
                    // Each status change reports an error state: overheat for statuses at or above
                    // Overheat, restore otherwise. A move from Overheat to UltraOverheat therefore
                    // sends the overheat error again.
                    if (mTemperatureStatus >= WVR.BatteryTemperature_Overheat) {
                        mCallback.setDeviceErrorStatus(WVR.DeviceError_BatteryOverheat);
                    } else {
                        mCallback.setDeviceErrorStatus(WVR.DeviceError_BatteryOverheatRestore);
                    }
                    mCallback.updateAttribute(WVR.Attr_BatteryTemperatureStatus_Int32);
                }
            }
            // 1 = discharging, 2 = charging, 3 = full
            status_now = WVR.ChargeStatus_Discharging;
            // Only FULL and CHARGING map to other states; not-charging, unknown and a missing
            // extra (-1) all count as discharging.
            int current_status = intent.getIntExtra("status", -1);
            if (current_status == BatteryManager.BATTERY_STATUS_FULL || current_status == BatteryManager.BATTERY_STATUS_CHARGING) {
                if (current_status == BatteryManager.BATTERY_STATUS_FULL) {
                    status_now = WVR.ChargeStatus_Fully;
                } else {
                    status_now = WVR.ChargeStatus_Charging;
                }
            }
            if (status_now != mChargeStatus) {
                mChargeStatus = status_now;
                mCallback.updateAttribute(WVR.Attr_ChargeStatus_Int32);
            }
        }
    };

    /**
     * <h1>Constructor.</h1>
     *
     * @param callback  (In) A callback object for state update.
     * @param context   (In) A context for getting battery information
     */
    public AndroidPhoneState(Callback callback, Context context) {
        Debug.Log();

        mContext = context;
        // Replaces the no-op default; the receiver sends every later update to this callback.
        mCallback = callback;
    }

    public final void register() {
        // With no handler given, onReceive runs on the context's main thread.
        mContext.registerReceiver(mReceiver, mFilter);

    }

    public final void unregister() {
        // Unregistering a receiver that is not currently registered makes the context throw, so
        // this must follow register().
        if (mReceiver != null)
            mContext.unregisterReceiver(mReceiver);
    }

    public final float getCurrentBatteryPercentage() {
        return mBatteryPercentage;
    }

    public final int getCurrentBatteryStatus() {
        return mBatteryStatus;
    }

    public final float getCurrentBatteryTemperature() {
        return mBatteryTemperature;
    }

    public final int getCurrentBatteryTemperatureStatus() {
        return mTemperatureStatus;
    }

    public final int getCurrentChargeStatus() {
        return mChargeStatus;
    }

}
