/*
 * Links the driver service to the host runtime service in another package, and forwards input and
 * control calls to it over Binder. bind starts the connection, and onServiceConnected checks that
 * API 1 is supported before storing the IVRDeviceHost_api1 proxy. It then applies the host's
 * logger flags, connects the driver service if the host reports it is running, and gives the
 * native device server a way to get a gRPC descriptor. If the host process dies while bound, the
 * death recipient binds again. Each forwarding method returns false or does nothing when no proxy
 * is stored, sends the serialized package info with the call, and turns a RemoteException into a
 * logged failure.
 */
package com.htc.vr.sdk.pluginkit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PointF;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.htc.vr.core.nano.DevicePackageInfo;
import com.htc.vr.core.nano.VRCORE;
import com.htc.vr.sdk.WVR;

import java.io.IOException;

public class VRDeviceDecorator {
  static final String SERVICE_PACKAGE_NAME = "com.htc.vr.core.server";
  private static final String SERVICE_CLASS_NAME = "com.htc.vr.core.server.DeviceHostService";
  protected final VRDeviceService mService;
  /**
   * Tells the host which driver is calling; filled in by the constructor from the app package and
   * service class name, then serialized again on every call.
   */
  private final DevicePackageInfo mDriverPkgInfo = new DevicePackageInfo();
  /**
   * Null until onServiceConnected passes the version check, and cleared by unbind and by binder
   * death. Methods copy it into a local first, so a clear between the null check and the call
   * cannot cause a NullPointerException.
   */
  private IVRDeviceHost_api1 mHostService;
  /**
   * True from a successful bindService until unbind or host death; it does not mean the proxy is
   * set yet.
   */
  private boolean mBound = false;
  VolumeModule mVolumeModule;

  /**
   * Runs when the host's binder dies and binds again, so the connection comes back after the host
   * restarts.
   */
  private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {

    @Override
    public void binderDied() {
      Logger.Warning("VR runtime died");

      // After unbind() the caller wants no host, so nothing is rebound.
      if (!mBound) {
        return;
      }
      // Must be cleared before bind(), which returns at once while mBound is true.
      mBound = false;
      mHostService = null;

      bind();

    }
  };

  /**
   * Creates the VolumeModule from the platform AudioManager, so volume buttons can change media
   * volume locally.
   */
  public VRDeviceDecorator(VRDeviceService service) {
    mService = service;
    Logger.Log("VRDeviceService@" + Integer.toHexString(mService.hashCode()));

    mDriverPkgInfo.packageName = mService.getApplicationInfo().packageName;
    mDriverPkgInfo.serviceName = mService.getClass().getName();
    AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
    mVolumeModule = new VolumeModule(audioManager,this);
  }

  public void unbind() {
    if (!mBound){
      return;
    }
    Logger.Log("unbind Device Host");
    // Only reached after a successful bind, because of the guard above.
    mService.unbindService(mServerConnection);
    mBound = false;
    mHostService = null;
  }

  public void bind() {
    if (mBound){
      return;
    }
    Intent intent = new Intent();
    intent.setClassName(SERVICE_PACKAGE_NAME,SERVICE_CLASS_NAME);
    Logger.Log(VRCORE.Logger_BC, "[BC] VRDeviceDecorator::bind "+SERVICE_CLASS_NAME);
    // BIND_AUTO_CREATE lets the system create the host service if it is not running; false means
    // the bind failed and bind() may be tried again.
    mBound = mService.bindService(intent, mServerConnection, Context.BIND_AUTO_CREATE);
    if (mBound == false) {
      Logger.Warning("Could not bind " + SERVICE_CLASS_NAME);
    } else {
      Logger.Log("wait " + SERVICE_CLASS_NAME + " connection.");
    }
  }

  /**
   * True only when a proxy exists and the host confirms it is running for this driver's package
   * info; a RemoteException also yields false.
   */
  public boolean isRunning() {
    IVRDeviceHost_api1 hostService = mHostService;
    if (hostService == null) {
      Logger.Log("VRDeviceService@" + Integer.toHexString(mService.hashCode()) + " mHostService is null"+", wait connection with "+SERVICE_PACKAGE_NAME+" mBound: " + mBound);
      return false;
    }
    try {
      Logger.Log(VRCORE.Logger_BC, "[BC] VRDeviceDecorator::isRunning, call IVRDeviceHost_api1 isRunning");
      boolean isRunning = hostService.isRunning(getDevicePackageInfo());
      if (!isRunning) {
        Logger.Log("VR Server is  not run.");
      }

      return isRunning;
    } catch (RemoteException e) {
      Logger.Error("Exception: " + e.getMessage());
      e.printStackTrace();
      return false;
    }
  }

  private void adjustMediaVolume(int devId, int pressed, int button, long timestamp) {
    // A press changes the volume one step, then starts the timer task for the held button; a
    // release cancels it. Any other pressed value leaves the volume alone.
    if (pressed == VRCORE.ButtonStatus_Pressed) {
      if (button == WVR.InputId_Alias1_Volume_Up) {
        Logger.Log(VRCORE.Logger_Button, "devId(" + devId + "), Volume button(" + button + ") pressed(" + pressed + "), Volume up (one/first time)");
        mVolumeModule.adjustStreamVolumeUp();
      } else if (button == WVR.InputId_Alias1_Volume_Down) {
        Logger.Log(VRCORE.Logger_Button, "devId(" + devId + "), Volume button(" + button + ") pressed(" + pressed + "), Volume down (one/first time)");
        mVolumeModule.adjustStreamVolumeDown();
      }

      mVolumeModule.StartTimerTask(devId, pressed, button, timestamp);

    } else if (pressed == VRCORE.ButtonStatus_Unpressed) {
      Logger.Log(VRCORE.Logger_Button, "devId(" + devId + "), Volume button(" + button + ") unpressed(" + pressed + "), Cancel volume task");
      mVolumeModule.Cancel();
    }
  }

  /**
   * Volume keys change local media volume and are still forwarded to the host like any other
   * button.
   */
  public boolean SetButtonValue(int devId, int pressed, int button, long timestamp) {
    if (mHostService == null) {
      Logger.Log("not connect to "+SERVICE_PACKAGE_NAME);
      return false;
    }
    switch (button) {
      case WVR.InputId_Alias1_Volume_Up:
      case WVR.InputId_Alias1_Volume_Down:
        adjustMediaVolume(devId, pressed, button, timestamp);
        break;
      default:
        break;
    }

    return sendButtonValue(devId, pressed, button, timestamp);
  }

  public boolean sendButtonValue(int devId, int pressed, int button, long timestamp) {
    IVRDeviceHost_api1 hostService = mHostService;
    if (hostService == null) {
      Logger.Log("not connect to "+SERVICE_PACKAGE_NAME);
      return false;
    }
    // When the host is not running, only the System button is still sent; note that isRunning
    // makes its own remote call for every button.
    if (!isRunning() && (button != WVR.InputId_Alias1_System)) {
      return false;
    }
    boolean isSend = false;
    Logger.Log(VRCORE.Logger_Button, "devId: " + devId + ", type: " + pressed + ", channel: " + button + ", ticks: " + timestamp);
    try {
      Logger.Log(VRCORE.Logger_BC, "[BC] VRDeviceDecorator::SetButtonValue, call IVRDeviceHost_api1 SetButtonValue");
      isSend = hostService.SetButtonValue(getDevicePackageInfo(), devId, pressed, button, timestamp);
    } catch (RemoteException e) {
      Logger.Error("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    return isSend;
  }

  /**
   * Does no isRunning check here; VRDeviceService.SetAnalogValue checks before calling. axis must
   * be non-null because the log line reads it.
   */
  public boolean SetAnalogValue(int devId, int channel, PointF axis, long timestamp) {

    IVRDeviceHost_api1 hostService = mHostService;
    if (hostService == null) {
      Logger.Log("not connect to "+SERVICE_PACKAGE_NAME);
      return false;
    }

    boolean isSend = false;
    Logger.Log(VRCORE.Logger_Axis, "SetAnalogValue, devId: " + devId + ", channel: " + channel + ", axis: (" + axis.x + ", " + axis.y + "), ticks: " + timestamp);
    try {
      Logger.Log(VRCORE.Logger_BC, "[BC] VRDeviceDecorator::SetAnalogValue, call IVRDeviceHost_api1 SetAnalogValue");
      isSend = hostService.SetAnalogValue(getDevicePackageInfo(), devId, channel, axis, timestamp);
    } catch (RemoteException e) {
      Logger.Error("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    return isSend;
  }

  public boolean launchHome() {
    IVRDeviceHost_api1 hostService = mHostService;
    if (hostService == null) {
      Logger.Log("not connect to "+SERVICE_PACKAGE_NAME);
      return false;
    }
    boolean isSend = false;
    try {
      Logger.Log(VRCORE.Logger_BC, "[BC] VRDeviceDecorator::launchHome, call IVRDeviceHost_api1 launchHome");
      isSend = hostService.launchHome(getDevicePackageInfo());
    } catch (RemoteException e) {
      Logger.Error("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    return isSend;
  }

  public void triggerProximity(boolean near) {
    IVRDeviceHost_api1 hostService = mHostService;
    if (hostService == null) {
      Logger.Log("not connect to "+SERVICE_PACKAGE_NAME);
      return;
    }
    try {
      Logger.Log(VRCORE.Logger_BC, "[BC] VRDeviceDecorator:triggerProximity, call IVRDeviceHost_api1 triggerProximity");
      hostService.triggerProximity(near);
    } catch (RemoteException e) {
      Logger.Error("Exception: " + e.getMessage());
      e.printStackTrace();
    }

  }

  /**
   * Sizes the array with getSerializedSize and writes the nano message into it; after an
   * IOException the error is logged and the array is still returned.
   */
  private byte[] getDevicePackageInfo() {
    byte[] data = new byte[mDriverPkgInfo.getSerializedSize()];
    try {
      mDriverPkgInfo.writeTo(CodedOutputByteBufferNano.newInstance(data));
    } catch (IOException e) {
      Logger.Error(e.toString());
    }
    return data;
  }

  private ServiceConnection mServerConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
      Logger.Log("VRDeviceService@" + Integer.toHexString(mService.hashCode()) + " connected " + className);
      IVRDeviceHostService host = IVRDeviceHostService.Stub.asInterface(service);
      try {
        // Linked before the version check, so the host's death is still seen when the check below
        // returns early.
        service.linkToDeath(mDeathRecipient, 0);


        Logger.Log(VRCORE.Logger_BC, "[BC] VRDeviceDecorator::onServiceConnected, call IVRDeviceHostService getApiVersion");
        int minapi = host.getMinApiVersion();
        int maxapi = host.getMaxApiVersion();
        // Only API 1 is spoken: min=1, max=3 is accepted, while min=2 returns early and leaves
        // mHostService null, so every later forward returns false.
        int operativeApi = 1;
        if (minapi > operativeApi || maxapi < operativeApi) {
          Logger.Warning(String.format("[%s] Api%d is not supported by the server: min=%d max=%d", mService.getPackageName(), operativeApi, minapi, maxapi));
          return;
        }

        IBinder hostService = host.getApi(1);

        mHostService = IVRDeviceHost_api1.Stub.asInterface(hostService);
        Logger.Log(VRCORE.Logger_BC, "[BC] VRDeviceDecorator::onServiceConnected, call IVRDeviceHostService MinAPi:"+minapi + ",MaxAPi:"+ maxapi + ",getApi=" +hostService );
        Logger.Log(VRCORE.Logger_BC, "[BC] VRDeviceDecorator::onServiceConnected, call IVRDeviceHost_api1 getDebugFlag");
        Logger.setFlag(mHostService.getLoggerFlag());

        // The driver service connects only when the host says it is running; otherwise it waits
        // for a later bind or START to call connect.
        if (isRunning()) {
          Logger.Log("connect to vr server");

          mService.connect();
        }
      } catch (RemoteException e) {
        // After a RemoteException the method goes on to install the native actions below, but the
        // unsupported-version return above skips them.
        Logger.Error("Exception: " + e.toString());
        e.printStackTrace();
      }

      // The native server gets its gRPC descriptor from the host on demand, or null without a host
      // or on RemoteException.
      NativeDeviceServer.setActions(new NativeDeviceServer.Actions() {
        @Override
        ParcelFileDescriptor makeGrpcConnection() {
          IVRDeviceHost_api1 hostService = mHostService;
          if (hostService == null) {
            Logger.Log("not connect to "+SERVICE_PACKAGE_NAME);
            return null;
          }
          try {
            Logger.Log(VRCORE.Logger_BC, "[BC] VRDeviceDecorator::makeGrpcConnection, call IVRDeviceHost_api1 makeGrpcConnection");
            return hostService.makeGrpcConnection();
          } catch (RemoteException e) {
            Logger.Error(e.toString());
            return null;
          }
        }
      });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      Logger.Log("VRDeviceService@" + Integer.toHexString(mService.hashCode()) + " disconnected " + name);
    }
  };
}
