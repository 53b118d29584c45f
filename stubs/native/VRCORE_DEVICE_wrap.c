/*
 * Stand-in for libVRCORE_DEVICE_wrap, the SWIG bindings of the runtime's native device library (not
 * a rebuild). Only the functions HmdSniffer reaches: DeviceExtension (new, Start, Stop, GetHmdPose,
 * delete) and InternalPose (new, delete, the getters of its vectors and quaternion). A started
 * DeviceExtension reads the pose that the stand-in server, com.htc.vr.core.server.DeviceServer,
 * last received from the HMD device, and fails when it has none.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

#define PREFIX(name) Java_com_htc_vr_sdk_pluginkit_swig_VRCORE_1DEVICEJNI_##name

typedef struct {
    double x, y, z;
} Vector;

typedef struct {
    double w, x, y, z;
} Quaternion;

typedef struct {
    Vector translation;
    Quaternion rotation;
    Vector linear_velocity, angular_velocity, linear_acceleration, angular_acceleration;
} InternalPose;

typedef struct {
    int started;
} DeviceExtension;

JNIEXPORT jlong JNICALL PREFIX(new_1DeviceExtension)(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) calloc(1, sizeof(DeviceExtension));
}

JNIEXPORT void JNICALL PREFIX(delete_1DeviceExtension)(JNIEnv *env, jclass cls, jlong ptr) {
    free((DeviceExtension *) (intptr_t) ptr);
}

JNIEXPORT void JNICALL PREFIX(DeviceExtension_1Start)(JNIEnv *env, jclass cls, jlong ptr, jobject self) {
    ((DeviceExtension *) (intptr_t) ptr)->started = 1;
}

JNIEXPORT void JNICALL PREFIX(DeviceExtension_1Stop)(JNIEnv *env, jclass cls, jlong ptr, jobject self) {
    ((DeviceExtension *) (intptr_t) ptr)->started = 0;
}

/* The server gives the pose as 19 doubles: translation, rotation (w x y z), linear velocity,
 * angular velocity, linear acceleration, angular acceleration; or null. */
JNIEXPORT jboolean JNICALL PREFIX(DeviceExtension_1GetHmdPose)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jlong posePtr, jobject pose) {
    InternalPose *out = (InternalPose *) (intptr_t) posePtr;
    if (!((DeviceExtension *) (intptr_t) ptr)->started || out == NULL) {
        return JNI_FALSE;
    }
    jclass server = (*env)->FindClass(env, "com/htc/vr/core/server/DeviceServer");
    jmethodID method = server ? (*env)->GetStaticMethodID(env, server, "hmdPose", "()[D") : NULL;
    jdoubleArray values = method ? (*env)->CallStaticObjectMethod(env, server, method) : NULL;
    if (values == NULL || (*env)->GetArrayLength(env, values) != 19) {
        return JNI_FALSE;
    }
    double v[19];
    (*env)->GetDoubleArrayRegion(env, values, 0, 19, v);
    out->translation = (Vector) {v[0], v[1], v[2]};
    out->rotation = (Quaternion) {v[3], v[4], v[5], v[6]};
    out->linear_velocity = (Vector) {v[7], v[8], v[9]};
    out->angular_velocity = (Vector) {v[10], v[11], v[12]};
    out->linear_acceleration = (Vector) {v[13], v[14], v[15]};
    out->angular_acceleration = (Vector) {v[16], v[17], v[18]};
    return JNI_TRUE;
}

JNIEXPORT jlong JNICALL PREFIX(new_1InternalPose)(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) calloc(1, sizeof(InternalPose));
}

JNIEXPORT void JNICALL PREFIX(delete_1InternalPose)(JNIEnv *env, jclass cls, jlong ptr) {
    free((InternalPose *) (intptr_t) ptr);
}

/* SWIG escapes each underscore of a name as _1. */
#define POSE_FIELD(name, field) \
    JNIEXPORT jlong JNICALL PREFIX(InternalPose_1##name##_1get)(JNIEnv *env, jclass cls, jlong ptr, jobject self) { \
        return (jlong) (intptr_t) &((InternalPose *) (intptr_t) ptr)->field; \
    }

POSE_FIELD(translation, translation)
POSE_FIELD(rotation, rotation)
POSE_FIELD(linear_1velocity, linear_velocity)
POSE_FIELD(angular_1velocity, angular_velocity)
POSE_FIELD(linear_1acceleration, linear_acceleration)
POSE_FIELD(angular_1acceleration, angular_acceleration)

#define GETTER(type, member) \
    JNIEXPORT jdouble JNICALL PREFIX(InternalPose_1##type##_1##member##_1get)(JNIEnv *env, jclass cls, jlong ptr, jobject self) { \
        return ((type *) (intptr_t) ptr)->member; \
    }

GETTER(Vector, x)
GETTER(Vector, y)
GETTER(Vector, z)
GETTER(Quaternion, w)
GETTER(Quaternion, x)
GETTER(Quaternion, y)
GETTER(Quaternion, z)
