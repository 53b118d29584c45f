/*
 * Receives driver events for one tracked device. Each event is first handed to the base
 * EventObserver, then recenter, 3DoF/6DoF scene and tracking-mode events are routed to the
 * matching TrackedDevice hooks. Any exception is caught and printed, and the method always returns
 * null.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.nano.VRCORE;
import com.htc.vr.core.nano.VRDriverEvent;

class TrackedDeviceEventObserver extends EventObserver {

	private TrackedDevice 		mDevice;

	public TrackedDeviceEventObserver(TrackedDevice device) {
		super(device);

		this.mDevice = device;
	}

	@Override
	public Void onNext(VRDriverEvent event) {
		try {
			
            // The base handler runs before the null and index checks, so it sees every event,
            // including those rejected below.
            super.onNext(event);
            if (mDevice == null) {
                Logger.Error("ERROR: mDevice is null!");
                return null;
            }
            // A negative device index is logged as a failed registration and no hook is called.
            if(event.trackedDeviceIndex < 0) {
                Logger.Error("[" + mDevice.getDeviceName() + "]  register device failed!");
                return null;
            }
        
            switch (event.eventType) {
            case VRCORE.VRCoreEvent_Notified_Recenter_Event: // recenter done
                Logger.Log("tracked device event observer recenter begin");
                mDevice.onRecenter();
                Logger.Log("tracked device event observer recenter end");
                break;
            case VRCORE.VRCoreEvent_Notified_Scene_6DoF: // 6DoF scene
                Logger.Log("now scene is 6DoF");
                mDevice.on6DofScene(true);
                break;
            case VRCORE.VRCoreEvent_Notified_Scene_3DoF: // 3DoF scene
                Logger.Log("now scene is 3DoF");
                mDevice.on6DofScene(false);
                break;
            case VRCORE.VRCoreEvent_TrackingModeChanged: // tracking mode
            	// Tracking-mode events without a payload are logged and dropped, so
            	// onTrackingModeChanged is never called with a made-up mode.
            	if(event.hasTrackingMode()) {
                    mDevice.onTrackingModeChanged(event.getTrackingMode().trmode);
                } else {
                    Logger.Log("ERROR: Tracking_Mode event has no args!");
                }
                break;
            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		return null;
	}
}
