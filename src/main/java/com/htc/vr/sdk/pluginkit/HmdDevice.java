/*
 * Base class for head-mounted displays. getConfigure fixes the order of work. It merges the
 * subclass Config with display assets, converts it into the DeviceConfigure message and applies
 * the IPD to the display part. If a display exists, it reads the per-model extras and stencil
 * mesh, and finally it passes the Config to the stub. setVsync and triggerProximity forward to the
 * stub, and proximity also goes to the service, each only when present.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.nano.DeviceConfigure;
import com.htc.vr.sdk.Vector;

import java.util.Map;

public abstract class HmdDevice extends TrackedDevice {

	@Override
	public abstract HmdDevice.Config setupConfig();

	public final void setVsync(long vsyncOffset) {
		if (null != getStub()) {
			mStub.setVsync(vsyncOffset);
		}
	}

	public final void triggerProximity(boolean b) {
		if (null != getStub()) {
			mStub.triggerProximity(b);
		}
		if (null != mService) {
			mService.triggerProximity(b);
		}
	}

	@Override
	VRDeviceStub newStub() {
	    return new VRDeviceStub(this, mService.getPackageInfo());
    }

	@Override
	void getConfigure(DeviceConfigure outConfigure) {
		HmdDevice.Config config = setupConfig();
		String path = config.modelNumber;
		// Same fallback as DisplayProgress, so asset names match, e.g.
		// display/device_extras.properties.
		if (path == null || path.length() == 0 || path.equals("N/A"))
			path = "device";

		// Must come before Convert.configure so the merged values and meshes reach the message.
		DisplayProgress.loadDisplayConfigure(getService(), config);

		boolean hasDisplay = Convert.configure(outConfigure, config);
		// Runs even without a display. In that case the display part may be null, and then
		// calculateResult and the stub update are skipped.
		DisplayProgress.loadIpdProperties(this, outConfigure.display);

		if (hasDisplay) {
			String extrasName = String.format("display/%s_extras.properties", path);
			// Map entries override asset keys. For example, an asset line "a=1" and the map {a=2}
			// give "a=2\n".
			if(config.extraConfig != null){
				ExtraConfigParser extraParser = new ExtraConfigParser(PropertyManager.getStringFromFile(getService(), extrasName));
				extraParser.merge(config.extraConfig);
				outConfigure.display.extras = extraParser.toString();
			}else{
				outConfigure.display.extras = PropertyManager.getStringFromFile(getService(), extrasName);
			}
			String meshName = String.format("display/%s_stencil_mesh.obj", path);
			outConfigure.display.stencilMesh = PropertyManager.getStringFromFile(getService(), meshName);
		}
		// The stub receives the merged Config rather than the converted message.
		mStub.setDeviceConfigure(config);
	}


	public static class Config extends TrackedDevice.Config {
		public float gapBetweenPanels;
		public SeeThroughValue camera;
		public boolean hasCamera;
		public RenderValue render;
		public DistortionValue distortion;
		public LensValue lens;
		public ScreenValue externalDisplay;
		public int screenOrientation;
		public Vector sensorToHeadFor6Dof;
		public Vector sensorToHeadFor3Dof;
		public boolean containsProximitySensor;
		public Map<String, String> extraConfig;
		public int scanlineType;
	}

}
