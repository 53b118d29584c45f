/*
 * Reads the headset pose through a native DeviceExtension from the VRCORE_DEVICE_wrap library and
 * converts it into the SDK's Pose, Vector and Quaternion types. The library is loaded when the
 * class initialises, before any DeviceExtension is built. start and stop forward to the extension,
 * and getPose copies each field of a freshly filled InternalPose.
 */
package com.htc.vr.sdk.pluginkit;

import android.util.Log;

import com.htc.vr.sdk.Pose;
import com.htc.vr.sdk.Quaternion;
import com.htc.vr.sdk.Vector;
import com.htc.vr.sdk.pluginkit.swig.DeviceExtension;
import com.htc.vr.sdk.pluginkit.swig.InternalPose;

public class HmdSniffer {

    private final String TAG = "HmdSniffer";
    private DeviceExtension mExtension;

    static {
        System.loadLibrary("VRCORE_DEVICE_wrap");
    }

    public HmdSniffer() {
        mExtension = new DeviceExtension();
    }

    public void start() {
        Log.i(TAG, "start");
        mExtension.Start();
    }

    public void stop() {
        mExtension.Stop();
        Log.i(TAG, "stop");
    }

    /**
     * Returns a new Pose built from the native sample, or null with a warning when GetHmdPose
     * reports failure, so callers must check for null before using the result.
     */
    public Pose getPose() {
        InternalPose internalPose = new InternalPose();
        if (mExtension.GetHmdPose(internalPose)) {
            return convertPose(internalPose);
        }
        Log.w(TAG, "DeviceExtension GetHmdPose is not OK.");
        return null;
    }

    /**
     * Copies translation, rotation and the four velocity and acceleration vectors into newly
     * created SDK objects, so the result shares no wrapper objects with the native sample.
     */
    private Pose convertPose(InternalPose pose) {
        Pose convertedPose = new Pose();
        convertedPose.translation = convertVector(pose.getTranslation());
        convertedPose.rotation = convertQuaternion(pose.getRotation());
        convertedPose.linearVelocity = convertVector(pose.getLinear_velocity());
        convertedPose.linearAcceleration = convertVector(pose.getLinear_acceleration());
        convertedPose.angularVelocity = convertVector(pose.getAngular_velocity());
        convertedPose.angularAcceleration = convertVector(pose.getAngular_acceleration());
        return convertedPose;
    }

    private Vector convertVector(InternalPose.Vector vector) {
        Vector convertedVector = new Vector();
        convertedVector.x = vector.getX();
        convertedVector.y = vector.getY();
        convertedVector.z = vector.getZ();
        return convertedVector;
    }

    private Quaternion convertQuaternion(InternalPose.Quaternion quaternion) {
        Quaternion convertedQuaternion = new Quaternion();
        convertedQuaternion.w = quaternion.getW();
        convertedQuaternion.x = quaternion.getX();
        convertedQuaternion.y = quaternion.getY();
        convertedQuaternion.z = quaternion.getZ();
        return convertedQuaternion;
    }
}
