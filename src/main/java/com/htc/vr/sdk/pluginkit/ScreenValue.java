package com.htc.vr.sdk.pluginkit;

/**
 * The screen value for plugin, include screen info for specified hmd. RP will use this data to
 * generate right output frame.
 *
 */
public class ScreenValue {
    /**
     * Display width.
     */
    public int width = -1;

    /**
     * Display height.
     */
    public int height = -1;

    /**
     * Display physical width.
     * Default unit is millimeter.
     */
    public float physicalWidth = -1f;

    /**
     * Display physical heigth.
     * Default unit is millimeter.
     */
    public float physicalHeight = -1f;

    /**
     * Display refresh rate.
     * drawing speed of display.
     */
    public float refreshRate = -1f;

    /**
     * Use to shift time of head 6DOF assumed time.
     * (in second)
     */
    public float vsyncTimeOffset = 0;
}
