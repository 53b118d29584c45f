package com.htc.vr.tools.phone;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.htc.vr.sdk.Pose;
import com.htc.vr.sdk.Quaternion;
import com.htc.vr.sdk.Vector;

public class HeadPoseRunnable extends SimulatorRunnable {
    static final String TAG = "HmdRun";

    static {
        // Loads the native library once, when the class is initialized, before any instance
        // exists.
        System.loadLibrary("hmd_jni");
    }

    /**
     * <h1>Callback for updating pose.</h1>
     */
    public interface Callback {
        /**
         * <h2>Callback for updating pose.</h2>Receives the current pose
         * and its timestamp.
         *
         * @param outPose      (In) The current pose data.
         * @param timestampNs (In) The timestamp in nanoseconds in
         *                     {@link java.lang.System#nanoTime}.
         */
        void updatePose(Pose outPose, long timestampNs);
    }

    // Source of the phone sensor pose.
    private AndroidSensorPose mAndroidPose = null;

    // Sleep time between pose updates.
    private int mMilliSec = 0;
    /**
     * When both are zero the loop does not sleep at all.
     */
    private int mNanoSec = 0;

    // to get thread id of updatePoseRun run.
    private int mUpdatePoseRunTid = 0;

    /**
     * No-op default, so run() works before setCallback() is called.
     */
    protected Callback callback = new Callback() {

        @Override
        public void updatePose(Pose out, long timestamp) {
            // empty function.
        }
    };

    /**
     * <h1>Constructor.</h1>
     *
     * @param context (In) A context object for getting system sensor service.
     */
    public HeadPoseRunnable(Context context) {
        mAndroidPose = new AndroidSensorPose(context);
    }

    /**
     * <h1>Setup callback for updating pose.</h1>
     *
     * @param callback (In) A callback object for updating pose.
     */
    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        Debug.Log();
        super.start();
        // The base runnable is started first, then the sensors are registered.
        mAndroidPose.pause(false);
    }

    public void resume() {
        Debug.Log();
        super.pause(false);
        mAndroidPose.pause(false);
    }

    @Override
    public void pause(boolean pause) {
        Debug.Log();
        super.pause(pause);
        // Sensors are unregistered whatever the argument is. Only resume() or start() registers
        // them again.
        mAndroidPose.pause(true);

    }

    @Override
    public void stop() {
        Debug.Log();
        super.stop();
        mAndroidPose.pause(true);
    }

    public int getAndroidSensorPoseCount() {
        return mAndroidPose.getAndroidSensorPoseCount();
    }

    public void setAndroidSensorPoseCount(int count) {
        mAndroidPose.setAndroidSensorPoseCount(count);
    }

    /**
     * <h1>Set updatePoseRun Thread priority</h1>
     *
     * @param priority (In) Thread priority, datatype is integer; values above 0 are clamped to 0.
     */
    public void setPoseThreadPriority(int priority)
    {
        // Android priorities are higher for lower numbers. Clamping stops this from lowering
        // priority below the default.
        if (priority > 0) {
            priority = 0;
        }
        // Applies to the calling thread, so this has to be called from the pose thread itself.
        Process.setThreadPriority(priority);
        Log.i(TAG, "setPoseThreadPriority, priority(" + priority + ")");
    }


    /**
     * <h1>Set updatePoseRun sleep time duration control function.</h1>
     *
     * @param milliseconds (In) sleep Milliseconds(ms), datatype is float
     */
    public void setPoseThreadSleepTime(float milliseconds)
    {
        if (milliseconds > 0) {
            mMilliSec = (int) milliseconds;
            // For example, 2.5 gives 2 ms plus 500000 ns. Values of zero or less are ignored and
            // the previous sleep is kept.
            mNanoSec = (int) ((milliseconds - (float) mMilliSec) * 1000000);
            Log.i(TAG, "setPoseThreadSleepTime, milliseconds(" + milliseconds + "), Milli("
                    + mMilliSec + "), Nano(" + mNanoSec + ")");
        }
    }

    /**
     * <h1>to get updatePoseRun thread Id.</h1>
     *
     * @return thread id of updatePoseRun.
     */
    public int getUpdatePoseRunThreadId() {
        return mUpdatePoseRunTid;
    }

    public void run() {
        Pose pose = new Pose();
        pose.rotation = new Quaternion();
        pose.translation = new Vector();
        pose.linearVelocity = new Vector();
        pose.angularVelocity = new Vector();

        // Called inside run() so the priority lands on the pose thread.
        setPoseThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
        mUpdatePoseRunTid = Process.myTid();
        Log.i(TAG, "run, Thread, Tid(" + mUpdatePoseRunTid + "), Priority(" + Process.getThreadPriority(mUpdatePoseRunTid)+")");

        while (isContinue()) {
            // Hands over the shared sensor pose, so later sensor writes show through unless the
            // receiver copies it.
            pose = mAndroidPose.getAndroidSensorPose();
            callback.updatePose(pose, System.nanoTime());

            if (mMilliSec == 0 && mNanoSec == 0) {
            } else {
                try {
                    if (mNanoSec == 0) {
                        Thread.sleep(mMilliSec);
                    } else {
                        Thread.sleep(mMilliSec, mNanoSec);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
