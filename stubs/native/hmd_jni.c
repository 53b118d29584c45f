/*
 * Stand-in for libhmd_jni, the phone HMD's native helper (not a rebuild): the pose thread's CPU
 * affinity. The mask is parsed from hex and applied with sched_setaffinity; each result is kept and
 * handed to the stand-in server, com.htc.vr.core.server.DeviceServer. An id that is not a thread
 * of this process is not touched.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <errno.h>
#include <sched.h>
#include <stdio.h>
#include <stdlib.h>
#include <unistd.h>

static unsigned long long poseMask;

JNIEXPORT void JNICALL Java_com_htc_vr_tools_phone_PhoneDevice_nativeInitPoseCpuAffinityMask(JNIEnv *env, jobject thiz, jstring mask) {
    const char *hex = (*env)->GetStringUTFChars(env, mask, NULL);
    poseMask = strtoull(hex, NULL, 16);
    (*env)->ReleaseStringUTFChars(env, mask, hex);
}

JNIEXPORT void JNICALL Java_com_htc_vr_tools_phone_PhoneDevice_nativeSetPoseCpuAffinity(JNIEnv *env, jobject thiz, jint tid) {
    cpu_set_t set;
    CPU_ZERO(&set);
    for (int cpu = 0; cpu < 64; cpu++) {
        if (poseMask & (1ULL << cpu)) {
            CPU_SET(cpu, &set);
        }
    }
    /* Under a JVM host the id may not be one of this process's threads: then no such thread. */
    char task[64];
    snprintf(task, sizeof(task), "/proc/self/task/%d", tid);
    int result = access(task, F_OK) != 0 ? -ESRCH
            : sched_setaffinity(tid, sizeof(set), &set) == 0 ? 0 : -errno;
    jclass server = (*env)->FindClass(env, "com/htc/vr/core/server/DeviceServer");
    if (server == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jmethodID method = (*env)->GetStaticMethodID(env, server, "onPoseCpuAffinity", "(IJI)V");
    (*env)->CallStaticVoidMethod(env, server, method, tid, (jlong) poseMask, result);
}
