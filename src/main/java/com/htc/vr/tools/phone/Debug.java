/*
 * Writes debug log lines under a fixed tag, each prefixed by the caller's file, method and line
 * number. These come from element 1 of a fresh exception's stack trace, since element 0 is the Log
 * method itself.
 */
package com.htc.vr.tools.phone;

class Debug {
    private static final String TAG = "VRCORE_HMD";

    public static void Log() {
        StackTraceElement cal = new Exception().getStackTrace()[1];
        String stamp = cal.getFileName() + ":" + cal.getMethodName() + "(" + cal.getLineNumber() + ") ";
        android.util.Log.d(TAG, stamp);
    }

    public static void Log(String string) {
        StackTraceElement cal = new Exception().getStackTrace()[1];
        String stamp = cal.getFileName() + ":" + cal.getMethodName() + "(" + cal.getLineNumber() + ") " + string;
        android.util.Log.d(TAG, stamp);
    }

}
