/*
 * Mutable holder for a quaternion's w, x, y and z as doubles, all zero when new.
 */
package com.htc.vr.sdk;

public class Quaternion {
    public double w;
    public double x;
    public double y;
    public double z;
}
