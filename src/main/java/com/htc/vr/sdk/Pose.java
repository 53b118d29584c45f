package com.htc.vr.sdk;

/**
 * A tracked pose: rotation, position and their first and second derivatives.
 */
public class Pose {
    public Quaternion rotation = new Quaternion();
    public Vector translation = new Vector();
    public Vector linearVelocity = new Vector();
    public Vector angularVelocity = new Vector();
    public Vector linearAcceleration = new Vector();
    public Vector angularAcceleration = new Vector();
}
