/*
 * Base class for one device that a driver exposes through a VRDeviceService. registerDevice calls
 * init, which ties the device to its service once and creates its stub through newStub. After
 * that, the control, attribute and error methods forward to that stub only when it exists, and
 * otherwise do nothing or return false or 0. connect and disconnect set the isConnected flag,
 * which the service reads when it decides which devices to start. The typed getters report
 * NotSupported unless a subclass overrides them.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.nano.DeviceConfigure;
import com.htc.vr.core.nano.VRCORE;

public abstract class VRDevice {
  /**
   * Read by the service's internalConnect to pick which registered devices to start; only connect
   * and disconnect change it.
   */
  boolean isConnected = false;

  VRDeviceService mService;

  VRDeviceStub mStub;

 /**
  * Class name plus the hex of hashCode, so a hashCode of 255 gives "<class>_ff"; used to tell
  * devices apart in log lines.
  */
 final String getDeviceName() {
    return getClass().getName()+"_"+Integer.toHexString(hashCode());
  }

  abstract VRDeviceStub newStub();

  public void onStart() {

  }

  public void onResume() {

  }

  public void onPause() {

  }

  public void onStop() {

  }

  public abstract Config setupConfig();

  public static class Config {
    public String manufacturerName;
    public String trackingSystemName;
    public String hardwareRevision;
    public String firmwareVersion;
    public String modelNumber;
    public int engineeringIdParamType;
    public boolean deviceProvidesBatteryStatus = false;
  }

  /**
   * Runs once per device: when a stub already exists, the first service and stub are kept and a
   * different service only produces a warning. Being synchronized, two concurrent registrations
   * cannot both create a stub.
   */
  final synchronized void init(VRDeviceService service) {
    if (mStub != null){
      if (mService != null && mService != service){
        Logger.Warning(getDeviceName() + " mService != service VRDeviceService @"
            + Integer.toHexString(mService.hashCode()) +
            "!= @"+ Integer.toHexString(service.hashCode()) );
      }
      return;
    }
    mService = service;
    mStub = newStub();
  }

  final VRDeviceService getService() {
    return mService;
  }

  /**
   * Logs a warning when called before init but still returns null, so every caller does its own
   * null check.
   */
  final VRDeviceStub getStub() {
    if (mStub == null){
      Logger.Warning(getDeviceName()  + " mStub is " + mStub);
      Logger.Log(3);
    }
    return mStub;
  }

  final void start() {
    if(getStub()!=null ) {
      mStub.start();
    }
  }

  /**
   * Also cancels the service decorator's volume timer task, so one started by a held volume button
   * does not outlive the stopped device.
   */
  final void stop() {
    if(getStub()!=null ) {
      mStub.stop();
    }
    if (mService != null) {
      mService.mDecorator.mVolumeModule.Cancel();
    }
  }

  /**
   * Disconnect the device
   */
  public final void disconnect() {
    this.isConnected = false;
    Logger.Log("DISCONNECT");
    this.stop();
  }

  /**
   * Connect the device
   */
  public final void connect() {
    // The flag is set before asking the service to connect, so internalConnect counts this device
    // as connected and starts it, provided it is registered, FOTA is not active and the host is
    // running.
    this.isConnected = true;
    Logger.Log("CONNECT");

    if (mService != null) {
      mService.connect();
    }
  }

  public final void updateAttribute(int attr) {
    if(getStub()!=null ) {
      mStub.NotifyPropertiesChanged(attr);
    }
  }

  public final void resetConfigure() {
    if(getStub()!=null ) {
      mStub.resetConfigure();
    }
  }

  // maps legacy device status bits onto setErrorState()
  public final void setDeviceErrorStatus(long deviceError) {
    // Each fault code has a matching restore code that clears the same state; for example
    // DeviceError_ChargeRestore sets ChargeFail to false. Matching uses equality, so a value that
    // combines several codes falls through to the warning.
    if (VRCORE.DeviceError_BatteryOverheat == deviceError) {
      setErrorState(VRCORE.DeviceErrorState_BatteryOverheat, true);
    } else if (VRCORE.DeviceError_BatteryOverheatRestore == deviceError) {
      setErrorState(VRCORE.DeviceErrorState_BatteryOverheat, false);
    } else if (VRCORE.DeviceError_BatteryOvervoltage == deviceError) {
      setErrorState(VRCORE.DeviceErrorState_BatteryOvervoltage, true);
    } else if (VRCORE.DeviceError_BatteryOvervoltageRestore == deviceError) {
      setErrorState(VRCORE.DeviceErrorState_BatteryOvervoltage, false);
    } else if (VRCORE.DeviceError_ChargeFail == deviceError) {
      setErrorState(VRCORE.DeviceErrorState_ChargeFail, true);
    } else if (VRCORE.DeviceError_ChargeRestore == deviceError) {
      setErrorState(VRCORE.DeviceErrorState_ChargeFail, false);
    } else if (VRCORE.DeviceError_DeviceConnectFail == deviceError) {
      setErrorState(VRCORE.DeviceErrorState_DeviceConnectFail, true);
    } else if (VRCORE.DeviceError_DeviceConnectRestore == deviceError) {
      setErrorState(VRCORE.DeviceErrorState_DeviceConnectFail, false);
    } else if (VRCORE.DeviceError_DeviceLostTracking == deviceError) {
      setErrorState(VRCORE.DeviceErrorState_DeviceLostTracking, true);
    } else if (VRCORE.DeviceError_DeviceLostTrackingRestore == deviceError) {
      setErrorState(VRCORE.DeviceErrorState_DeviceLostTracking, false);
    } else {
      Logger.Warning("Not support DeviceErrorStatus: "+deviceError );
    }
  }

  /**
   * Returns the stub's answer, or false when init has not created a stub.
   */
  public final boolean setErrorState(int type, boolean errorState) {
    if(getStub()!= null ) {
      return mStub.setErrorState(type, errorState);
    } else{
      return false;
    }
  }

  public final long getErrorStatus(){
    if(getStub() != null) {
      return mStub.getErrorStatus();
    }else {
      return 0;
    }
  }

  abstract void getConfigure(DeviceConfigure configure);

  /**
   * Default getters mark the error NotSupported and return a placeholder (false, -1 or null);
   * error must be non-null because setResult is always called on it.
   */
  public boolean getBoolean(int prop_name, AttributeError error) {
    error.setResult(AttributeError.NotSupported);
    return false;
  }

  public float getFloat(int prop_name, AttributeError error) {
    error.setResult(AttributeError.NotSupported);
    return -1;
  }

  public int getInt(int prop_name, AttributeError error) {
    error.setResult(AttributeError.NotSupported);
    return -1;
  }

  public long getLong(int prop_name, AttributeError error) {
    error.setResult(AttributeError.NotSupported);
    return -1;
  }

  public String getString(int prop_name, AttributeError error) {
    error.setResult(AttributeError.NotSupported);
    return null;
  }

  public float[][] getMatrix(int prop_name, AttributeError error){
    error.setResult(AttributeError.NotSupported);
    return null;
  }

  /**
   * Callback returning the driver's value for the given key.
   *
   * @param key parameter key
   * @return the value for the key, or null if not handled.
   */
  public String getParameters(String key) {
    return null;
  }

  /**
   * Callback that passes parameters to the driver.
   *
   * @param parameters parameters to apply
   */
  public void setParameters(String parameters) {

  }
}
