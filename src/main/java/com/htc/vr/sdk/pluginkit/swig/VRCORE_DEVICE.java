/*
 * Declares an empty public class in the SWIG binding package.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class VRCORE_DEVICE {
}
