package com.htc.vr.sdk.pluginkit;

import android.graphics.PointF;

/**
 * The render value for plugin, include RP features switch such as atw, singlebuffer etc.
 * It also include values RP features will used such as render over fill ratio.
 *
 */
public class RenderValue {

    public boolean singleBuffer = false;

    /**
     * Display the time interval of info between two frames.
     **/
    public int swapInterval = -1;

    /**
     * Render over size factor.
     * the size of render view will rescale to this value.
     */
    public float renderOverfillFactor = -1f;


    /**
     * atwThread is the only switch on by default. The integer fields below start at -1.
     */
    public boolean atwThread = true;
    public int maxMSBeforeVsync = -1;
    public int posePredictMS = -1;
    public int atwPredictMS = -1;

    /**
     * Adjust the amount of blur.
     **/
    public PointF boundaryBlurRadius;

    /**
     * Display skew correct factor.
     */
    public float displaySkewCorrectFactor = -1f;

    /**
     * Starts at -1 like the skew factor. boundaryBlurRadius has no default and stays null until it
     * is assigned.
     */
    public float displaySquashCorrectFactor = -1f;
}
