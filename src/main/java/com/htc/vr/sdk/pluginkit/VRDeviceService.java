/*
 * Abstract Android service that a driver extends to publish its devices to the host runtime.
 * onCreate prepares the native config, creates the API 1 object and the decorator, binds to the
 * host, and starts the native device server. Clients that bind get a stub that hands out the API 1
 * object. Bind and unbind calls are counted, so the first bind or a START action connects and the
 * last unbind disconnects. While FOTA is active, FotaConnector blocks these connect and disconnect
 * requests. Connecting starts each registered device whose isConnected flag is set, but only while
 * the host reports it is running.
 */
package com.htc.vr.sdk.pluginkit;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;
import android.widget.Toast;

import com.htc.vr.core.jni.NativeCoreConfig;
import com.htc.vr.core.nano.DevicePackageInfo;

import java.util.HashSet;
import java.util.Vector;

public abstract class VRDeviceService extends Service {
  private static final String TAG = "VRCORE_PluginKit";

  static {
    // Loaded when the class is initialized, before any instance or native call.
    System.loadLibrary("vrcore_device");
  }

  public static final String START = "vrcore.plugin.action.START";
  public static final String ACTION_FIRST_LAUNCH = "vrcore.pluginkit.action.ACTION_FIRST_LAUNCH";

  public static final String ACTION_FOTA = "vrcore.plugin.action.FOTA";

  VRDeviceDecorator mDecorator;

  private Binder mToken = new Binder();
  private Context mContext;
  private int refCount = 0;
  private VRDeviceService_api1 mServiceApi1;
  private FotaConnector mFotaConnector = new FotaConnector();

  /**
   * Gates connect and disconnect requests on the FOTA state.
   */
  private class FotaConnector {
    private boolean mFota = false;

    /**
     * While FOTA is active, both connect and disconnect requests are dropped, and ending FOTA does
     * not reconnect by itself; a later notifyConnect(true) is needed.
     */
    void notifyConnect(boolean connect) {
      if (mFota) {
        return;
      }

      if (connect) {
        internalConnect();
      } else {
        internalDisconnect();
      }
    }

    /**
     * Repeated values are ignored; entering FOTA disconnects all devices straight away.
     */
    void notifyFota(boolean fota) {
      if (mFota == fota) {
        return;
      }

      mFota = fota;
      if (mFota) {
        internalDisconnect();
      }
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Runs before the API object, decorator and native server are created.
    NativeCoreConfig.INSTANCE.prepare(this);

    mServiceApi1 = new VRDeviceService_api1(this);
    mDriverPkgInfo.packageName = getApplicationContext().getPackageName();
    mDriverPkgInfo.serviceName = getClass().getName();
    // Strips the package prefix: package a.b with service a.b.MyService gives ".MyService".
    String shortServiceName = mDriverPkgInfo.serviceName.replace(mDriverPkgInfo.packageName, "");
    Log.i("VR_VERSION", "(device) "+mDriverPkgInfo.packageName +"/"+shortServiceName+" version is 3.1.1");
    mDecorator = new VRDeviceDecorator(this);
    mDecorator.bind();

    NativeDeviceServer.start(this);

    mContext = getApplicationContext();
  }

  @Override
  public IBinder onBind(Intent intent) {
    Logger.Log("Intent: " + intent + " action:" + intent.getAction() + " must return this binder");
    // Shares onRebind's counting and connect logic, so the first bind and later rebinds are
    // treated alike.
    onRebind(intent);

    return mServiceStub;
  }

  @Override
  public void onRebind(Intent intent) {
    Logger.Log("Intent: " + intent + " action:" + intent.getAction());
    Logger.Log(mDriverPkgInfo.packageName +"/"+mDriverPkgInfo.serviceName+ ", refCount:" + refCount);

    // Trace: refCount 0 connects and becomes 1; a second plain bind only makes it 2, while a START
    // bind connects again regardless of the count.
    if (refCount == 0 || START.equals(intent.getAction())) {
      connect();
    }
    refCount++;

    if (ACTION_FOTA.equals(intent.getAction())) {
      Logger.Log("FOTA start");
      mFotaConnector.notifyFota(true);
    }
  }

  @Override
  public boolean onUnbind(Intent intent) {
    Logger.Log("Intent: " + intent + " action:" + intent.getAction());
    Logger.Log(mDriverPkgInfo.packageName +"/"+mDriverPkgInfo.serviceName + ", refCount:" + refCount);

    // Going from 1 to 0 asks for a disconnect, which is dropped if FOTA is still active at that
    // point.
    refCount--;

    if (refCount == 0 || START.equals(intent.getAction())) {
      mFotaConnector.notifyConnect(false);
    }

    if (ACTION_FOTA.equals(intent.getAction())) {
      Logger.Log("FOTA stop");
      mFotaConnector.notifyFota(false);
    }

    // Returning true makes the system call onRebind, rather than onBind, when clients bind again.
    return true;
  }

  @Override
  public void onDestroy() {
    Logger.Log();
    super.onDestroy();

    // Disconnects devices before the host is unbound; this is dropped while FOTA is active.
    mFotaConnector.notifyConnect(false);

    mDecorator.unbind();
    NativeDeviceServer.stop();
  }

  private HashSet<VRDevice> mDeviceSet = new HashSet<VRDevice>();

  private void internalConnect() {
    // isRunning is called twice here, and each call is a remote call to the host.
    Logger.Log("VR Server is " + (mDecorator.isRunning() ? "running" : "not run") + ".");
    if (!mDecorator.isRunning()) {
      return;
    }

    Logger.Log("mDeviceSet count: " + mDeviceSet.size());
    // Only devices marked connected are started; the rest wait for their own connect().
    for (VRDevice d : mDeviceSet) {
      Logger.Log("Device[" + d.getDeviceName() + "] isTrackedDeviceConnected:" + d.isConnected);
      if (d.isConnected) {
        d.start();
      }
    }

    Logger.Log("validateCameraRegistration for VRCameraDevice");
    mServiceApi1.validateCameraRegistration();
  }

  final void connect() {
    Logger.Log("connect");
    mFotaConnector.notifyConnect(true);
  }

  private void internalDisconnect() {
    Logger.Log();
    // Any exception ends the whole step, including the camera unregistration, and is only printed.
    try {
      for (VRDevice d : mDeviceSet) {
        Logger.Log("stop: " + d.getDeviceName());
        d.stop();
      }
      Logger.Log("unregisterCamera VRCameraDevice");
      VRCameraHandle handle = mServiceApi1.getRegisteredCameraHandle();
      unregisterCamera(handle);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void showErrorMessage(final String errorMessage) {
    Logger.Log(errorMessage);
    Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
  }



  DevicePackageInfo mDriverPkgInfo = new DevicePackageInfo();

  boolean SetButtonValue(int devId, int pressed, int button, long timestamp) {
    return mDecorator.SetButtonValue(devId, pressed, button, timestamp);
  }

  /**
   * Unlike buttons, analog values are sent only while the host reports it is running.
   */
  boolean SetAnalogValue(int devId, int channel, PointF axis, long timestamp) {
    if (mDecorator != null && mDecorator.isRunning()) {
      return mDecorator.SetAnalogValue(devId, channel, axis, timestamp);
    } else {
      return false;
    }
  }

  DevicePackageInfo getPackageInfo() {
    return mDriverPkgInfo;
  }

  public void action(String action) {
    Logger.Log("sp action is " + action);
    if (action == null) {
      return;
    }

    if (action.equals("tryLaunchHome")) {
      mDecorator.launchHome();
    }
  }

  void triggerProximity(boolean near) {
    Logger.Log("Trigger proximity: " + near);

    if (mDecorator != null) {
      mDecorator.triggerProximity(near);
    }
  }

  /**
   * Opens ChooseDofActivity after a 3000 ms delay; the result code indexes EnumDof.values(), so
   * code 0 gives the first constant and an out-of-range code throws. new Handler() needs a thread
   * that has a Looper.
   */
  protected void chooseDegreeOfFreedom(final ChooseDofCallback callback) {
    if (callback == null) {
      return;
    }
    final Intent startIntent = new Intent(this, ChooseDofActivity.class);
    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ResultReceiver receiver = new ResultReceiver(null) {

      @Override
      protected void onReceiveResult(int resultCode, Bundle resultData) {
        callback.onChose(ChooseDofCallback.EnumDof.values()[resultCode]);
      }
    };
    startIntent.putExtra(ChooseDofActivity.KEY_RESULT, receiver);
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        startActivity(startIntent);
      }
    }, 3000);
  }

  /**
   * Returns a copy, so callers can iterate while devices are registered or removed.
   */
  public final Vector<VRDevice> getDevices() {
    return new Vector<VRDevice>(mDeviceSet);
  }

  /**
   * The set ignores duplicates. The connect request that follows tries to start every connected
   * device, not just this one.
   */
  public void registerDevice(VRDevice device) {
    device.init(this);
    mDeviceSet.add(device);

    mFotaConnector.notifyConnect(true);
  }

  /**
   * Stops the device before removing it, so it is not left running unmanaged.
   */
  public void unregisterDevice(VRDevice device) {
    device.disconnect();
    mDeviceSet.remove(device);
  }

  public VRCameraHandle registerCamera(VRCameraInterface cameraInterface, VRCameraData cameraData) {
    Logger.Log("registerCamera cameraInterface : " + cameraInterface);
    return mServiceApi1.registerCamera(cameraInterface, cameraData);
  }

  public void unregisterCamera(VRCameraHandle handle) {
    mServiceApi1.unregisterCamera(handle);
  }

  /**
   * Clients binding to this service receive this stub; getApi hands out the API 1 object for 1 and
   * null for any other number.
   */
  private final IVRDeviceService.Stub mServiceStub = new IVRDeviceService.Stub() {
    @Override
    public int getMinApiVersion() throws RemoteException {
      Log.d(TAG, "[BC] IVRDeviceService::getMinApiVersion");
      return Constant.MIN_API_VERSION;
    }

    @Override
    public int getMaxApiVersion() throws RemoteException {
      Log.d(TAG, "[BC] IVRDeviceService::getMaxApiVersion");
      return Constant.MAX_API_VERSION;
    }

    @Override
    public IBinder getApi(int api) throws RemoteException {
      Logger.Log("get api version " + api);
      Log.d(TAG, "[BC] IVRDeviceService::getApi");
      if (api == 1) {
        return mServiceApi1;
      } else {
        return null;
      }
    }
  };
}
