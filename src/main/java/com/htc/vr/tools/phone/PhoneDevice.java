/*
 * Acts as a head-mounted device plugin backed by the phone itself. A HeadPoseRunnable produces
 * predicted head poses and hands each one, through a callback, to updatePose while counting it.
 * AndroidPhoneState supplies the battery and charge values that the attribute getters return. The
 * lifecycle callbacks start, resume, pause and stop the pose runnable together with the proximity
 * listener and the phone-state registration. onResume also starts a one-second log task that
 * reports and resets the pose counters, and pins the pose thread to the CPU cores chosen at
 * construction. setupConfig sets the recenter flag that getBoolean later reports, so it must run
 * first.
 */
package com.htc.vr.tools.phone;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.htc.vr.core.device.R;
import com.htc.vr.sdk.Pose;
import com.htc.vr.sdk.WVR;
import com.htc.vr.sdk.pluginkit.AttributeError;
import com.htc.vr.sdk.pluginkit.HmdDevice;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// PhoneDevice reports head pose and battery properties and listens to the proximity sensor
public class PhoneDevice extends HmdDevice implements SensorEventListener, AndroidPhoneState.Callback {

    /**
     * Source of the battery status, charge status, percentage and temperature read by getFloat and
     * getInt; registered in onStart and unregistered in onStop.
     */
    private final AndroidPhoneState mDeviceState;
    private final SensorManager mSensorManager;
    private final Context mContext;
    private Sensor mProximitySensor = null;
    private HeadPoseRunnable mHeadPoseRun;
    /**
     * Non-null only between startLogSchedule and stopLogSchedule, so a second resume without a
     * pause reuses the running executor instead of creating another.
     */
    private ScheduledThreadPoolExecutor mLogSchedule = null;
    private final static int DELAY_SECONDS = 1; // print pose count for every seconds

    /**
     * Counts poses delivered by the pose callback since the last log tick; Timer_Tick resets it to
     * zero after logging.
     */
    public int mPoseCount = 0;
    private int mSensorPoseCount = 0;
    private float mThreadSleepTimeMS = 0.0f;
    private int mCpuNumber = 1; // single core for default
    private boolean mRecenterHere = false;

    public PhoneDevice(Context context) {
        Debug.Log();
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mDeviceState = new AndroidPhoneState(this, context);

        mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // The callback runs for each pose the runnable produces, forwarding the pose and its
        // prediction time to HmdDevice.updatePose.
        mHeadPoseRun = new HeadPoseRunnable(mContext);
        mHeadPoseRun.setCallback(new HeadPoseRunnable.Callback() {
            @Override
            public void updatePose(Pose pose, long predictTimeNano) {
                PhoneDevice.this.updatePose(pose, predictTimeNano);
                mPoseCount ++;
            }
        });

        // Sleep time in milliseconds for the pose loop, set before the runnable is started in
        // onStart.
        mThreadSleepTimeMS = 3.5f;
        mHeadPoseRun.setPoseThreadSleepTime(mThreadSleepTimeMS);
        // The mask is computed and handed to native code once here; onResume applies it to the
        // pose thread by its thread id.
        initPoseCpuAffinityMask();
    }

    // PoseCpuAffinityMask
    /**
     * reserve 2 core for PosePredictionThread
     * For example, Vive Focus, there are 4 cores running on VIOR system. So, we reserve core #0 & core #1.
     */
    private String mPoseCpuAffinityMask = "30";
    private void initPoseCpuAffinityMask() {
        boolean isAdd_VIOR_Display_Core = true;
        boolean isAdd_VIOR_Main_Core = true;
        // bitmap: 1 << CORE_ID, 1:run core#0, 2:run core#1, 4:run core#2
        int cpuBitMap_Dec;
        mCpuNumber = Runtime.getRuntime().availableProcessors();

        // Core ids are counted down from the highest core: the display core is mCpuNumber - 3 and
        // the main core is mCpuNumber - 4. With 8 CPUs that gives 1 << 5 = 32 and 1 << 4 = 16,
        // ORed to 48, hex "30". With 4 CPUs it gives 2 | 1 = 3, hex "3".
        int mainId  = 4, displayId = 3;
        cpuBitMap_Dec = (isAdd_VIOR_Display_Core)? (1 << (mCpuNumber - displayId)) : 0;
        cpuBitMap_Dec |= (isAdd_VIOR_Main_Core)? (1 << (mCpuNumber - mainId)) : 0;
        // Integer.toHexString gives lowercase hex without a "0x" prefix, and this string replaces
        // the field's initial value.
        mPoseCpuAffinityMask = Integer.toHexString(cpuBitMap_Dec);
        Debug.Log("PhoneDevice, available CPUs = " + mCpuNumber + ", cpuBitMap_Dec = " + cpuBitMap_Dec  + ", cpuBitMap_Hex = " + mPoseCpuAffinityMask);

        nativeInitPoseCpuAffinityMask(mPoseCpuAffinityMask);
    }
    private native void nativeInitPoseCpuAffinityMask(String mask);
    private native void nativeSetPoseCpuAffinity(int tid);

    private void startLogSchedule() {
        if(mLogSchedule == null) {
            mLogSchedule = new ScheduledThreadPoolExecutor(1);
            mLogSchedule.scheduleWithFixedDelay(Timer_Tick, 0, DELAY_SECONDS, TimeUnit.SECONDS);
        }
    }
    private void stopLogSchedule() {
        if(mLogSchedule != null) {
            // shutdown lets a tick already running finish but stops further ticks; clearing the
            // field lets the next onResume create a fresh executor.
            mLogSchedule.shutdown();
            mLogSchedule = null;
        }
    }

    private Runnable Timer_Tick = new Runnable() {
        public void run() {
            // Reads and then zeroes both counters, so each log line shows the counts for about one
            // DELAY_SECONDS interval.
            mSensorPoseCount = mHeadPoseRun.getAndroidSensorPoseCount();
            Debug.Log("update mPoseCount = " + mPoseCount + ", SensorPoseCount = " + mSensorPoseCount );
            mPoseCount = 0;
            mHeadPoseRun.setAndroidSensorPoseCount(0);
        }
    };

    @Override
    public void onStart() {
        Debug.Log();
        mHeadPoseRun.start();
        // Both onStart and onResume register this listener for the proximity sensor; onPause and
        // onStop unregister this listener from every sensor.
        mSensorManager.registerListener(PhoneDevice.this, mProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        mDeviceState.register();
    }

    @Override
    public void onResume() {
        Debug.Log();
        mHeadPoseRun.resume();
        mSensorManager.registerListener(PhoneDevice.this, mProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);

        startLogSchedule();

        // Set CPU Affinity of the pose thread.
        if(mHeadPoseRun != null) {
            // The native call applies the mask built in initPoseCpuAffinityMask to this thread id.
            int tid = mHeadPoseRun.getUpdatePoseRunThreadId();
            Debug.Log("PoseRunnable Thread, Tid(" + tid + "), Priority(" + android.os.Process.getThreadPriority(tid) + ")");
            nativeSetPoseCpuAffinity(tid);
        }
    }

    @Override
    public void onStop() {
        Debug.Log();
        mHeadPoseRun.stop();
        mSensorManager.unregisterListener(this);
        mDeviceState.unregister();
    }

    @Override
    public void onPause() {
        Debug.Log();
        // pause(true) leaves the pose thread alive but waiting; only onStop ends it through stop.
        mHeadPoseRun.pause(true);
        mSensorManager.unregisterListener(PhoneDevice.this);

        stopLogSchedule();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            float proximity = event.values[0];
        }
    }

    @Override
    public HmdDevice.Config setupConfig() {
        Config ret = new Config();
        ret.trackingSystemName = mContext.getString(R.string.tracking_system_name);
        ret.modelNumber = mContext.getString(R.string.model_number);
        // containsRecenter is copied into mRecenterHere below, and that copy is what getBoolean
        // returns for Attr_IsHWRecenter_Bool.
        ret.containsProximitySensor = false;
        ret.hasCamera = true;
        ret.containsRecenter = false;
        ret.contains6Dof = false;

        ret.trackingModelType = 11468800;
        ret.screenOrientation = WVR.ScreenOrientation_Landscape;
        ret.scanlineType = WVR.ScanlineType_LeftToRight;
        ret.deviceProvidesBatteryStatus = false;

        ret.supportedButton = 0;
        ret.supportedTouch = 0;

        mRecenterHere = ret.containsRecenter;

        return ret;
    }

    @Override
    public long getLong(int property, AttributeError outError) {
        final long defaultVal = 0;
        // SUCCESS is set first so the handled case reports success; the base class call in the
        // default branch may overwrite it.
        outError.setResult(AttributeError.SUCCESS);
        long ret = defaultVal;
        switch (property) {
            case WVR.Attr_6DofWorkArea_Uint64:
                ret = -6144317253816261532L;
                Debug.Log("Attr_6DofWorkArea_Uint64: " + ret);
                break;
            default:
                ret = super.getLong(property, outError);
                break;
        }

        return ret;
    }

    @Override
    public float getFloat(int property, AttributeError outError) {
        // Unknown properties return this default of 1 with NotSupported set in outError.
        final float defaultVal = 1f;
        Debug.Log("property: " + property);
        outError.setResult(AttributeError.SUCCESS);
        float ret = defaultVal;
        switch (property) {
            case WVR.Attr_DeviceBatteryPercentage_Float:
                // A float division keeps the fraction: 85 becomes 0.85.
                ret = mDeviceState.getCurrentBatteryPercentage() / 100f;
                Debug.Log("Attr_DeviceBatteryPercentage_Float: " + ret);
                break;
            case WVR.Attr_BatteryTemperature_Float:
                // Returned as AndroidPhoneState reports it, with no scaling, unlike the percentage
                // above.
                ret = mDeviceState.getCurrentBatteryTemperature();
                Debug.Log("Attr_BatteryTemperature_Float: " + ret);
                break;
            default:
                outError.setResult(AttributeError.NotSupported);
                break;
        }

        return ret;
    }

    @Override
    public int getInt(int property, AttributeError outError) {
        // Unknown properties return 1 and set NotSupported; the battery cases return the phone
        // state's current values.
        final int defaultVal = 1;
        outError.setResult(AttributeError.SUCCESS);
        int ret = defaultVal;
        switch (property) {
            case WVR.Attr_BatteryStatus_Int32:
                ret = mDeviceState.getCurrentBatteryStatus();
                Debug.Log("Attr_BatteryStatus_Int32: " + ret);
                break;
            case WVR.Attr_ChargeStatus_Int32:
                ret = mDeviceState.getCurrentChargeStatus();
                Debug.Log("Attr_ChargeStatus_Int32: " + ret);
                break;
            case WVR.Attr_BatteryTemperatureStatus_Int32:
                ret = mDeviceState.getCurrentBatteryTemperatureStatus();
                Debug.Log("Attr_BatteryTemperatureStatus_Int32: " + ret);
                break;
            default:
                outError.setResult(AttributeError.NotSupported);
                break;
        }

        return ret;
    }

    @Override
    public boolean getBoolean(int property, AttributeError outError) {
        // outError is set only inside each case, so every property gets either SUCCESS or
        // NotSupported.
        boolean ret = false;
        switch (property) {
            case WVR.Attr_IsHWRecenter_Bool: {
                outError.setResult(AttributeError.SUCCESS);
                ret = mRecenterHere;
            }
            break;
            default:
                outError.setResult(AttributeError.NotSupported);
                break;
        }
        return ret;
    }

    @Override
    public float[][] getMatrix(int property, AttributeError outError) {
        // Reports SUCCESS before delegating, so the base class result stands unless it sets its
        // own error.
        outError.setResult(AttributeError.SUCCESS);
        return super.getMatrix(property, outError);
    }

    @Override
    public String getString(int property, AttributeError outError) {
        outError.setResult(AttributeError.SUCCESS);
        return super.getString(property, outError);
    }
}
