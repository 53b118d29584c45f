/*
 * Connects one plugin device (an HMD, a controller or an external tracker) to the native driver.
 * Each constructor builds the shared DeviceConfigure, an event observer and a request observer,
 * and wraps the two observers in a NativeDriverStub. Start, stop, configuration refresh, display
 * refresh and client events are posted as messages to one handler thread, so native calls run in
 * the order they were posted. Pose, analog, touch, button and hand-motion input goes straight to
 * NativeDeviceServer, and it is gated on mConfig.id, which stays -1 until the observer reports an
 * attach. Button input passes through an optional fake-input module, a virtual d-pad and a legacy
 * channel remap chosen by the foreground app version, and it keeps a pressed/touched bitmask that
 * is sent with every button update.
 */
package com.htc.vr.sdk.pluginkit;

import android.net.Uri;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.htc.vr.core.Utils;
import com.htc.vr.core.VRIrrelevantSetting;
import com.htc.vr.core.nano.AnalogConfigure;
import com.htc.vr.core.nano.ControllerConfigure;
import com.htc.vr.core.nano.ControllerRoleMetadata;
import com.htc.vr.core.nano.DataDirectAnalog;
import com.htc.vr.core.nano.DataDirectButton;
import com.htc.vr.core.nano.DataDirectButtonMask;
import com.htc.vr.core.nano.DataDirectPose;
import com.htc.vr.core.nano.DeviceConfigure;
import com.htc.vr.core.nano.DevicePackageInfo;
import com.htc.vr.core.nano.HandMotion;
import com.htc.vr.core.nano.PointF;
import com.htc.vr.core.nano.Pose;
import com.htc.vr.core.nano.VRCORE;
import com.htc.vr.core.nano.VRDriverEvent;
import com.htc.vr.core.nano.VREvent;
import com.htc.vr.core.nano.VREvent_Data;
import com.htc.vr.core.nano.VREvent_DeviceError;
import com.htc.vr.core.nano.VREvent_Ipd;
import com.htc.vr.core.nano.VREvent_Reserved;
import com.htc.vr.sdk.WVR;

import java.io.File;

class VRDeviceStub {

    /**
     * The wrapped device supplies the name, configuration and service. Each constructor assigns it
     * before construct(), because construct() reads its name.
     */
    private final VRDevice mDevice;
    /**
     * Created after construct() by each constructor. The handler null-checks it for config updates
     * and client events, but the start and stop cases call it directly.
     */
    private NativeDriverStub mNativeStub = null;
    /**
     * Created only in start(). The analog, touch and press setters read its mInputId without a
     * null check, so start() must run before any of them.
     */
    private TwoDimentionComponent m2DComponent;
    
    // device data
    private final DeviceConfigure mConfig = new DeviceConfigure();

    // event observer
    private EventObserver mEventObserver;
    private RequestObserver mRequestObserver;
    /**
     * Collects the bits set through setErrorState; the combined status, not a single type, is what
     * reaches the client.
     */
    private DeviceErrorBitmask mErrorBitmask = new DeviceErrorBitmask();

    // event handler
    private Handler mHandler;
    /**
     * Runs mHandler's looper, so every EVENT_ message is handled on this one thread in the order
     * it was posted.
     */
    private HandlerThread mHandlerThread;
    /**
     * Message codes dispatched by the Handler.Callback installed in construct().
     */
    private final static int EVENT_START = 1;
    private final static int EVENT_STOP = 2;
    private final static int EVENT_UPDATE_CONFIG = 3;
    private final static int EVENT_NOTIFY_CLIENT = 4;
    private final static int EVENT_UPDATE_DISPLAY = 5;
    /**
     * Foreground app versions at or below this value get the legacy input-channel remapping in
     * SetAnalogValue and SetButtonValue.
     */
    private final static int NOTSUPPORT_APP_VERSION = 2099001;

    // flyover
    final Flyover mFlyover = new Flyover();
    /**
     * Registered as a flyover listener in construct(). It receives every accepted pose, and its
     * counter is stopped in stop().
     */
    private final VerificationTester mVTester = new VerificationTester();

    // fake input module
    private FakeInputModule mFakeInput = null;
    /**
     * Built only by the HMD constructor; it is null for controllers and external trackers.
     */
    final Compensation compensation;
    /**
     * Holds the value returned by the device's setupConfig(). start() uses it to set up the
     * virtual d-pad, and it stays null for external trackers.
     */
    private TrackedDevice.Config mDeviceConfig  = null;
    /**
     * Created fresh in start() and set to null in stop(). SetButtonValue drops every update while
     * it is null.
     */
    private ButtonMask mButtonMask;
    /**
     * The last touch state seen on the virtual d-pad's input. SetAnalogValue passes it to
     * setupAnalogAxis.
     */
    private boolean mIsDeviceTouched = false;

    // hmd data
    private boolean mIsFirstPose = true;

    // device property
    private FileObserver mFileObserver;
    /**
     * Watches the per-package software IPD setting. It is registered on attach and unregistered in
     * stop(), and only the HMD constructor creates it.
     */
    private VRIrrelevantSettingContentObserver mObserver = null;
    private int mDirtyAppVersion = 0;
    /**
     * False selects the legacy remapping of trigger and thumbstick channels. It is updated only by
     * setForegroundAppVersion.
     */
    private boolean mDirtyAppSupportInputMapping = false;
    /**
     * Created lazily by the first role update or the first listener registration; the getters
     * return defaults while it is null.
     */
    private ControllerRole controllerRole = null;

    /**
     * construct() runs first because it fills mConfig and creates the handler thread. The
     * observers built afterwards take mConfig and mFlyover, and the file observer needs the device
     * service to already be available.
     */
    public VRDeviceStub(HmdDevice device, DevicePackageInfo packageInfo) {
        mDevice = device;
        construct(packageInfo);

        Logger.Log("device:" + device.getDeviceName() + "[" + mConfig.id + "]");
        mEventObserver = new TrackedDeviceEventObserver(device);
        initEventObserver();
        mRequestObserver = new RequestObserver(device, mConfig, mFlyover);
        mNativeStub = new NativeDriverStub(mEventObserver, mRequestObserver);
        compensation = new Compensation();

        mFileObserver = createPropertyFileObserver(packageInfo);
        mDeviceConfig = new TrackedDevice.Config();
        mDeviceConfig = device.setupConfig();

        // Appending the package name gives each device package its own IPD setting URI to observe.
        Uri ipdURI = Uri.parse(VRIrrelevantSetting.SoftwareIPD.URI + "/" + mConfig.packageInfo.packageName);
        mObserver = new VRIrrelevantSettingContentObserver(new Handler(), mDevice, ipdURI);

        // The listener answers only the display-parameter key and returns null for any other key;
        // setArgument ignores its input.
        mFlyover.registerListener(new ArgumentListener() {
            @Override
            public void setArgument(String arg) {

            }

            @Override
            public String getArgument(String arg) {
                String result = null;
                switch (arg) {
                    case "wavevr-display-parameter-less-218":
                        result = DisplayProgress.getParameters(arg);
                        Logger.Log(arg + " = " + result);
                        break;
                }
                return result;
            }
        });
    }

    /**
     * Unlike the HMD path, a controller gets no compensation, no property-file observer and no IPD
     * content observer.
     */
    public VRDeviceStub(ControllerDevice device, DevicePackageInfo packageInfo) {
        mDevice = device;
        construct(packageInfo);

        Logger.Log("device:" + device.getDeviceName() + "[" + mConfig.id + "]");
        mEventObserver = new ControllerEventObserver(device);
        initEventObserver();
        mRequestObserver = new ControllerDeviceRequestObserver(device, mConfig, mFlyover);
        mNativeStub = new NativeDriverStub(mEventObserver, mRequestObserver);
        compensation = null;

        mDeviceConfig = new TrackedDevice.Config();
        mDeviceConfig = device.setupConfig();
    }

    /**
     * An external tracker uses the base observers and leaves mDeviceConfig null, so start() skips
     * the virtual d-pad setup.
     */
    public VRDeviceStub(ExternalTracker device, DevicePackageInfo packageInfo) {
        mDevice = device;
        construct(packageInfo);

        Logger.Log("device:" + device.getDeviceName() + "[" + mConfig.id + "]");
        mEventObserver = new EventObserver(device);
        initEventObserver();
        mRequestObserver = new RequestObserver(device, mConfig, mFlyover);
        mNativeStub = new NativeDriverStub(mEventObserver, mRequestObserver);
        compensation = null;
    }


    /**
     * Fills the fixed parts of mConfig, with id -1 meaning not attached, and starts the handler
     * thread. Failures are logged rather than thrown, and the verification tester is registered as
     * a flyover listener either way.
     */
    void construct(DevicePackageInfo packageInfo) {
        try {
            mConfig.versionCode = BuildConfig.VERSION_CODE;
            mConfig.id = -1;
            mConfig.name = mDevice.getDeviceName();
            mConfig.dataDirectAddress = NativeDeviceServer.getDataDirectAddress();
            mConfig.packageInfo = packageInfo;
            mHandlerThread = new HandlerThread("NativeDriverThread");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper(), new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    Logger.Log(mConfig.name + "[" + mConfig.id + "] Enter event = " + msg.what);
                    try {
                        // Every case catches Throwable, so a failing native call does not kill the
                        // thread. Unknown codes return before the "Leave" log.
                        switch(msg.what) {
                            case EVENT_START:
                                // The device configuration is read just before Start, so native
                                // code starts with current values rather than those captured at
                                // construction.
                                mDevice.getConfigure(mConfig);
                                mNativeStub.Start(mConfig);
                                Logger.Log(mConfig.name + "[" + mConfig.id + "] Start device done");
                                break;
                            case EVENT_STOP:
                                mNativeStub.Stop();
                                Logger.Log(mConfig.name + "[" + mConfig.id + "] Stop device done.");
                                break;
                            case EVENT_UPDATE_CONFIG:
                                mDevice.getConfigure(mConfig);
                                if(mNativeStub != null) {
                                    mNativeStub.updateConfigure(mConfig);
                                }
                                break;
                            // Only the local mConfig is refreshed here; unlike
                            // EVENT_UPDATE_CONFIG, nothing is pushed to native code.
                            case EVENT_UPDATE_DISPLAY:
                                mDevice.getConfigure(mConfig);
                                break;
                            case EVENT_NOTIFY_CLIENT:
                                // Messages whose obj is not a VREvent are dropped without a log.
                                if(mNativeStub != null && msg.obj instanceof VREvent) {
                                    VREvent event = (VREvent)msg.obj;
                                    mNativeStub.sendEventToClient(event);
                                }
                                break;
                            default:
                                return true;
                        }
                        Logger.Log(mConfig.name + "[" + mConfig.id + "] Leave event = " + msg.what);
                    } catch(Throwable e) {
                        Logger.Error("[" + mConfig.name + "] " + e.getMessage());
                        e.printStackTrace();
                    }
                    return true;
                }
            });
        } catch(Throwable e) {
            Logger.Error("[" + mConfig.name + "] " + e.getMessage());
            e.printStackTrace();
        }
        mFlyover.registerListener(mVTester);
    }

    /**
     * The controller argument only guards against null; the module is built from
     * mConfig.controller's support masks. Axis callbacks are discarded, and button callbacks go
     * straight to SetButtonValue, skipping the support checks and the fake module itself.
     */
    void setupFakeInput(ControllerConfigure controller) {
        if(controller == null) {
            return;
        }
        mFakeInput = new FakeInputModule(
                mConfig.controller.supportedButton,
                mConfig.controller.supportedTouch,
                mConfig.controller.supportedAnalog);
        mFakeInput.setUpdateFunction(new FakeInputModule.UpdateFunction() {

            @Override
            public void setAxisValue(int channel, PointF position, long monotimeNs) {
            }

            @Override
            public void setButtonValue(int type, int channel, long monotimeNs) {
                VRDeviceStub.this.SetButtonValue(type, channel, monotimeNs);
            }
        });
    }


    /*package*/ void initEventObserver() {
        // On detach, the id is set to -1 and the fake input is dropped before stop(), so input
        // arriving afterwards is rejected. On attach, the id becomes the reported index, fake
        // input is rebuilt, the native cache for that index is cleared and the IPD observer
        // starts. Role metadata updates the controller role; other event types are ignored.
        try {
            mEventObserver.setEventListener(new VREventListenter(){

                @Override
                public void onEvent(VRDriverEvent event) {
                    switch(event.eventType) {
                        case VRCORE.VREvent_TrackedDeviceDetached: // client disconnected
                            mConfig.id = -1;
                            mFakeInput = null;
                            stop();
                            break;
                        case VRCORE.VREvent_TrackedDeviceAttached: // client connected
                            mConfig.id = event.trackedDeviceIndex;
                            setupFakeInput(mConfig.controller);
                            NativeDeviceServer.clearCache(mConfig.id);
                            if(mObserver!= null) {
                                mObserver.registerContentObserver();
                            }
                            break;
                        case VRCORE.DriverEvent_ControllerRoleMetadataUpdate: // controller role changed
                            ControllerRoleMetadata data = event.getControllerRoleMetadata();
                            setControllerRole(data.controllerRole, data.defaultController);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError() {
                    Convert.dumpDeviceConfig(mConfig, 256L);
                }
            });
        } catch(Exception e) {
            Logger.Error("[" + mConfig.name + "] " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 while the device is detached.
     */
    int getDeviceId() {
        return mConfig.id;
    }

    /**
     * The start message is only queued; native Start runs later on the handler thread, after this
     * method has returned.
     */
    public void start() {
        Logger.Log("device:" + mConfig.name + "[" + mConfig.id + "] mNativeStub:" + mNativeStub);

        // An empty mask means buttons held before an earlier stop() are not reported as still
        // pressed.
        mButtonMask = new ButtonMask();
        Message msg = mHandler.obtainMessage();
        msg.what = EVENT_START;
        mHandler.sendMessage(msg);

        m2DComponent = new TwoDimentionComponent();
        // The d-pad's support must be set before setupComponent picks its axis.
        if (mDeviceConfig != null) m2DComponent.isSupportVirtualDpad(!mDeviceConfig.disableVirtualDpad);
        if (mDeviceConfig != null) m2DComponent.setupComponent(mDeviceConfig);

        if(mFileObserver != null) mFileObserver.startWatching();
    }

    /**
     * Stop is queued the same way as start. Clearing the mask makes later button updates drop, and
     * resetting mIsFirstPose makes the next session send pose-ready again.
     */
    public void stop() {
        Logger.Log("device:" + mConfig.name + "[" + mConfig.id + "] mNativeStub:" + mNativeStub);
        if(mVTester != null) {
            mVTester.stopCounter();
        }
        Message msg = mHandler.obtainMessage();
        msg.what = EVENT_STOP;
        mHandler.sendMessage(msg);

        mButtonMask = null;
        mIsFirstPose = true;
        if(mFileObserver != null) mFileObserver.stopWatching();
        if(mObserver != null) mObserver.unregisterContentObserver();
    }

    /**
     * Poses are rejected while detached. Otherwise the pose, timestamp and caller's index are
     * passed through unchanged to the native server.
     */
    public void setTrackedPose(Pose pose, long monotimeNs, long index) {
        if(mConfig.id < 0) {
            Logger.Error("device:" + mConfig.name + " is disconnect");
            return;
        }
        Logger.pose("device:" + mConfig.name + "[" + mConfig.id + "] [" + monotimeNs + "]", pose);
        if(mVTester != null) {
            mVTester.performance(pose);
        }
        DataDirectPose directData = new DataDirectPose();
        directData.deviceId = mConfig.id;
        directData.monotimeNs = monotimeNs;
        directData.pose = pose;
        directData.index = index;
        NativeDeviceServer.updatePose(directData);

        // The pose-ready event is sent once per start/stop cycle, after the first pose has been
        // pushed. The flag is cleared first, so a stop() during the send resets it for good.
        if(mIsFirstPose) {
            mIsFirstPose = false;
            notifyPoseReady();
        }
    }


    /**
     * Linear search that returns the first entry whose inputId matches, or null when none does.
     */
    private AnalogConfigure getAnalogConfigure(AnalogConfigure[] analogTypes, int InputId) {
        Logger.Log(VRCORE.Logger_Axis, "device:" + mConfig.name + "analog channel: " + InputId);
        for(AnalogConfigure channel : analogTypes) {
            Logger.Log(VRCORE.Logger_Axis, "element: " + channel);
            if(channel.inputId == InputId) return channel;
        }
        return null;
    }

    /**
     * An analog value must pass four checks in order: attached, support bit set, an
     * AnalogConfigure entry present, and a type of 1D or 2D. The d-pad then sees the original id,
     * and the legacy remap runs last. For example, with a legacy app and a device that lacks
     * touchpad analog support, a thumbstick value goes out on the touchpad channel.
     */
    public void SetAnalogValue(int InputId, PointF position, long monotimeNs) {
        if(mConfig.id < 0) {
            Logger.Error("device:" + mConfig.name + " is disconnect");
            return;
        }
        if(!Utils.getValueBoolean(mConfig.controller.supportedAnalog, InputId)) {
            Logger.Warning(mConfig.name + " is not support analog channel [" + InputId + "]" );
            return;
        }
        AnalogConfigure analogType = getAnalogConfigure(mConfig.controller.analog, InputId);
        if(analogType  == null) {
            Logger.Warning(mConfig.name + " undefine channel [" +InputId+"] analog type");
            return;
        }
        if(analogType.type != WVR.AnalogType_1D && analogType.type != WVR.AnalogType_2D) {
            Logger.Warning(mConfig.name + " channel [" +InputId+"] analog type unknow, analogType="+analogType.type);
            return;
        }
        
        // use for virtual d-pad
        if (InputId == m2DComponent.mInputId) {
            m2DComponent.setupAnalogAxis(position, mIsDeviceTouched);
        }
        // The remap only applies when the device does not itself support touchpad analog, so two
        // real channels are never merged.
        if (!mDirtyAppSupportInputMapping && InputId == WVR.InputId_Alias1_Thumbstick) {
            if (!Utils.getValueBoolean(mConfig.controller.supportedAnalog, WVR.InputId_Alias1_Touchpad)) {
                InputId = WVR.InputId_Alias1_Touchpad;
                Logger.Log("foreground app version is " + mDirtyAppVersion + ", conver InputId_18 to InputId_16");
            }
        }
        SetAxisValue(InputId, position,monotimeNs);
    }

    /**
     * Sends the value with no support check or remap; callers have done both already.
     */
    private void SetAxisValue(int InputId, PointF position, long monotimeNs) {
        Logger.Log(VRCORE.Logger_Axis, "device:" + mConfig.name + "analog channel: " + InputId + " (" + position.x + ", " + position.y + ")");
        if(mConfig.id < 0) {
            Logger.Error("device:" + mConfig.name + " is disconnect");
            return;
        }

        DataDirectAnalog directData = new DataDirectAnalog();
        directData.deviceId = mConfig.id;
        directData.monotimeNs = monotimeNs;
        directData.channel = InputId;
        directData.axis = position;
        NativeDeviceServer.updateAnalog(directData);
    }

    /**
     * The fake module gets the first chance. Only when it is absent or returns false does the
     * touch go to SetButtonValue as a real button event.
     */
    public void SetTouchValue(int type, int InputId, long monotimeNs) {
        if(mConfig.id < 0) {
            Logger.Error("device:" + mConfig.name + " is disconnect");
            return;
        }
        if(!Utils.getValueBoolean(mConfig.controller.supportedTouch, InputId)) {
            Logger.Warning(mConfig.name + " is not support touch channel [" + InputId + "]" );
            return;
        }

        Logger.Log(VRCORE.Logger_Button, "type: " + type + ", channel: " + InputId + ", ticks: " + monotimeNs);
        if(mFakeInput == null || !mFakeInput.setTouchValue(type, InputId, monotimeNs)) {
            SetButtonValue(type, InputId, monotimeNs);
        }
        // use for virtual d-pad
        if (InputId == m2DComponent.mInputId) {
            mIsDeviceTouched = m2DComponent.isDeviceTouched(type);
            // set swipe event
            if (!mIsDeviceTouched) sendEventToClient(m2DComponent.setSwipeEvent(InputId, mDirtyAppSupportInputMapping));
        }
    }

    /**
     * Presses are checked against supportedButton. On the d-pad input, a press that resolves to a
     * virtual button is sent as touched then pressed, and a release as unpressed then untouched,
     * so the touch always brackets the press. Each pair goes both to the native server and to the
     * device service.
     */
    void SetPressValue(int type, int InputId, long monotimeNs) {
        if(mConfig.id < 0) {
            Logger.Error("device:" + mConfig.name + " is disconnect");
            return;
        }
        if(!Utils.getValueBoolean(mConfig.controller.supportedButton, InputId)) {
            Logger.Warning(mConfig.name + " is not support button channel [" + InputId + "]" );
            return;
        }

        // use for virtual d-pad
        if (InputId == m2DComponent.mInputId) {
            // set virtual dpad pressed
            if (m2DComponent.setBtnPressedByPosition(type, InputId)) {
                SetButtonValue( VRCORE.ButtonStatus_Touched, m2DComponent.mPresVirBtn, monotimeNs);
                SetButtonValue(type, m2DComponent.mPresVirBtn, monotimeNs);

                // Without a service, the virtual button reaches only the native server.
                if(mDevice.getService() != null) {
                    mDevice.getService().SetButtonValue(mConfig.id, VRCORE.ButtonStatus_Touched, m2DComponent.mPresVirBtn, monotimeNs);
                    mDevice.getService().SetButtonValue(mConfig.id, type, m2DComponent.mPresVirBtn, monotimeNs);
                }
            }
            // set virtual dpad unpressed
            if (m2DComponent.isBtnUnpressed(type)) {
                SetButtonValue(type, m2DComponent.mPresVirBtn, monotimeNs);
                SetButtonValue(VRCORE.ButtonStatus_Untouched, m2DComponent.mPresVirBtn, monotimeNs);

                if(mDevice.getService() != null) {
                    mDevice.getService().SetButtonValue(mConfig.id, VRCORE.ButtonStatus_Untouched, m2DComponent.mPresVirBtn, monotimeNs);
                    mDevice.getService().SetButtonValue(mConfig.id, type, m2DComponent.mPresVirBtn, monotimeNs);
                }
            }
        }

        // The physical channel is still reported after any virtual d-pad button.
        if(mFakeInput == null || !mFakeInput.setPressValue(type, InputId, monotimeNs)) {
            SetButtonValue(type, InputId, monotimeNs);
        }
    }

    /**
     * @param type:
     *            200 pressed down / 201 pressed up /
     *            202 touched start / 203 touched stop
     */
    private void SetButtonValue(int type, int InputId, long monotimeNs) {
        // The HMD's system button is never forwarded.
        if(mConfig.common.deviceType == VRCORE.DeviceType_HMD) {
            if(InputId == WVR.InputId_Alias1_System) {
                Logger.Log("device id: " + mConfig.id + ", channel: " + InputId + ",HMD system button needn\u2019t send to server");
                return;
            }
        }
        // In legacy mode, trigger always becomes the digital trigger. Thumbstick becomes touchpad
        // only when the device has no touchpad button, mirroring the analog remap.
        if (!mDirtyAppSupportInputMapping) {
            if(InputId == WVR.InputId_Alias1_Trigger) {
                InputId = WVR.InputId_Alias1_Digital_Trigger;
                Logger.Log("foreground app version is " + mDirtyAppVersion + ", conver InputId_17 to InputId_9");
            } else if(InputId == WVR.InputId_Alias1_Thumbstick) {
                if (!Utils.getValueBoolean(mConfig.controller.supportedButton, WVR.InputId_Alias1_Touchpad)) {
                    InputId = WVR.InputId_Alias1_Touchpad;
                    Logger.Log("foreground app version is " + mDirtyAppVersion + ", conver InputId_18 to InputId_16");
                }
            }
        }

        Logger.Log(VRCORE.Logger_Button, "type: " + type + ", channel: " + InputId + ", ticks: " + monotimeNs);
        
        DataDirectButton directBtnData = new DataDirectButton();
        directBtnData.deviceId = mConfig.id;
        directBtnData.monotimeNs = monotimeNs;
        directBtnData.channel = InputId;
        directBtnData.type = type;

        // A null mask means start() has not run or stop() has, and the update is dropped.
        if(mButtonMask == null) {
            Logger.Error("device:" + mConfig.name + " is disconnect");
            return;
        }
        // The mask is updated with the remapped channel, so its bits match the channel sent in the
        // button data.
        mButtonMask.update(InputId, type);

        DataDirectButtonMask directMaskData = new DataDirectButtonMask();
        directMaskData.deviceId = mConfig.id;
        directMaskData.monotimeNs = monotimeNs;
        directMaskData.buttonPressed = mButtonMask.mButtonPressed;
        directMaskData.buttonTouched = mButtonMask.mButtonTouched;

        if(mConfig.id < 0) {
            Logger.Error("device:" + mConfig.name + " is disconnect");
            return;
        }

         NativeDeviceServer.updateButton(directBtnData);
         NativeDeviceServer.updateButtonMask(directMaskData);
    }

    /**
     * This is a function for developer to set support virtual dpad
     * @param enable support virtual dpad
     */
    public void setVirtualDpadSupport(boolean enable) {
        // Does nothing before start(), because start() creates the component; start() also
        // overrides this from mDeviceConfig when that is set.
        if(m2DComponent != null) m2DComponent.isSupportVirtualDpad(enable);
    }

    /**
     * Notifies the client about a changed property.
     *
     * @param propertyId
     */
    public void NotifyPropertiesChanged(int propertyId) {
        // The battery, charge, temperature and percentage attributes become client events. An IPD
        // change refreshes only the local config on the handler thread, and every other id is
        // ignored.
        VREvent event = new VREvent();
        switch (propertyId) {
            case VRCORE.Attr_BatteryStatus_Int32:
                event.eventType = VRCORE.VRCoreEvent_BatteryStatus_Update;
                sendEventToClient(event);
                break;
            case VRCORE.Attr_ChargeStatus_Int32:
                event.eventType = VRCORE.VRCoreEvent_ChargeStatus_Update;
                sendEventToClient(event);
                break;
            case VRCORE.Attr_BatteryTemperatureStatus_Int32:
                event.eventType = VRCORE.VRCoreEvent_BatteryTemperatureStatus_Update;
                sendEventToClient(event);
                break;
            case VRCORE.Attr_DeviceBatteryPercentage_Float:
                event.eventType = VRCORE.VRCoreEvent_BatteryPercentage_Update;
                sendEventToClient(event);
                break;
            case VRCORE.Attr_UserIpdMeters_Float:
                Message msg = mHandler.obtainMessage();
                msg.what = EVENT_UPDATE_DISPLAY;
                mHandler.sendMessage(msg);
                break;
            default:
        }
    }

    /*package*/ void updateRecenterResult(boolean isSuccess, boolean isCompleted) {
        // The completed flag picks one pair of event codes and the success flag picks within that
        // pair, giving four distinct codes.
        VREvent event = new VREvent();
        if(isCompleted) {
            if(isSuccess) {
                event.eventType = 30012;
            }
            else {
                event.eventType = 30013;
            }
        } else {
            if(isSuccess) {
                event.eventType = 30010;
            }
            else {
                event.eventType = 30011;
            }
        }
        sendEventToClient(event);
    }

    /**
     * Sends loading while not ready and loading-done once ready.
     */
    public void updateTrackingModeReady(boolean isReady) {
        VREvent event = new VREvent();
        if(!isReady) {
            event.eventType = VRCORE.VRCoreEvent_TrackingModeLoading;
        } else {
            event.eventType = VRCORE.VRCoreEvent_TrackingModeLoadingDone;
        }
        sendEventToClient(event);
    }

    /**
     * A zero timestamp is replaced with System.nanoTime() on the caller's own HandMotion object
     * before it is sent.
     */
    public void setHandMotion(HandMotion motion) {
        if(mConfig.id < 0) {
            Logger.Error("device:" + mConfig.name + " is disconnect");
            return;
        }
        if(motion.timestamp == 0) {
            motion.timestamp = System.nanoTime();
        }
        NativeDeviceServer.updateHandMotion(motion, mConfig.id);
    }

    /**
     * Unlike the other setters, vsync is forwarded even while the device is detached.
     */
    public void setVsync(long vsyncTimeNs) {
        NativeDeviceServer.updateVsync(vsyncTimeNs);
    }

    /**
     * Only HMDs send the IPD event. Other device types are logged and ignored, and errors raised
     * while queuing are caught here.
     */
    public void setPhysicalIpd(float ipdMeters, float gapBetweenPanels) {
        Logger.Log("(ipd, gap) => (" + ipdMeters + ", " + gapBetweenPanels + ")");
        if(mConfig.id < 0) {
            Logger.Error("device:" + mConfig.name + " is disconnect");
            return;
        }
        if(mConfig.common.deviceType == VRCORE.DeviceType_HMD) {
            VREvent event = new VREvent();
            event.eventType = VRCORE.VREvent_IpdChanged;
            event.data = new VREvent_Data();
            VREvent_Ipd ipdEvent = new VREvent_Ipd();
            ipdEvent.ipdMeters = ipdMeters;
            ipdEvent.gapBetweenPanels = gapBetweenPanels;
            event.data.setIpd(ipdEvent);
            try {
                sendEventToClient(event);
            }
            catch(Exception e) {
                Logger.Error("Failed... : " + e.getMessage());
            }
        } else {
            Logger.Error(mConfig.name + " is not HMD Device, device class is " + mConfig.common.deviceType);
        }
    }

    /**
     * Rejects the event when detached, null or missing a positive eventType. It stamps index, name
     * and time on the caller's thread; only the native send runs on the handler thread.
     */
    private void sendEventToClient(VREvent event) {
        if(mConfig.id < 0) {
            Logger.Error("device:" + mConfig.name + " is disconnect");
            return;
        }
        if(event == null) {
            Logger.Error("VREvent is null");
            return;
        }
        if(event.eventType <= 0) {
            Logger.Error("Didn't have event type");
            return;
        }
        event.trackedDeviceIndex = mConfig.id;
        event.name = mConfig.name;
        event.monotimeNs = System.nanoTime();
        Logger.Log(VRCORE.Logger_Event, "device:" + mConfig.name + "[" + mConfig.id + "] event: " + event.eventType);
        Message msg = mHandler.obtainMessage();
        msg.what = EVENT_NOTIFY_CLIENT;
        msg.obj = event;
        mHandler.sendMessage(msg);
    }

    /**
     * Asynchronous: the configuration is re-read and pushed to native code later, on the handler
     * thread.
     */
    public void resetConfigure() {
        Logger.Log("device:" + mConfig.name + "[" + mConfig.id + "] update all configure");
        Message msg = mHandler.obtainMessage();
        msg.what = EVENT_UPDATE_CONFIG;
        mHandler.sendMessage(msg);
    }

    /**
     * This function is for developer to set device error, error state!
     * @param errorType
     * @param isSet
     */
    public boolean setErrorState(int errorType, boolean isSet) {
        // When the bitmask rejects the change, it returns false and sends no event. Otherwise the
        // event carries the full combined status.
        if(!mErrorBitmask.setErrorState(errorType, isSet)) return false;
        VREvent event = new VREvent();
        event.eventType = VRCORE.VRCoreEvent_DeviceErrorStatus_Update;
        event.data = new VREvent_Data();
        VREvent_DeviceError e = new VREvent_DeviceError();
        e.errorType = mErrorBitmask.getDeviceErrorStatus();
        event.data.setDeviceError(e);
        sendEventToClient(event);
        return true;
    }

    public int getErrorStatus() {
        return mErrorBitmask.getErrorState();
    }

    /**
     * Called once per start/stop cycle from setTrackedPose.
     */
    private void notifyPoseReady() {
        Logger.Log("device:" + mConfig.name + "[" + mConfig.id + "] pose is ready.");
        VREvent event = new VREvent();
        event.eventType = VRCORE.VRCoreEvent_DevicePoseReady;
        sendEventToClient(event);
    }

    public void setDeviceConfigure(Object config) {
       mVTester.setDeviceConfigure(config);
    }

    /**
     * The trigger state is carried as reserved0: 1 when triggered, 0 otherwise.
     */
    void triggerProximity(boolean isTriggered) {
        Logger.Log("device:" + mConfig.name + "[" + mConfig.id + "] trigger: " + isTriggered);
        VREvent event = new VREvent();
        event.eventType = VRCORE.VRCoreEvent_Proximity;
        event.data = new VREvent_Data();
        VREvent_Reserved data = new VREvent_Reserved();
        data.reserved0 = isTriggered ? 1L : 0L;
        event.data.setReserved(data);
        sendEventToClient(event);
    }

    /**
     * Creates a "display" directory under the service's files directory if needed and watches it
     * for create, modify and delete. A change to any name containing user_config.properties queues
     * resetConfigure().
     */
    private FileObserver createPropertyFileObserver(DevicePackageInfo packageInfo) {
        String filePath = mDevice.getService().getFilesDir().getPath();
        File file = new File(filePath, "display");
        if(!file.exists()) file.mkdir();

        return new FileObserver(file.getAbsolutePath(), FileObserver.MODIFY | FileObserver.CREATE | FileObserver.DELETE) {
            @Override
            public void onEvent(int event, String path) {
                // path is null for events about the watched directory itself, and those are
                // ignored.
                if(path == null) return;
                if(path.contains("user_config.properties")) {
                    switch (event) {
                        case FileObserver.CREATE:
                            Logger.Log("CREATE: user_config.properties file");
                            resetConfigure();
                            break;
                        case FileObserver.DELETE:
                            Logger.Log("DELETE: user_config.properties file");
                            resetConfigure();
                            break;
                        case FileObserver.MODIFY:
                            Logger.Log("MODIFY: user_config.properties file");
                            resetConfigure();
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * One bit per input channel in each long. For example, a press on channel 3 sets 0x8 in
     * mButtonPressed, and an unpress on channel 3 clears it; touch events work the same way on
     * mButtonTouched.
     */
    private class ButtonMask {
        public long mButtonPressed = 0;
        public long mButtonTouched = 0;

        public void update(int channel, int type) {
            long mask = 0x1L << channel;
            switch (type) {
                case VRCORE.ButtonStatus_Pressed: // pressed down
                    mButtonPressed |= mask;
                    break;
                case VRCORE.ButtonStatus_Unpressed: // pressed up
                    mButtonPressed &= ~mask;
                    break;
                case VRCORE.ButtonStatus_Touched: // touched start
                    mButtonTouched |= mask;
                    break;
                case VRCORE.ButtonStatus_Untouched: // touched stop
                    mButtonTouched &= ~mask;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Crossing the legacy threshold while connected sends an empty mask, so buttons held under the
     * old channel mapping are released. It is skipped while disconnected.
     */
    void setForegroundAppVersion(int appVersion) {
        // Only versions strictly above the threshold support input mapping; a version equal to the
        // threshold stays legacy.
        boolean supportInputMapping = false;
        if (appVersion > NOTSUPPORT_APP_VERSION) supportInputMapping = true;

        if (supportInputMapping != mDirtyAppSupportInputMapping && mConfig.id >= 0) {
            // Replacing the local mask keeps its bits in step with the all-zero mask sent to
            // native code.
            mButtonMask = new ButtonMask();
            DataDirectButtonMask directMaskData = new DataDirectButtonMask();
            directMaskData.deviceId = mConfig.id;
            directMaskData.monotimeNs = System.nanoTime();
            NativeDeviceServer.updateButtonMask(directMaskData);
            Logger.Log("app version changed clear button mask");
        }
        // The version and flag are stored even when detached, so the next button and analog
        // updates use the new mapping.
        mDirtyAppVersion = appVersion;
        mDirtyAppSupportInputMapping = supportInputMapping;
    }

    /**
     * The role object is created on first use, so role updates arriving before any listener is set
     * are kept.
     */
    private void setControllerRole(int controllerRole, int defaultController) {
        if (this.controllerRole == null) this.controllerRole = new ControllerRole();
        this.controllerRole.updateControllerRole(controllerRole, defaultController);
    }

    public void setControllerRoleListener(ControllerRoleListener listener) {
        if (this.controllerRole == null) this.controllerRole = new ControllerRole();
        this.controllerRole.setControllerRoleListener(listener);
    }

    /**
     * Returns -1 until the first role update or listener registration.
     */
    public int getControllerRole() {
        if (this.controllerRole == null) return -1;
        return this.controllerRole.getControllerRole();
    }

    /**
     * Returns false until a role object exists.
     */
    public boolean isDominantHand() {
        if (this.controllerRole == null) return false;
        return this.controllerRole.isDominantHand();
    }
}
