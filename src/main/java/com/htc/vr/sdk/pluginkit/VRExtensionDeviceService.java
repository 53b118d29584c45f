package com.htc.vr.sdk.pluginkit;

import android.content.Context;

/**
 * Plugin interface which would be implemented by third-party. It would register it to
 * {@code AndroidManifest.xml} with tag 'extensionDeviceService'.
 */
@SuppressWarnings("unused")
public class VRExtensionDeviceService {
  /**
   * Life cycle of plugin service, it would be called once when vr service starts.
   *
   * @param context the context
   */
  public void onCreate(Context context) {
    // The defaults do nothing. Subclasses override only what they need.
    return;
  }

  /**
   * Life cycle of plugin service, it would be called once when vr service destroys. Plugin
   * implement should close resources, such as network, usb device, file descriptor, etc. Plugin
   * implement should stop running tasks, such as polling task for acquiring VR position data. etc.
   */
  public void onDestroy() {
    return;
  }

  /**
   * Return listener for hmd position poses.
   * @return the listener, null if not supported.
   */
  public com.htc.vr.sdk.pluginkit.VRExtensionTracker getHmdTracker() {
    // The default null means this plugin supplies no HMD tracker.
    return null;
  }
}
