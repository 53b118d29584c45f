/*
 * Mutable holder for three double components x, y and z, all zero when created.
 */
package com.htc.vr.sdk;

public class Vector {
    public double x;
    public double y;
    public double z;
}
