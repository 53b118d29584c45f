/*
 * Builds a head-mounted display's display configuration and IPD. loadDisplayConfigure reads the
 * per-model properties asset and merges it into the config reported by the device service. It
 * fills in missing distortion meshes from asset text files and keeps one asset-derived text that
 * getParameters returns. loadIpdProperties then picks an IPD and adjusts the panel gap through
 * calculateResult. It takes the software IPD from a content provider row when that is enabled, or
 * else the hardware IPD when it lies within 0.05 to 0.08, and pushes the result to the device
 * stub. All state is held in static fields, so the last call's results are shared by every caller
 * in the process.
 */
package com.htc.vr.sdk.pluginkit;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.htc.vr.core.VRIrrelevantSetting;
import com.htc.vr.core.nano.DevicePackageInfo;
import com.htc.vr.core.nano.DisplayConfigure;
import com.htc.vr.core.nano.VRCORE;

public class DisplayProgress {

	private static final String TAG = "DisplayProgress";

	/**
	 * Only its package name is set, and it is used to build the query URI in loadSoftwareIpd.
	 */
	private static final DevicePackageInfo mDriverPkgInfo = new DevicePackageInfo();
	/**
	 * The software IPD fields keep their values between calls, because loadSoftwareIpd writes them
	 * only for rows with a non-null enable column. A null cursor or an empty result therefore
	 * leaves the previous setting in effect.
	 */
	private static float softwaripd_value = 0.0f;
	/**
	 * Empty until loadDisplayConfigure runs, so getParameters returns "" before then.
	 */
	private static String oldAppConfig = "";
	private static boolean softwareipd_enable = false;
	public static void loadDisplayConfigure(Context context, HmdDevice.Config output) {
		// A null, empty or "N/A" model number falls back to "device". For example, a null model
		// reads display/device.properties.
		String path = output.modelNumber;
		if (path == null || path.length() == 0 || path.equals("N/A"))
			path = "device";

		String configName = String.format("display/%s.properties", path);
		// Load default configuration from assets at first.
		HmdDevice.Config config = PropertyManager.getConfigFromFile(context, configName);
		PropertyManager.dumpConfig(config);
		oldAppConfig = PropertyManager.getParticularConfigFromFile(context, configName);
		// Merge the device service's configuration with the assets configuration.

		Logger.Log(VRCORE.Logger_Display, "ds config");
		PropertyManager.dumpConfig(output);
		// Output is dumped again afterwards as the merged config, so the merge writes its result
		// into output.
		PropertyManager.mergeConfig(output, config);
		Logger.Log(VRCORE.Logger_Display, "merged config");
		PropertyManager.dumpConfig(output);
		DistortionValue dsValue = output.distortion;
		// Without a distortion block there is no mesh to load.
		if (dsValue == null)
			return;
		if (dsValue.useDistortionMesh) {
			// If either mesh is missing, both are read from assets, which also replaces a mesh
			// that was present. For example, model X reads display/X_left_eye_mesh.txt and
			// display/X_right_eye_mesh.txt.
			if (dsValue.leftEyeMesh == null || dsValue.rightEyeMesh == null) {

				Log.i(TAG, "Load distortion mesh from assets");

				String leftEyeMesh = String.format("display/%s_left_eye_mesh.txt", path);
				String rightEyeMesh = String.format("display/%s_right_eye_mesh.txt", path);

				dsValue.leftEyeMesh	 = PropertyManager.getStringFromFile(context, leftEyeMesh);
				dsValue.rightEyeMesh = PropertyManager.getStringFromFile(context, rightEyeMesh);
			}
		}
	}

	 public static void loadIpdProperties(HmdDevice hmdDevice, DisplayConfigure outDisplay) {

		AttributeError error = new AttributeError();

		// The error object records whether the hardware read succeeded; the check below needs it.
		float hwIpd = hmdDevice.getFloat(VRCORE.Attr_UserIpdMeters_Float, error);
		// Runs on every call, with the device's service as the Context for the content resolver.
		loadSoftwareIpd(hmdDevice.getService());

		// An enabled software IPD wins and, unlike the hardware value, is not range-checked.
		if (softwareipd_enable) {
			Log.i(TAG, "software enable = " + softwareipd_enable + ", ipd = " + softwaripd_value);
			calculateResult(hmdDevice, outDisplay, softwaripd_value);
		} else {
			// The hardware IPD is used only if the read succeeded and the value lies in [0.05,
			// 0.08]. Otherwise outDisplay keeps the IPD and gap it already had.
			if ((AttributeError.SUCCESS == error.getResult()) && (hwIpd >= 0.05f) && (hwIpd <= 0.08f)) {
				Log.i(TAG, "hw ipd = " + hwIpd);
				calculateResult(hmdDevice, outDisplay, hwIpd);
			}
		}

		// The stub receives the current IPD and gap even when no new source was applied.
		if (outDisplay != null) {
			hmdDevice.getStub().setPhysicalIpd(outDisplay.ipd, outDisplay.gapBetweenPanels);
		}
	}

	/**
	 * The panel gap moves by 1000 times the IPD change; for example, an IPD going from 0.063 to
	 * 0.065 adds 2.0 to the gap. A gap of exactly 0 is left at 0. Without a display there is
	 * nothing to adjust.
	 */
	private static void calculateResult(HmdDevice hmdDevice, DisplayConfigure outDisplay, float ipd) {
		if (outDisplay == null)
			return;
		if (outDisplay.gapBetweenPanels != 0) {
			outDisplay.gapBetweenPanels += 1000.0f * (ipd - outDisplay.ipd);
		}
		outDisplay.ipd = ipd;
	}

	private static void loadSoftwareIpd(Context context) {

		mDriverPkgInfo.packageName = context.getApplicationInfo().packageName;

		// This URI is built only so its last path segment, the package name, can serve as the
		// selection argument. The query itself goes to the base URI.
		final Uri uri = Uri.parse(VRIrrelevantSetting.SoftwareIPD.URI + "/" + mDriverPkgInfo.packageName);

		Cursor cursor = null;
		String[] projection = {"component", "enable", "value"};
		String selection = new String("pkg_name = ?");
		String[] selectionArgs = new String[]{
				uri.getLastPathSegment()
		};

		cursor = context.getContentResolver().query(VRIrrelevantSetting.SoftwareIPD.URI,
				projection,
				selection,
				selectionArgs,
				null);

		if (cursor == null) {
			Log.i(TAG, "cursor is null");
		} else {
			Log.i(TAG, "add dump info - count is : " + cursor.getCount());
			try {
				// Every row with a non-null enable column overwrites the fields, so the last such
				// row wins.
				while (cursor.moveToNext()) {
					String componentString = cursor.getString(cursor
							.getColumnIndex("component"));
					String enableString = cursor.getString(cursor
							.getColumnIndex("enable"));
					String valueString = cursor.getString( cursor
							.getColumnIndex("value"));

					if (enableString != null){
						Log.i(TAG, "COMPONENT: " + componentString);
						Log.i(TAG, "ENABLE: " + enableString);
						Log.i(TAG, "VALUE: " + valueString);
						// A value that fails to parse leaves the software IPD disabled.
						softwareipd_enable = false;
						softwaripd_value = Float.valueOf(valueString);
						softwareipd_enable = Boolean.parseBoolean(enableString);
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "exception: " + e.toString());
			} finally {
				if (cursor != null) {
					try {
						cursor.close();
					} catch (Exception ex2) {
						Log.e(TAG, "exception: " + ex2.toString());
					}
				}
			}
		}
	}

	/**
	 * Only one key is recognised; any other key returns "".
	 */
	public static String getParameters(String key){
		String result = "";
		switch (key){
			case "wavevr-display-parameter-less-218": {
				result = oldAppConfig;
			}
		}
		return result;
	}
}
