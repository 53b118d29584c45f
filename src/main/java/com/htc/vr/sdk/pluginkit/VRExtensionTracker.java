/*
 * Base class a plugin extends to supply head-mounted display poses. Lifecycle and query hooks
 * default to doing nothing or reporting NotSupported, and the plugin overrides what it supports.
 * Poses flow out through updatePose to the TrackedDevice given by attach, so attach must happen
 * before the first pose.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.sdk.Pose;

public class VRExtensionTracker {

    private TrackedDevice mTrackedDevice;

    /**
     * Capabilities returned from setupConfig; the base setupConfig returns null.
     */
    public static class Config {
        public String manufacturerName;
        public String trackingSystemName;
        public String hardwareRevision;
        public String firmwareVersion;
        public boolean containsRecenter;
        public boolean contains6Dof;
        public int trackingModelType;
        public boolean supportedRotationPrediction;
        public boolean supportedPositionPrediction;
    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void on6DofScene(boolean enable){

    }

    public Config setupConfig(){
        return null;
    }

    public String getParameters(String key) {
        return null;
    }

    public void setParameters(String key) {

    }
    /**
     * Each typed getter in the base class marks the passed error as NotSupported and returns a
     * placeholder of -1, false or null. The error object, not the return value, tells the caller
     * whether the value is real.
     */
    public int getInt(int property, AttributeError error){
        error.setResult(AttributeError.NotSupported);
        return -1;
    }

    public long getLong(int property, AttributeError error){
        error.setResult(AttributeError.NotSupported);
        return -1;
    }

    public float getFloat(int property, AttributeError error){
        error.setResult(AttributeError.NotSupported);
        return -1;
    }

    public boolean getBoolean(int property, AttributeError error){
        error.setResult(AttributeError.NotSupported);
        return false;
    }

    public String getString(int property, AttributeError error){
        error.setResult(AttributeError.NotSupported);
        return null;
    }

    public float[][] getMatrix(int property, AttributeError error){
        error.setResult(AttributeError.NotSupported);
        return null;
    }

    /**
     * Defaults to connected, so a plugin that never overrides this is always reported as
     * connected.
     */
    public boolean isConnected(){
        return true;
    }

    public int mLastTrackMode = 0;
    public void onTrackingModeChanged(int mode){
        
    }

    public boolean onRecenter() {
        return false;
    }

    /**
     * Final, so plugins cannot bypass the attach check; throws IllegalStateException if attach has
     * not been called.
     */
    public final void updatePose(Pose pose, long timeStamp) {
        validate();
        mTrackedDevice.updatePose(pose, timeStamp);
    }

    public final void attach(TrackedDevice trackedDevice) {
        mTrackedDevice = trackedDevice;
    }

    private void validate(){
        if (mTrackedDevice == null) {
            throw new IllegalStateException("VRExtensionTracker is not attached");
        }
    }
}
