/*
 * Mutable holder for an integer result code that starts at SUCCESS (0). NotSupported and Unknown
 * are the other predefined codes.
 */
package com.htc.vr.sdk.pluginkit;

public class AttributeError {
    public static final int NotSupported = 7;
    public static final int SUCCESS = 0;
    public static final int Unknown = 4;
    private int errorCode = 0;

    public void setResult(int error) {
        this.errorCode = error;
    }

    public int getResult() {
        return this.errorCode;
    }
}
