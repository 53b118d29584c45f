/*
 * Shared integer constants. The minimum and maximum API version are both 1.
 */
package com.htc.vr.sdk.pluginkit;

public class Constant {
    public static final int MAX_API_VERSION = 1;
    public static final int MIN_API_VERSION = 1;
    public static final int USE_SERVICE_API = 1;
}
