/*
 * Answers callback requests arriving on a device stream by asking a VRDevice for the requested
 * value and writing the result and an error code into the same request object, which is returned
 * as the reply. Parameter requests can first be rewritten, blocked or answered by the stub's
 * compensation object. Backdoor requests go to a Flyover instead of the device. The configuration
 * only supplies the device name and id for log messages.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.nano.DeviceCallbackRequest;
import com.htc.vr.core.nano.DeviceConfigure;
import com.htc.vr.core.nano.MatrixData;
import com.htc.vr.core.nano.VRCORE;

/**
 * One observer serves one device; onNext handles each request synchronously.
 */
class RequestObserver implements NativeDriverStub.StreamObserver<DeviceCallbackRequest, DeviceCallbackRequest> {
	private VRDevice mDevice = null;
	/**
	 * Only name and id are read here, for logging.
	 */
	protected DeviceConfigure mConfig = null;
	private final Flyover mFlyover;

	public RequestObserver(VRDevice dev, DeviceConfigure config, final Flyover flyover) {
		mDevice = dev;
		mConfig = config;
		mFlyover = flyover;
	}

	@Override
	public void onError(int status, String errorMessage) {
		Logger.Error("dev: " + mConfig.name + "[" + mConfig.id + "] onError Failed: " + errorMessage);
	}

	@Override
	public void onCompleted() {
		Logger.Log("dev: " + mConfig.name + "[" + mConfig.id + "]");
	}

	@Override
	public DeviceCallbackRequest onNext(DeviceCallbackRequest request) {
		Logger.Log("dev: " + mConfig.name + "[" + mConfig.id + "] Callback type: " + request.requestType);
		try {
			switch (request.requestType) {
				case VRCORE.CallbackType_GetStringProperty: {
					AttributeError error = new AttributeError();
					String data = mDevice.getString(request.getArgsInt(), error);
					// A successful lookup that yields null data is reported as NotSupported. Any
					// failure passes on the device's own error code.
					if (error.getResult() == AttributeError.SUCCESS) {
						if (data != null) {
							request.setStringData(data);
							request.error =  error.getResult();
						} else {
							// Bad Request
							request.error = AttributeError.NotSupported;
						}
					} else {
						request.error = error.getResult();
					}
					break;
				}
				case VRCORE.CallbackType_GetIntProperty: {
					AttributeError error = new AttributeError();
					int data = mDevice.getInt(request.getArgsInt(), error);
					if (error.getResult() == AttributeError.SUCCESS) {
						// On failure the reply still carries -1 as data; the error field holds the
						// real code.
						request.setIntData(data);
					} else {
						request.setIntData(-1);
					}
					request.error = error.getResult();
					break;
				}
				case VRCORE.CallbackType_GetFloatProperty: {
					AttributeError error = new AttributeError();
					float data = mDevice.getFloat(request.getArgsInt(), error);
					if (error.getResult() == AttributeError.SUCCESS) {
						request.setFloatData(data);
					} else {
						request.setFloatData(-1.0f);
					}
					request.error = error.getResult();
					break;
				}
				case VRCORE.CallbackType_GetLongProperty: {
					AttributeError error = new AttributeError();
					long data = mDevice.getLong(request.getArgsInt(), error);
					if (error.getResult() == AttributeError.SUCCESS) {
						request.setLongData(data);
					} else {
						request.setLongData(-1);
					}
					request.error = error.getResult();
					break;
				}
				case VRCORE.CallbackType_GetBoolProperty: {
					AttributeError error = new AttributeError();
					boolean data = mDevice.getBoolean(request.getArgsInt(), error);
					if (error.getResult() == AttributeError.SUCCESS) {
						// On failure no boolean data is set, only the error code.
						request.setBoolData(data);
					}
					request.error = error.getResult();
					break;
				}
				case VRCORE.CallbackType_GetMatrix34Property: {
					AttributeError error = new AttributeError();
					float[][] data = mDevice.getMatrix(request.getArgsInt(), error);
					if (error.getResult() == AttributeError.SUCCESS) {
						// Only a 4-row matrix is packed, and size counts only rows of length 4.
						// Rows of lengths 4, 4, 3 and 4 give 12, not 16, so the request is
						// answered NotSupported.
						if (data != null && data.length == 4) {
							int size = 0;
							for (int i = 0; i < data.length; i++) {
								if (data[i].length == 4) {
									size += data[i].length;
								}
							}	
							if (size != 16) {
								// Bad Request
								request.error = AttributeError.NotSupported;
								break;
							}

							MatrixData matrixData = new MatrixData();
							matrixData.data = new float[size];
							// Packs row-major: the element at row y, column x goes to index y*4+x,
							// so row 2, column 1 lands at 9.
							for (int y = 0; y < 4; y++) {
								for (int x = 0; x < 4; x++) {
									int index = (y * 4 + x); 
									if (index >= size) break;
									matrixData.data[index] = data[y][x]; 
								}
							}
							request.setMatrixData(matrixData);
							request.error = error.getResult();
						}
					} else {
						request.error = error.getResult();
					}
					break;
				}
				case VRCORE.CallbackType_GetDeviceError: {
					// Reading the error status is always reported as SUCCESS, with the status as
					// long data.
					long status = mDevice.getErrorStatus();
					Logger.Log("GetDeviceError : [" + mDevice.getDeviceName() + "] get error status [" + status + "]");
					request.setLongData(status);
					request.error = AttributeError.SUCCESS;
					break;
				}
				case VRCORE.CallbackType_SetParameters: {
					String params = request.getArgsString();
					Logger.Log("SetParameters : [" + mDevice.getDeviceName() + "] set string [" + params + "].");
					// An argument such as "clientVersion=N" sets the foreground app version to N.
					// A non-numeric N throws and makes the reply null.
					if (params.startsWith("clientVersion=")) {
						String[] s = params.split("=");
						mDevice.getStub().setForegroundAppVersion(Integer.valueOf(s[1]));
					}
					// Compensation processes the raw argument string again. A null result means
					// the parameter is not forwarded to the device.
					if (mDevice.getStub().compensation != null) {
						params = mDevice.getStub().compensation.process(request.getArgsString());
						if(params == null) {
							break;	// the compensation blocks this parameter
						}
					}
					mDevice.setParameters(params);
					break;
				}
				case VRCORE.CallbackType_GetParameters: {
					String value = null;
					// A value from compensation takes precedence; the device is asked only when
					// compensation is absent or returns null.
					if (mDevice.getStub().compensation != null) {
						value = mDevice.getStub().compensation.get(request.getArgsString());
					}
					if (value == null) {
						value = mDevice.getParameters(request.getArgsString());
					}
					if (value != null) {
						request.setStringData(value);
						request.error = AttributeError.SUCCESS;
					} else {
						Logger.Error("[" + mDevice.getDeviceName() + "] GetParameter return null !");
						request.error = AttributeError.NotSupported;
					}
					// Requests for "svr_config" are answered without logging.
					if (!request.getArgsString().equals("svr_config")) {
						Logger.Log("GetParameters: [" + mDevice.getDeviceName() + "] set string [" + request
								.getArgsString() + "] and get string [" + value + "].");
					}
					break;
				}
				case VRCORE.CallbackType_SetBackdoor:
					Logger.Log("SetArgument : [" + mDevice.getDeviceName() + "] set string [" + request
							.getArgsString() + "].");
					// The request's error field is left as received.
					mFlyover.setArgument(request.getArgsString());
					break;
				case VRCORE.CallbackType_GetBackdoor: {
					final String result = mFlyover.getArgument(request.getArgsString());
					if (result != null) {
						request.setStringData(result);
						request.error = AttributeError.SUCCESS;
					} else {
						Logger.Error("[" + mDevice.getDeviceName() + "] GetArgument return null !");
						request.error = AttributeError.NotSupported;
					}

					Logger.Log("GetArgument: [" + mDevice.getDeviceName() + "] in=[" + request.getArgsString
							() + "] and out=[" + result + "].");
					break;
				}
				// Quit requests are returned unchanged.
				case VRCORE.CallbackType_Quit:
					break;
				default:
					Logger.Warning("dev: " + mConfig.name + "[" + mConfig.id + "] Unknow Callback type: " + request
							.requestType);
					break;
			}
		} catch (Exception e) {
			// After the stack trace is printed, the null return replaces the reply.
			e.printStackTrace();
			return null;
		}
		return request;
	}
}
