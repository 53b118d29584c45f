/*
 * Base class for external trackers. Subclasses supply a Config through setupConfig, getConfigure
 * converts it into the DeviceConfigure message, and newStub binds a VRDeviceStub to the service's
 * package info.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.nano.DeviceConfigure;

public abstract class ExternalTracker extends VRDevice {

	@Override
	public abstract Config setupConfig();

	@Override
	VRDeviceStub newStub() {
		return new VRDeviceStub(this, mService.getPackageInfo());
	}

	@Override
	void getConfigure(DeviceConfigure outConfigure) {
		ExternalTracker.Config config = setupConfig();
		Convert.configure(outConfigure, config);
	}

	public static class Config extends VRDevice.Config {
		public int trackerType;
		public long workArea;
	}
}
