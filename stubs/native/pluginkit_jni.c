/*
 * Stand-in for libpluginkit_jni, the native device-server bridge of the VR runtime (not a rebuild).
 * It hands everything that NativeDeviceServer and NativeDriverStub send to the stand-in server,
 * com.htc.vr.core.server.DeviceServer (stubs/java), and lets that server reach the driver's Java
 * callbacks the way the native side does.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <sys/socket.h>
#include <unistd.h>

#define SERVER "com/htc/vr/core/server/DeviceServer"
#define DEVICE_SERVER "com/htc/vr/sdk/pluginkit/NativeDeviceServer"

static jclass server;
static jclass deviceServer;

typedef struct {
    jobject stub; /* the NativeDriverStub */
} Driver;

static jclass global_class(JNIEnv *env, const char *name) {
    jclass local = (*env)->FindClass(env, name);
    if (local == NULL) {
        return NULL;
    }
    jclass global = (*env)->NewGlobalRef(env, local);
    (*env)->DeleteLocalRef(env, local);
    return global;
}

static jclass server_class(JNIEnv *env) {
    if (server == NULL) {
        server = global_class(env, SERVER);
    }
    return server;
}

static void to_server(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls = server_class(env);
    if (cls == NULL) {
        return;
    }
    jmethodID method = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (method == NULL) {
        return;
    }
    va_list args;
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, cls, method, args);
    va_end(args);
}

/* NativeDeviceServer */

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDeviceServer_nativeInit(JNIEnv *env, jclass cls) {
    deviceServer = (*env)->NewGlobalRef(env, cls);
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDeviceServer_nativeStart(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDeviceServer_nativeStop(JNIEnv *env, jclass cls) {
}

/* One end of a new socket pair goes to the caller, the other to the server, which may refuse it. */
JNIEXPORT jint JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDeviceServer_nativeMakeSocketConnection(JNIEnv *env, jclass cls) {
    int fds[2];
    if (socketpair(AF_UNIX, SOCK_STREAM, 0, fds) != 0) {
        return -1;
    }
    jclass srv = server_class(env);
    jmethodID accept = srv ? (*env)->GetStaticMethodID(env, srv, "onSocketConnection", "(I)Z") : NULL;
    if (accept == NULL || !(*env)->CallStaticBooleanMethod(env, srv, accept, fds[1])) {
        close(fds[0]);
        close(fds[1]);
        return -1;
    }
    return fds[0];
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDeviceServer_nativeClearCache(JNIEnv *env, jclass cls, jint reason) {
    to_server(env, "onClearCache", "(I)V", reason);
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDeviceServer_nativeUpdatePose(JNIEnv *env, jclass cls, jbyteArray bytes) {
    to_server(env, "onUpdatePose", "([B)V", bytes);
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDeviceServer_nativeUpdateButton(JNIEnv *env, jclass cls, jbyteArray bytes) {
    to_server(env, "onUpdateButton", "([B)V", bytes);
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDeviceServer_nativeUpdateButtonMask(JNIEnv *env, jclass cls, jbyteArray bytes) {
    to_server(env, "onUpdateButtonMask", "([B)V", bytes);
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDeviceServer_nativeUpdateAnalog(JNIEnv *env, jclass cls, jbyteArray bytes) {
    to_server(env, "onUpdateAnalog", "([B)V", bytes);
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDeviceServer_nativeUpdateHandMotion(JNIEnv *env, jclass cls, jbyteArray bytes, jint type) {
    to_server(env, "onUpdateHandMotion", "([BI)V", bytes, type);
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDeviceServer_nativeUpdateLoggerFlag(JNIEnv *env, jclass cls, jlong flag) {
    to_server(env, "onUpdateLoggerFlag", "(J)V", flag);
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDeviceServer_nativeUpdateVsync(JNIEnv *env, jclass cls, jlong vsync) {
    to_server(env, "onUpdateVsync", "(J)V", vsync);
}

/* NativeDriverStub: the handle is a Driver holding the Java stub. */

JNIEXPORT jlong JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDriverStub_nativeInit(JNIEnv *env, jobject thiz) {
    Driver *driver = calloc(1, sizeof(Driver));
    driver->stub = (*env)->NewGlobalRef(env, thiz);
    return (jlong) (intptr_t) driver;
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDriverStub_nativeEventStreamStart(JNIEnv *env, jobject thiz, jlong ref, jbyteArray config) {
    to_server(env, "onEventStreamStart", "(J[B)V", ref, config);
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDriverStub_nativeEventStreamStop(JNIEnv *env, jobject thiz, jlong ref) {
    to_server(env, "onEventStreamStop", "(J)V", ref);
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDriverStub_nativeUpdateConfigure(JNIEnv *env, jobject thiz, jlong ref, jbyteArray config) {
    to_server(env, "onUpdateConfigure", "(J[B)V", ref, config);
}

JNIEXPORT void JNICALL Java_com_htc_vr_sdk_pluginkit_NativeDriverStub_nativeSendEventToClient(JNIEnv *env, jobject thiz, jlong ref, jbyteArray event) {
    to_server(env, "onSendEventToClient", "(J[B)V", ref, event);
}

/* DeviceServer: the server's calls into the driver's Java side. */

static jmethodID stub_method(JNIEnv *env, Driver *driver, const char *name, const char *sig) {
    jclass cls = (*env)->GetObjectClass(env, driver->stub);
    jmethodID method = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    return method;
}

JNIEXPORT void JNICALL Java_com_htc_vr_core_server_DeviceServer_nativeSendEvent(JNIEnv *env, jclass cls, jlong ref, jbyteArray event) {
    Driver *driver = (Driver *) (intptr_t) ref;
    (*env)->CallVoidMethod(env, driver->stub, stub_method(env, driver, "onReceiveEvent", "([B)V"), event);
}

JNIEXPORT jbyteArray JNICALL Java_com_htc_vr_core_server_DeviceServer_nativeSendCallback(JNIEnv *env, jclass cls, jlong ref, jbyteArray request) {
    Driver *driver = (Driver *) (intptr_t) ref;
    return (*env)->CallObjectMethod(env, driver->stub, stub_method(env, driver, "onReceiveCallback", "([B)[B"), request);
}

JNIEXPORT void JNICALL Java_com_htc_vr_core_server_DeviceServer_nativeCompleteEvents(JNIEnv *env, jclass cls, jlong ref, jint code, jstring message) {
    Driver *driver = (Driver *) (intptr_t) ref;
    (*env)->CallVoidMethod(env, driver->stub, stub_method(env, driver, "onEventComplete", "(ILjava/lang/String;)V"), code, message);
}

/* The native side's calls into NativeDeviceServer's Java entry points. */

JNIEXPORT jint JNICALL Java_com_htc_vr_core_server_DeviceServer_nativeMakeConnection(JNIEnv *env, jclass cls) {
    jmethodID method = (*env)->GetStaticMethodID(env, deviceServer, "makeConnection", "()I");
    return (*env)->CallStaticIntMethod(env, deviceServer, method);
}

JNIEXPORT jint JNICALL Java_com_htc_vr_core_server_DeviceServer_nativeLaunchServer(JNIEnv *env, jclass cls, jstring pkg) {
    jmethodID method = (*env)->GetStaticMethodID(env, deviceServer, "launchServer", "(Ljava/lang/String;)I");
    return (*env)->CallStaticIntMethod(env, deviceServer, method, pkg);
}

JNIEXPORT void JNICALL Java_com_htc_vr_core_server_DeviceServer_nativeShutdownServer(JNIEnv *env, jclass cls, jstring pkg) {
    jmethodID method = (*env)->GetStaticMethodID(env, deviceServer, "shutdownServer", "(Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, deviceServer, method, pkg);
}

/* A socket pair for the stand-in host's connections: both ends, or null on failure. */
JNIEXPORT jintArray JNICALL Java_com_htc_vr_core_server_DeviceServer_nativeSocketPair(JNIEnv *env, jclass cls) {
    int fds[2];
    if (socketpair(AF_UNIX, SOCK_STREAM, 0, fds) != 0) {
        return NULL;
    }
    jintArray result = (*env)->NewIntArray(env, 2);
    (*env)->SetIntArrayRegion(env, result, 0, 2, fds);
    return result;
}
