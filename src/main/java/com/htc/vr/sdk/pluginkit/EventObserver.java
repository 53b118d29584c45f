/*
 * Receives a device's driver event stream and turns it into lifecycle calls on the VRDevice. The
 * first switch does three things: it records the tracked index on attach, drops other events until
 * an index is known, and applies logger flag changes. Events that pass go to the optional
 * listener. The second switch then maps attach to onStart, detach to onStop, resume or
 * leave-standby to onResume, and suspend or enter-standby to onPause. mDeviceId gates which events
 * pass and is reset to -1 on detach.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.nano.VRCORE;
import com.htc.vr.core.nano.VRDriverEvent;

class EventObserver implements NativeDriverStub.StreamObserver<VRDriverEvent, Void> {
	private VRDevice mDevice = null;
	protected VREventListenter mListener = null;
	/**
	 * -1 means no device is attached.
	 */
	protected int mDeviceId = -1;

	public EventObserver(VRDevice device) {
		mDevice = device;
	}

	@Override
	public Void onNext(VRDriverEvent event) {
		Logger.Log(VRCORE.Logger_Event, "dev: " +
				mDevice.getDeviceName() + "[" + mDeviceId + "] onEvent type: " + event.eventType);

		try {
			int trackedDeviceIndex = event.trackedDeviceIndex;
			switch(event.eventType) {
				case VRCORE.VREvent_TrackedDeviceAttached: { // device attached
					Logger.Log("dev: " + mDevice.getDeviceName() + "[" + trackedDeviceIndex + "] attached");
					// A negative index leaves mDeviceId unchanged and the event goes no further.
					if (trackedDeviceIndex < 0) {
						Logger.Error("[" + mDevice.getDeviceName() + "]  register device failed!");
						return null;
					}
					mDeviceId = trackedDeviceIndex;
				}
				break;
				// Events of any type without their own case, detach included, are dropped while
				// mDeviceId is negative. Logger changes match their own case and are applied
				// regardless.
				default:
					if (mDeviceId < 0)
						return null;
					break;
				case VRCORE.VRCoreEvent_Logger_Changed: { // logger flag changed
					Logger.setFlag(event.getLogger().value);
					NativeDeviceServer.updateLoggerFlag(Logger.sFlag);
				} break;
			}
			if(mListener != null) {
				mListener.onEvent(event);
			}
			if (mDevice == null) {
				Logger.Error("ERROR: mDevice is null!");
				return null;
			}
			switch (event.eventType) {
				case VRCORE.VREvent_TrackedDeviceAttached:{
					mDevice.onStart();
				}
				break;
				case VRCORE.VREvent_TrackedDeviceDetached:{
					Logger.Log("dev: " + mDevice.getDeviceName() + " detached");
					// After the reset, later events are dropped until the next attach.
					mDeviceId = -1;
					mDevice.onStop();
				}
				break;
				case VRCORE.DriverEvent_ServerResume:
				case VRCORE.VREvent_LeaveStandbyMode: {
					mDevice.onResume();
				}
				break;
				case VRCORE.DriverEvent_ServerSuspend:
				case VRCORE.VREvent_EnterStandbyMode: {
					mDevice.onPause();
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}


	@Override
	public void onError(int statusCode, String message) {
		Logger.Error("Device [" + mDevice.getDeviceName() + "] onError Failed: " + message);
		if (mListener != null) {
			mListener.onError();
		}
	}

	@Override
	public void onCompleted() {
		Logger.Log("Device [" + mDeviceId + "] onCompleted: " + mDevice.getDeviceName());
	}

	public void setEventListener(VREventListenter listener) {
		mListener = listener;
	}
};
