/*
 * Plain holder of lens and eye geometry; -1 and null are the defaults before any assignment.
 */
package com.htc.vr.sdk.pluginkit;

import android.graphics.PointF;

public class LensValue {

    public float distanceEyeToLens = -1;
    public float distanceLensToScreen = -1;
    public float lensFocalLength = -1;
    public float ipd = -1;

    public PointF eyeCenterLeft = null;
    public PointF eyeCenterRight = null;

    public float fovHorizontal = -1;
    public float fovVertical = -1;
}
