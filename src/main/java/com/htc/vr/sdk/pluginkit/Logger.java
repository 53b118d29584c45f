/*
 * Writes tagged log lines, prefixing each with the caller's file, method and line taken from a
 * fresh stack trace. Output for a given feature is gated by sFlag, a bit mask in which each
 * Logger_ constant of VRCORE selects bit 1 << id. These constants are gathered by reflection into
 * sFields when the class loads; setFlag replaces the mask and getFlag tests it. The untagged Log,
 * Warning, Error and verbose calls are not gated.
 */
package com.htc.vr.sdk.pluginkit;

import android.util.Log;

import com.htc.vr.core.nano.Pose;
import com.htc.vr.core.nano.VRCORE;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

class Logger {

    static final String TAG = "VRCORE_PluginKit";

    /**
     * Bit mask of enabled features; it starts at zero, so gated output stays silent until a mask
     * is set.
     */
    static long sFlag;
    /**
     * Maps each Logger_ constant name to its int value; GetName searches it in reverse to label
     * log lines.
     */
    private static final Map<String, Integer> sFields =
            getIntFields(VRCORE.class.getDeclaredFields(), "Logger_");

    static void verbose(String msg) {
        // Index 0 of the trace is this method, so index 1 is the caller whose location is printed.
        StackTraceElement stack = new Exception().getStackTrace()[1];
        Log.v(TAG, stack.getFileName() + ":" + stack.getMethodName()
                + "(" + stack.getLineNumber() +")" + " " + msg);
    }

    static void pose(String title, Pose pose) {
        // Skipped entirely unless the Logger_Pose bit is set; each of the four parts is logged
        // only when present, with three decimals.
        if (!getFlag(VRCORE.Logger_Pose)) return;

        if (pose.translation != null) {
            String msg = String.format(" (%.3f, %.3f, %.3f)",
                    pose.translation.x,pose.translation.y,pose.translation.z);
            Log.d(TAG, "[" + GetName(VRCORE.Logger_Pose) + "] " + title + " translation (x, y, z): " + msg);
        }

        if (pose.quaternion != null) {
            String msg = String.format(" (%.3f, %.3f, %.3f, %.3f)",
                    pose.quaternion.w,pose.quaternion.x,pose.quaternion.y,pose.quaternion.z);
            Log.d(TAG, "[" + GetName(VRCORE.Logger_Pose) + "] " + title + " rotation (w, x, y, z): " + msg);
        }

        if (pose.linearVelocity != null) {
            String msg = String.format(" (%.3f, %.3f, %.3f)",
                    pose.linearVelocity.x,pose.linearVelocity.y,pose.linearVelocity.z);
            Log.d(TAG, "[" + GetName(VRCORE.Logger_Pose) + "] " + title + " L  velocity (x, y, z): " + msg);
        }

        if (pose.angularVelocity != null) {
            String msg = String.format(" (%.3f, %.3f, %.3f)",
                    pose.angularVelocity.x,pose.angularVelocity.y,pose.angularVelocity.z);
            Log.d(TAG, "[" + GetName(VRCORE.Logger_Pose) + "] " + title + " A  velocity (x, y, z): " + msg);
        }
    }

    static void Log(int feature, String msg) {
        if (!getFlag(feature)) return;
        StackTraceElement stack = new Exception().getStackTrace()[1];
        Log.d(TAG, "[" + GetName(feature) + "] " + stack.getFileName() + ":" + stack.getMethodName()
                + "(" + stack.getLineNumber() +")" + " " + msg);
    }

    /**
     * Linear reverse lookup from id to constant name. If two constants share a value, whichever
     * the map yields first wins, and an unmatched id gives "Unknow".
     */
    private static String GetName(int id) {
        for (String key : sFields.keySet()) {
            if (sFields.get(key) == id) {
                return key;
            }
        }
        return "Unknow";
    }

    /**
     * True only when the id's bit is set; for example id 3 gives mask 8, so sFlag 0b1010 passes
     * and 0b0010 does not.
     */
    private static boolean getFlag(int id) {
        long flag = setMaskFromId(id);
        return (sFlag & flag) == flag;
    }

    /**
     * Replaces the whole mask rather than adding to it. When the Logger_Enable bit is in the new
     * value, the bits of every collected constant are ORed in, and each enabled name is then
     * logged.
     */
    static void setFlag(long flag) {
        Log("setFlag (" + flag + ")");
        sFlag = flag;
        if (getFlag(VRCORE.Logger_Enable)) {
            Log("Enable all logger");
            for (int value : sFields.values()) {
                sFlag |= setMaskFromId(value);
            }
        }
        for (String key : sFields.keySet()) {
            if (getFlag(sFields.get(key))) {
                Log(String.format("%-20s Enabled", key));
            }
        }
    }

    private static Map<String, Integer> getIntFields(Field[] fields, String filter) {
        Map<String, Integer> IntFields = new HashMap<>();

        for (Field field : fields) {
            // Accepts a field that is static or final and of primitive int type. The filter keeps
            // only names with the given prefix, and a null filter keeps all of them.
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) != 0 && int.class == field.getType()) {
                try {
                    if (filter != null) {
                        if (field.getName().startsWith(filter)) {
                            IntFields.put(field.getName(), field.getInt(null));
                        }
                    } else {
                        IntFields.put(field.getName(), field.getInt(null));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return IntFields;
    }

    public static void Log() {
        StackTraceElement stack = new Exception().getStackTrace()[1];
        Log.d(TAG, stack.getFileName() + ":" + stack.getMethodName()
                + "(" + stack.getLineNumber() +")" + " " );
    }

    public static void Warning(String msg) {
        StackTraceElement stack = new Exception().getStackTrace()[1];
        Log.w(TAG, stack.getFileName() + ":" + stack.getMethodName()
                + "(" + stack.getLineNumber() +")" + " " + msg);
    }

    public static void Error(String msg) {
        StackTraceElement stack = new Exception().getStackTrace()[1];
        Log.e(TAG, stack.getFileName() + ":" + stack.getMethodName()
                + "(" + stack.getLineNumber() +")" + " " + msg);
    }

    public static void Log(String msg) {
        StackTraceElement stack = new Exception().getStackTrace()[1];
        Log.i(TAG, stack.getFileName() + ":" + stack.getMethodName()
                + "(" + stack.getLineNumber() +")" + " " + msg);
    }

    public static void Log(int line) {
        StackTraceElement[] stacks = new Exception().getStackTrace();
        int len = stacks.length;

        // the loop reads up to index line, which must stay inside the trace
        if (line >= len) line = len - 1;

        Log.d(TAG, "+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        for (int i = 1; i < line + 1; i++) {
            StackTraceElement stack = new Exception().getStackTrace()[i];
            Log.d(TAG, stack.getFileName() + ":" + stack.getMethodName()
                    + "(" + stack.getLineNumber() + ")");
        }
        Log.d(TAG, "----------------------------------------------------------------");
    }

    public static void Stack() {
        int len = new Exception().getStackTrace().length;
        int n = 1;
        Log.d(TAG, "+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        // Starts at 1 to leave this method out and prints every remaining frame down to the bottom
        // of the trace.
        for (int i = n; i < len; i++) {
            StackTraceElement stack = new Exception().getStackTrace()[i];
            Log.d(TAG, stack.getFileName() + ":" + stack.getMethodName()
                    + "(" + stack.getLineNumber() + ")" );
        }
        Log.d(TAG, "----------------------------------------------------------------");
    }

    private static int setMaskFromId(int id) {
        return 1 << (id);
    }
}
