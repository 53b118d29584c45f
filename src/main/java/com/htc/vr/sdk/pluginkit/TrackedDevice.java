/*
 * Base class for tracked input devices. Subclasses push pose, button, touch and analog state
 * through it to a stub and, for buttons, touches and analog, also to a native service. The empty
 * on* hooks are meant to be overridden and are called by TrackedDeviceEventObserver when matching
 * driver events arrive. Every push first checks getStub() for null, so calls made before a stub
 * exists are silently dropped.
 */
package com.htc.vr.sdk.pluginkit;

import android.graphics.PointF;

import com.htc.vr.core.nano.VRCORE;
import com.htc.vr.sdk.Pose;

import java.util.Map;

abstract class TrackedDevice extends VRDevice {

    /**
     * Static capability description of a device. The swipe limits default to 0 and every other
     * field keeps its Java default until set.
     */
    public static class Config extends VRDevice.Config {
    	public boolean 				contains6Dof;
    	public boolean 				containsRecenter;
    	public boolean              disableVirtualDpad;
    	public int					trackingModelType;
    	public int 					supportedAnalog;
    	public int 					supportedButton;
    	public int 					supportedTouch;
    	public int					supportVirDpadSwipeInputId;
    	public int 					maxSwipePoint = 0;
    	public float 				minSwipeLength = 0;
    	public boolean              supportedPositionPrediction; 
    	public boolean              supportedRotationPrediction; 
    	public Map<Integer, Integer> analogType;
    }
	
	
	public void onRecenter() {
	}

	public void on6DofScene(boolean is6Dof) {
	}

    public void onTrackingModeChanged(int mode) {
    }

	/**
	 * Copies each part of the pose into a com.htc.vr.core.nano.Pose. This overload passes -1 as
	 * the prediction time, where the three-argument overload passes the caller's value.
	 */
	public final void updatePose(Pose pose, long fetchHostTime) {
    	if (getStub() != null) {
    		com.htc.vr.core.nano.Pose nanoPose = new com.htc.vr.core.nano.Pose();
    		nanoPose.quaternion = Convert.quaternion(pose.rotation);
    		nanoPose.translation = Convert.vector(pose.translation);
    		nanoPose.angularVelocity = Convert.vector(pose.angularVelocity);
    		nanoPose.angularAcceleration = Convert.vector(pose.angularAcceleration);
    		nanoPose.linearAcceleration = Convert.vector(pose.linearAcceleration);
    		nanoPose.linearVelocity = Convert.vector(pose.linearVelocity);
    		mStub.setTrackedPose(nanoPose, fetchHostTime, -1);
    	}
    }

	public final void updatePose(Pose pose, long fetchHostTime, long predictionTime) {
		if (getStub() != null) {
			com.htc.vr.core.nano.Pose nanoPose = new com.htc.vr.core.nano.Pose();
			nanoPose.quaternion = Convert.quaternion(pose.rotation);
			nanoPose.translation = Convert.vector(pose.translation);
			nanoPose.angularVelocity = Convert.vector(pose.angularVelocity);
			nanoPose.angularAcceleration = Convert.vector(pose.angularAcceleration);
			nanoPose.linearAcceleration = Convert.vector(pose.linearAcceleration);
			nanoPose.linearVelocity = Convert.vector(pose.linearVelocity);
			mStub.setTrackedPose(nanoPose, fetchHostTime, predictionTime);
		}
	}
	
    /**
     * The stub is updated first and on its own, so it still gets the state when the service is
     * missing. The service is reached only when mService is non-null and the stub yields a device
     * id of zero or more; with no stub, the id is -1 and the service call is skipped.
     */
    public final void setButtonPress(boolean value, int id, long nanotimestamp) {
        // 200 = button down, 201 = button up
        int pressState = value ? VRCORE.ButtonStatus_Pressed : VRCORE.ButtonStatus_Unpressed;

        if(getStub() != null) {
            mStub.SetPressValue(pressState, id, nanotimestamp);
        }
        
        if (mService == null) {
            Logger.Log("Device Native Service does not exist");
            return;
        }

        int deviceId = getStub() != null ? mStub.getDeviceId() : -1;
        if (deviceId < 0) {
            Logger.Warning("deivce not valid");
            return;
        }
        
        mService.SetButtonValue(deviceId, pressState, id, nanotimestamp);
    }
    
    /**
     * Follows the same stub-then-service order as setButtonPress, but sends the touch states. The
     * service receives them through the same SetButtonValue call.
     */
    public final void setButtonTouch(boolean value, int id, long nanotimestamp) {
        // 202 = touch, 203 = no touch
        int touchState = value ? VRCORE.ButtonStatus_Touched : VRCORE.ButtonStatus_Untouched;
        if(getStub() != null) {
            mStub.SetTouchValue(touchState, id, nanotimestamp);
        }

        if (mService == null) {
            Logger.Log("Device Native Service does not exist");
            return;
        }

        int deviceId = getStub() != null ? mStub.getDeviceId() : -1;
        if (deviceId < 0) {
            Logger.Warning("deivce not valid");
            return;
        }
        
        mService.SetButtonValue(deviceId, touchState, id, nanotimestamp);
    }
    
    /**
     * The stub receives a copy in a nano PointF, while the service is given the Android PointF
     * itself. The guards on the service match setButtonPress.
     */
    public final void updateAnalog(int id, PointF value, long nanotimestamp) {
        if(getStub() != null) {
        	com.htc.vr.core.nano.PointF nanoPointF = new com.htc.vr.core.nano.PointF();
        	nanoPointF.x = value.x;
        	nanoPointF.y = value.y;
        	mStub.SetAnalogValue(id, nanoPointF, nanotimestamp);    	
        }
    	if (mService == null) {
    		Logger.Log("Device Native Service does not exist");
    		return;
    	}

    	int deviceId = getStub() != null ? mStub.getDeviceId() : -1;
    	if (deviceId < 0) {
            Logger.Warning("deivce not valid");
            return;
        }
    	mService.SetAnalogValue(deviceId, id, value, nanotimestamp);
    }

    /**
     * Shorthand that reports the recenter result with isRightDir set to false.
     */
    public final void updateRecenterResult(boolean isSuccess)
    {   
        updateRecenterResult(isSuccess, false);
    }

    public final void updateRecenterResult(boolean isSuccess, boolean isRightDir)
    {   
        if (getStub() != null) {
            mStub.updateRecenterResult(isSuccess, isRightDir);
        }
    }


    public final void updateTrackingModeReady(boolean isReady)
    {
        if (getStub() != null) {
            mStub.updateTrackingModeReady(isReady);
        }
    }

}
