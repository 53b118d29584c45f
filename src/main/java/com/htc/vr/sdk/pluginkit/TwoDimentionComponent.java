/*
 * Maps a controller's two-dimensional axis, either a touchpad or a thumbstick, to virtual d-pad
 * directions and to swipe events. setupComponent first picks which input id drives the mapping and
 * sets the swipe limits. setupAnalogAxis then records each axis sample as the latest position and,
 * optionally, as part of the swipe path. On a press report, setBtnPressedByPosition turns the
 * latest position into a direction and latches it until isBtnUnpressed releases it. setSwipeEvent
 * judges the collected path, clears it, and wraps any recognized motion in a VREvent.
 */
package com.htc.vr.sdk.pluginkit;

import android.util.Log;

import com.htc.vr.core.nano.PointF;
import com.htc.vr.core.nano.VRCORE;
import com.htc.vr.core.nano.VREvent;
import com.htc.vr.core.nano.VREvent_Controller;
import com.htc.vr.core.nano.VREvent_Data;
import com.htc.vr.sdk.WVR;

import java.util.Vector;

/**
 * A helper class to support 2-dimension controller input.
 * Implementation is below: 
 * 1. Convert 2-dimension controller input into virtual button id. (Detailed is listed above getVirtualButtonId function)
 * 2. Setup swipe relative parameter if needed. 
 */
class TwoDimentionComponent {

    private static final String TAG = "TwoDimentionComponent";

    /**
     * Marks that no axis input id has been chosen; mInputId starts at this value, and most entry
     * points ignore input while it stays there.
     */
    private static final int INVALID_DEVICE = -1;
    
    /**
     * A slope of 1 is the 45-degree diagonal: paths with |dy/dx| below it count as horizontal, and
     * paths at or above it count as vertical.
     */
    private final static float HORIZONTAL_SWIPE_SLOPE = 1f;
    private final static float VERTICAL_SWIPE_SLOPE = 1f;

    /**
     * Half-width of the center dead zone: positions within ±0.4 on an axis give no d-pad direction
     * and count as the origin in isStartedFromOrigin.
     */
    private final static float BUTTON_CENTER_GAP = 0.4f;
    /**
     * Touchpad defaults: a path with more than 30 samples is rejected, and its endpoints must
     * differ by at least 0.2 along the main direction.
     */
    private final static int SIZE_OF_SWIPE_POINT = 30;
    private final static float VALID_SWIPE_DISTANCE = 0.2f;

    /**
     * Thumbstick defaults; 0.9 is also the deflection that getSwipeEndPoint needs before it takes
     * a sample as the end of the swipe.
     */
    private final static int SIZE_OF_THUMBSTICK_SWIPE_POINT = 1000;
    private final static float THUMBSTICK_VALID_SWIPE_DISTANCE = 0.9f;

    /**
     * Direction latched by the last accepted press, or -1 when none is latched; this lets
     * setBtnPressedByPosition report a press once until isBtnUnpressed clears it.
     */
    private int mPressedBtn = -1;
    
    /**
     * Active path-length limit, set only by setupComponent; it stays 0 until then.
     */
    private int swipePoint;

    /**
     * Active minimum swipe length along the main direction, set only by setupComponent.
     */
    private float swipeDistance; 
     
    /*The vector which stores the swipe locations. */
    private Vector mSwipePoints = new Vector();
    
    /**
     * Latest axis sample for the chosen input; zeroed when an untouched status reaches
     * isDeviceTouched.
     */
    private PointF mTouchpadAxis = new PointF();
    
    /**
     * Direction computed for the most recent press report; other report types reuse it unchanged.
     */
    public int mPresVirBtn;
    
    /**
     * Input id whose axis drives the mapping; it stays -1 if setupComponent never finds a usable
     * axis.
     */
    public int mInputId = -1;
    
    /**
     * When false, setupComponent returns at once, so mInputId keeps its current value.
     */
    private boolean mIsVirtualDpadSupported = true;

    public TwoDimentionComponent() {

    }
    
    /**
     * Only stores the flag; it takes effect the next time setupComponent runs.
     */
    public synchronized void isSupportVirtualDpad(boolean isSupport) {
        mIsVirtualDpadSupported = isSupport;
        Log.i(TAG, "isVirtualDpadSupported = " + mIsVirtualDpadSupported);
    }
  
    /**
     * Chooses mInputId and the swipe limits from the device config; it does nothing when virtual
     * d-pad support is off or analogType is null.
     */
    public synchronized void setupComponent(TrackedDevice.Config config) {

        if (!mIsVirtualDpadSupported || config.analogType == null) {
            return;
        }

        // Count of 2D axes found; the selection below depends on whether it is one or several.
        int totalAxis = 0;
        int axisInputId = 0;
        // Scans input ids 0 to 31, where an entry of 1 marks an axis. The highest such index ends
        // up in axisInputId.
        for (int i = 0; i < 32; ++i) {
            if (config.analogType.get(i) != null && config.analogType.get(i) == WVR.AnalogType_2D) {
                totalAxis++;
                axisInputId = i;
            }
        }
        
        // With a single axis, only the touchpad or thumbstick alias is adopted; any other id
        // leaves mInputId unchanged.
        if (totalAxis == 1) {
            if (axisInputId == WVR.InputId_Alias1_Touchpad) {
                mInputId = WVR.InputId_Alias1_Touchpad;
            } else if (axisInputId == WVR.InputId_Alias1_Thumbstick) {
                mInputId = WVR.InputId_Alias1_Thumbstick;
            }
        } else if (totalAxis > 1) {
            if (config.analogType.get(config.supportVirDpadSwipeInputId) != null
                    && config.analogType.get(config.supportVirDpadSwipeInputId) == WVR.AnalogType_2D) {
                mInputId = config.supportVirDpadSwipeInputId;
            } else {
                mInputId = axisInputId;
            }
        }

        // Any other mInputId matches no case, so swipePoint and swipeDistance keep their previous
        // values (0 on the first call).
        switch (mInputId) {
            case WVR.InputId_Alias1_Touchpad: // touchpad axis
                swipePoint = SIZE_OF_SWIPE_POINT;
                swipeDistance = VALID_SWIPE_DISTANCE;
                break;
            case WVR.InputId_Alias1_Thumbstick: // thumbstick axis
                swipePoint = SIZE_OF_THUMBSTICK_SWIPE_POINT;
                swipeDistance = THUMBSTICK_VALID_SWIPE_DISTANCE;
                break;
            case INVALID_DEVICE:
                swipePoint = SIZE_OF_SWIPE_POINT;
                swipeDistance = VALID_SWIPE_DISTANCE;
                break;
        }

        // A zero in the config means keep the default; a nonzero value overrides it.
        if (config.maxSwipePoint != 0) {
            swipePoint = config.maxSwipePoint;
            Log.i(TAG, "Swipe points = " + config.maxSwipePoint);
        }
        
        if (config.minSwipeLength != 0f) {
            swipeDistance = config.minSwipeLength;
            Log.i(TAG, "Swipe distance = " + config.minSwipeLength);
        }
    }

    /**
     * Set axis data from input system.
     * @param axis the x, y value of axis. 
     * @param enableSwipe whether the point is recorded as a swipe point.
     */
    public void setupAnalogAxis(PointF axis, boolean enableSwipe) {
        // Samples are dropped until setupComponent has chosen an axis.
        if (mInputId != INVALID_DEVICE) {
            mTouchpadAxis.x = axis.x;
            mTouchpadAxis.y = axis.y;
            
            if(enableSwipe) {
                // The PointF object itself is appended, so the vector holds the path that
                // setSwipeEvent later judges.
                mSwipePoints.addElement(axis);
            }
        } 
    }
    
    /**
     * Get the virtual button ID by position.
     * @param x the x value of the axis position.
     * @param y the y value of the axis position.
     * @param reportButtonId the button id from input system. 
     * @return The virtual button ID, or reportButtonId if the position is in no virtual button range.
     * 
     * The ranges for the virtual buttons are defined as below: 
     * BUTTON_LEFT: x < -0.4f && -1f < y/x < 1f; 
     * BUTTON_UP: y > 0.4f && |y/x| > 1f;
     * BUTTON_RIGHT: x > 0.4f && -1f < y/x < 1f;
     * BUTTON_DOWN: y < -0.4f && |y/x| > 1f;
     */
    public int getVirtualButtonId(float x, float y, int reportButtonId) {
        // Fallback when the position is inside the dead zone or exactly on a diagonal.
        int virtualId = reportButtonId;

        // slope stays 0 when either coordinate is 0; every branch tests x==0 or y==0 on its own,
        // so that placeholder is never read as a real slope.
        float slope  = 0;
        if (x!=0 && y!=0) {
            slope = y / x;
        }

        // Sectors are split by the diagonals outside the dead zone. For example, (-0.8, 0.3) gives
        // slope -0.375 with y>0 → left; (0.3, 0.8) gives slope 2.67 → up; (0.6, 0.6) gives slope
        // exactly 1, which fails both up and right, so reportButtonId is returned.
        if((x < -BUTTON_CENTER_GAP && (y==0 || (y>0 && slope>-1) || (y<0 && slope<1)))) { // left
            virtualId = WVR.InputId_Alias1_DPad_Left; 
        } else if(y > BUTTON_CENTER_GAP  && (x==0 || (x>0 && slope>1) || (x<0 && slope<-1))) { // up
            virtualId = WVR.InputId_Alias1_DPad_Up; 
        } else if(x > BUTTON_CENTER_GAP  && (y==0 || (y>0 && slope<1) || (y<0 && slope>-1))) { // right
            virtualId = WVR.InputId_Alias1_DPad_Right; 
        } else if(y < -BUTTON_CENTER_GAP  && (x==0 || (x>0 && slope<-1) || (x<0 && slope>1))) { // down
            virtualId = WVR.InputId_Alias1_DPad_Down; 
        }

        Logger.Log(VRCORE.Logger_Button, "getVirtualButtonId, mThumbstickAxis = ("+ x + "," + y + "), slope = " + slope + ", btnId = " + virtualId);

        return virtualId;
    }

    /**
     * Uses the same sectors as getVirtualButtonId, but each direction also needs the current swipe
     * path to have begun inside the dead zone. For example, (0.9, 0) is right when the first
     * recorded sample was (0.1, 0), but falls back to reportButtonId when it was (0.7, 0).
     */
    public int getThumbstickButtonId(float x, float y, int reportButtonId) {
        int virtualId = reportButtonId;

        float slope  = 0;
        if (x!=0 && y!=0) {
            slope = y / x;
        }

        if((x < -BUTTON_CENTER_GAP && (y==0 || (y>0 && slope>-1) || (y<0 && slope<1))) && isStartedFromOrigin()) { // left
            virtualId = WVR.InputId_Alias1_DPad_Left; 
        } else if(y > BUTTON_CENTER_GAP  && (x==0 || (x>0 && slope>1) || (x<0 && slope<-1))  && isStartedFromOrigin()) { // up
            virtualId = WVR.InputId_Alias1_DPad_Up; 
        } else if(x > BUTTON_CENTER_GAP  && (y==0 || (y>0 && slope<1) || (y<0 && slope>-1)) && isStartedFromOrigin()) { // right
            virtualId = WVR.InputId_Alias1_DPad_Right; 
        } else if(y < -BUTTON_CENTER_GAP  && (x==0 || (x>0 && slope<-1) || (x<0 && slope>1)) && isStartedFromOrigin()) { // down
            virtualId = WVR.InputId_Alias1_DPad_Down; 
        }

        Logger.Log(VRCORE.Logger_Button, "getVirtualButtonId, mThumbstickAxis = ("+ x + "," + y + "), slope = " + slope + ", btnId = " + virtualId);

        return virtualId;
    }
    
    /**
     * Check the vector of points to determine the swipe direction.
     * User moves thumb horizontally:
     *            ----->
     * User moves thumb vertically:    
     *              |
     *              |
     *              |
     *             \|/
     * @param points the recorded {@link PointF} swipe points.
     * @return the swipe motion.
     */
    public synchronized int checkSwipeMotion(Vector points) {

        // -1 means no swipe recognized, and it is returned unchanged on every rejection path.
        int motion = -1;
        
        // A path of exactly one sample is not rejected here; its start and end coincide, so it
        // returns -1 at the zero-difference check below.
        if (points.size() > swipePoint) { // swipe too many points, it's invalid.
            Log.i(TAG, "Invalid Swipe: Too many swipe points!");
            
        } else if(!points.isEmpty()){
            // Only the first and last samples set the direction; the samples in between are passed
            // to checkSwipePath and logged.
            PointF p1 = (PointF)points.elementAt(0);
            PointF p2 = (PointF)points.elementAt(points.size()-1);
            PointF diff = new PointF();
            PointF abs = new PointF();
            // diff is start minus end; its slope equals that of end minus start, because both
            // components flip sign.
            diff.x = p1.x - p2.x ;
            diff.y = p1.y - p2.y;
            abs.x = Math.abs(diff.x);
            abs.y = Math.abs(diff.y);
            
             /*Note: Y-Axis is same as Axis_Mouse */
            float slope;            
            
            if (diff.x == 0f && diff.y != 0f) { 
                // 100 lands in the vertical band and 0.001 in the horizontal band, so axis-aligned
                // paths are still classified.
                slope = 100f; //When starts without x factor, force slope to be infinite
            } else if (diff.x != 0f && diff.y == 0f) { 
                slope = 0.001f;  //When starts without y factor, force slope to be 0.
            } else if (diff.x == 0f && diff.y == 0f) {
                Log.i(TAG, "Invalid Swipe Path (diff.x == 0.0f, diff.y == 0.0f)!");
                return motion;
            } else { 
                slope = diff.y / diff.x;
            }

            // Horizontal band, |slope| < 1. For example, start (-0.5, 0.1) and end (0.3, 0.2) give
            // diff (-0.8, -0.1) and slope 0.125; p1.x < p2.x and 0.8 ≥ 0.2 give LeftToRight.
            if((slope > -HORIZONTAL_SWIPE_SLOPE && slope <= 0f) || (slope < HORIZONTAL_SWIPE_SLOPE && slope >= 0f)) {
                boolean allow = checkSwipePath(points, HORIZONTAL_SWIPE_SLOPE);
               
                if(p1.x < p2.x && abs.x >= swipeDistance) { //Valid swipe right
                    motion = allow ? VRCORE.VRCoreEvent_TouchpadSwipe_LeftToRight : motion;
                }  else if(p1.x > p2.x && abs.x >= swipeDistance){ //Valid swipe left
                    motion = allow ? VRCORE.VRCoreEvent_TouchpadSwipe_RightToLeft : motion;
                }
                // A path that is too short is only logged; motion stays -1.
                if (abs.x < swipeDistance) {
                    Log.i(TAG, "Invalid Swipe Path (Hori. swipe distance " + " " + abs.x + " < " + swipeDistance + ")!");
                }
            } else if((slope <= -VERTICAL_SWIPE_SLOPE && slope <= 0f) || (slope >= VERTICAL_SWIPE_SLOPE && slope >= 0f)) {
                boolean allow = checkSwipePath(points, VERTICAL_SWIPE_SLOPE);
   
                // The event is DownToUp when y grows from start to end, and UpToDown when it
                // shrinks.
                if(p1.y < p2.y && abs.y >= swipeDistance) { //Valid swipe down
                    motion = allow ? VRCORE.VRCoreEvent_TouchpadSwipe_DownToUp : motion;
                }  else if(p1.y > p2.y && abs.y >= swipeDistance){ //Valid swipe up
                    motion = allow ? VRCORE.VRCoreEvent_TouchpadSwipe_UpToDown : motion;
                }

                if (abs.y < swipeDistance) {
                    Log.i(TAG, "Invalid Swipe Path (Vert. swipe distance " + abs.y + " < " + swipeDistance + ")!");
                }
            } else {
                Log.i(TAG, "Invalid Swipe Path (slope = " + slope + ")!");
            }
            
            // A failed swipe dumps every sample to the log for diagnosis.
            if (motion == -1) {
                Log.i(TAG, "Swipe motion = " + motion + ", mSwipePoints(Size=" + points.size() + "):"); 
                for (int index1 = 0; index1 < points.size()  ;index1++ ) {
                    Log.i(TAG, " ["+index1+"] (" + ((PointF)points.elementAt(index1)).x + ", " + ((PointF)points.elementAt(index1)).y +")");
                }
            } else {
                Log.d(TAG, "Swipe motion = " + motion);
            }
            
        }

        return motion;
    }

    /**
     * Check the vector of thumbstick points to determine the swipe direction.
     * User moves thumb horizontally:
     *            ----->
     * User moves thumb vertically:
     *              |
     *              |
     *              |
     *             \|/
     * @param points the recorded {@link PointF} swipe points.
     * @return the swipe motion.
     */
    public synchronized int checkThumbstickSwipeMotion(Vector points) {

        // Differs from checkSwipeMotion in how it picks the endpoints and in requiring the path to
        // start at the center.
        int motion = -1;

        if (points.size() > swipePoint) { // swipe too many points, it's invalid.
            Log.i(TAG, "Invalid Swipe: Too many swipe points!");

        } else if(!points.isEmpty()){
            // The end is found first because the start is then chosen as the sample farthest from
            // it.
            PointF p2 = getSwipeEndPoint(points);
            PointF p1 = getSwipeStartPoint(points, p2);

            PointF diff = new PointF();
            PointF abs = new PointF();
            diff.x = p1.x - p2.x ;
            diff.y = p1.y - p2.y;
            abs.x = Math.abs(diff.x);
            abs.y = Math.abs(diff.y);

            /*Note: Y-Axis is same as Axis_Mouse */
            float slope;

            if (diff.x == 0f && diff.y != 0f) {
                slope = 100f; //When starts without x factor, force slope to be infinite
            } else if (diff.x != 0f && diff.y == 0f) {
                slope = 0.001f;  //When starts without y factor, force slope to be 0.
            } else if (diff.x == 0f && diff.y == 0f) {
                Log.i(TAG, "Invalid Swipe Path (diff.x == 0.0f, diff.y == 0.0f)!");
                return motion;
            } else {
                slope = diff.y / diff.x;
            }

            if((slope > -HORIZONTAL_SWIPE_SLOPE && slope <= 0f) || (slope < HORIZONTAL_SWIPE_SLOPE && slope >= 0f)) {
                boolean allow = checkSwipePath(points, HORIZONTAL_SWIPE_SLOPE);

                // isStartedFromOrigin reads the mSwipePoints field, not the points argument;
                // setSwipeEvent passes that same vector.
                if(p1.x < p2.x && abs.x >= swipeDistance && isStartedFromOrigin()) { //Valid swipe right
                    motion = allow ? VRCORE.VRCoreEvent_TouchpadSwipe_LeftToRight : motion;
                }  else if(p1.x > p2.x && abs.x >= swipeDistance && isStartedFromOrigin()){ //Valid swipe left
                    motion = allow ? VRCORE.VRCoreEvent_TouchpadSwipe_RightToLeft : motion;
                }
                if (abs.x < swipeDistance) {
                    Log.i(TAG, "Invalid Swipe Path (Hori. swipe distance " + " " + abs.x + " < " + swipeDistance + ")!");
                }
            } else if((slope <= -VERTICAL_SWIPE_SLOPE && slope <= 0f) || (slope >= VERTICAL_SWIPE_SLOPE && slope >= 0f)) {
                boolean allow = checkSwipePath(points, VERTICAL_SWIPE_SLOPE);

                if(p1.y < p2.y && abs.y >= swipeDistance && isStartedFromOrigin()) { //Valid swipe down
                    motion = allow ? VRCORE.VRCoreEvent_TouchpadSwipe_DownToUp : motion;
                }  else if(p1.y > p2.y && abs.y >= swipeDistance && isStartedFromOrigin()){ //Valid swipe up
                    motion = allow ? VRCORE.VRCoreEvent_TouchpadSwipe_UpToDown : motion;
                }

                if (abs.y < swipeDistance) {
                    Log.i(TAG, "Invalid Swipe Path (Vert. swipe distance " + abs.y + " < " + swipeDistance + ")!");
                }
            } else {
                Log.i(TAG, "Invalid Swipe Path (slope = " + slope + ")!");
            }

            if (motion == -1) {
                Log.i(TAG, "Swipe motion = " + motion + ", mSwipePoints(Size=" + points.size() + "):");
                for (int index1 = 0; index1 < points.size()  ;index1++ ) {
                    Log.i(TAG, " ["+index1+"] (" + ((PointF)points.elementAt(index1)).x + ", " + ((PointF)points.elementAt(index1)).y +")");
                }
            } else {
                Log.d(TAG, "Swipe motion = " + motion);
            }

        }

        return motion;
    }

    /**
     * Returns the sample, among all but the last, with the greatest Euclidean distance from end.
     * It returns (0,0) for fewer than two samples, or when every sample coincides with end. For
     * example, with (0,0), (0.5,0), (0.95,0) and end (0.95,0), the distances are 0.95 and 0.45, so
     * the start is (0,0).
     */
    private PointF getSwipeStartPoint(Vector points, PointF end) {
        PointF dis = new PointF();
        float maxDistance = 0.0f;
        PointF startPoint = new PointF();
        startPoint.x = 0.0f;
        startPoint.y = 0.0f;

        if (points.size() < 2) {
            return startPoint;
        }

        for (int idx = 0; idx <  points.size() - 1; ++idx) {
            dis.x = Math.abs(((PointF)points.elementAt(idx)).x - end.x);
            dis.y = Math.abs(((PointF)points.elementAt(idx)).y - end.y);

            float length = (float)Math.sqrt((float) Math.pow(dis.x, 2) + (float) Math.pow(dis.y, 2));

            if (length > maxDistance) {
                maxDistance = length;
                startPoint = ((PointF)points.elementAt(idx));
            }
        }

        return startPoint;
    }

    /**
     * Returns the last sample, from index 10 up to but not including the final one, whose x or y
     * magnitude exceeds 0.9. It returns (0,0) when none qualifies. A path of 11 or fewer samples
     * therefore always ends at (0,0).
     */
    private PointF getSwipeEndPoint(Vector points) {
        PointF endPoint = new PointF();
        endPoint.x = 0.0f;
        endPoint.y = 0.0f;
        if (points.size() < 2) {
            return endPoint;
        }
        for (int idx = 10; idx < points.size() - 1; ++idx) {
            if(((PointF)points.elementAt(idx)).x > THUMBSTICK_VALID_SWIPE_DISTANCE) {
                endPoint = ((PointF)points.elementAt(idx));
            }

            if(((PointF)points.elementAt(idx)).y > THUMBSTICK_VALID_SWIPE_DISTANCE) {
                endPoint = ((PointF)points.elementAt(idx));
            }

            if(((PointF)points.elementAt(idx)).x < -THUMBSTICK_VALID_SWIPE_DISTANCE) {
                endPoint = ((PointF)points.elementAt(idx));
            }
            
            if(((PointF)points.elementAt(idx)).y < -THUMBSTICK_VALID_SWIPE_DISTANCE) {
                endPoint = ((PointF)points.elementAt(idx));
            }
        }

        return endPoint;
    }

    public boolean checkSwipePath(Vector points, float maxSlopeDiff) {
        boolean result = true;
        return result;
    }
    
    /**
     * True only when the first recorded sample lies strictly inside the ±0.4 square; false for an
     * empty path.
     */
    public boolean isStartedFromOrigin() {
        boolean started = false;
        if(mSwipePoints.size() >= 1) {
            PointF first = (PointF)mSwipePoints.elementAt(0);
            if(first.x > -BUTTON_CENTER_GAP && first.x < BUTTON_CENTER_GAP && 
                    first.y < BUTTON_CENTER_GAP && first.y > -BUTTON_CENTER_GAP) {
                started = true;
            }
        }
        return started;
    }

    /**
     * Returns true only for a touched status on a chosen axis. An untouched status also zeroes the
     * stored position, so a later press with no new samples maps to the center and yields no
     * direction.
     */
    public boolean isDeviceTouched(int reportButtonId) {
        if (mInputId != INVALID_DEVICE) {
            if (reportButtonId == VRCORE.ButtonStatus_Touched) {
                return true;
            } else if (reportButtonId == VRCORE.ButtonStatus_Untouched) {
                mTouchpadAxis.x = 0f;
                mTouchpadAxis.y = 0f;
                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    
    /**
     * Only a Pressed report recomputes mPresVirBtn. The method returns true once, when the
     * direction differs from reportButtonId and nothing is latched, and it latches that direction.
     * For example, a touchpad press at (0.8, 0.1) gives DPad_Right, latches it and returns true;
     * repeated press reports return false until release.
     */
    public boolean setBtnPressedByPosition(int reportType, int reportButtonId) {
        
        if (reportType == VRCORE.ButtonStatus_Pressed) {
            if (mInputId != INVALID_DEVICE) {
                if (mInputId == WVR.InputId_Alias1_Touchpad) {
                    mPresVirBtn = getVirtualButtonId(mTouchpadAxis.x, mTouchpadAxis.y, reportButtonId);
                } else if (mInputId == WVR.InputId_Alias1_Thumbstick) {
                    mPresVirBtn = getThumbstickButtonId(mTouchpadAxis.x, mTouchpadAxis.y, reportButtonId);
                }
            } else {
                // With no axis chosen, the direction equals the reported id, so the check below
                // returns false.
                mPresVirBtn = reportButtonId;
            }
        }
        
        if (mPresVirBtn != reportButtonId && mPressedBtn == -1) {
            mPressedBtn = mPresVirBtn;
            return true;
        }
        
        return false;
    }
    
    /**
     * Clears the latch on an Unpressed report, provided the latched button matches the last
     * computed direction.
     */
    public boolean isBtnUnpressed(int reportType) {
        
        if (reportType == VRCORE.ButtonStatus_Unpressed) {
            if (mPressedBtn == mPresVirBtn) {
                mPressedBtn = -1;
                return true;
            }
        }
        
        return false;
    }

    /**
     * Judges the current path with the touchpad or thumbstick rules; it returns null when no
     * motion is recognized.
     */
    public VREvent setSwipeEvent(int idx, boolean isVirTouched) {
        
        int motion = -1;
        if (mInputId != INVALID_DEVICE) {
            if (mInputId == WVR.InputId_Alias1_Touchpad) {
                motion = checkSwipeMotion(mSwipePoints);
            } else if (mInputId == WVR.InputId_Alias1_Thumbstick) {
                motion = checkThumbstickSwipeMotion(mSwipePoints);
            }
        }
        
        // The path is cleared on every call, whether or not a motion was found, so the next swipe
        // starts from fresh samples.
        mSwipePoints.removeAllElements(); //Clear old points
        
        if (motion != -1) {
            VREvent event = new VREvent();
            event.eventType = motion;
            VREvent_Controller controller = new VREvent_Controller();
            // A thumbstick id reported while isVirTouched is false is sent as the touchpad id in
            // the event.
            if (isVirTouched == false && idx == WVR.InputId_Alias1_Thumbstick) {
                controller.button = WVR.InputId_Alias1_Touchpad;
            } else {
                controller.button = idx;
            }
            event.data = new VREvent_Data();
            event.data.setController(controller);
            return event;
        }
        
        return null;
    }
    
}
