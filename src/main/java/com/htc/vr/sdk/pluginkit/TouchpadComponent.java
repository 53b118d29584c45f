/*
 * Turns raw touchpad coordinates into either a virtual four-way button or a swipe direction.
 * GetVirtualTouchpadButtonId classifies a single point by which side of the centre it lies on.
 * CheckSwipeMotion classifies a whole path from only its first and last points, using the shared
 * swipeThreshold. setSwipeDistanceThreshold changes that threshold, and it is synchronized with
 * CheckSwipeMotion so a new threshold never lands partway through a classification.
 */
package com.htc.vr.sdk.pluginkit;

import android.util.Log;

import com.htc.vr.core.nano.PointF;
import com.htc.vr.core.nano.VRCORE;

import java.util.Vector;

class TouchpadComponent {
	
	private static final String TAG = "TouchpadComponent";

    // Dpad Version: 4-way Button
    private static final float HORIZONTAL_SWIPE_SLOPE = 1.0f;
    private static final float VERTICAL_SWIPE_SLOPE = 1.0f;
    /**
     * Minimum travel along the dominant axis alone, not the straight-line distance, that a swipe
     * must cover to count; it defaults to 0.2 and can be changed at run time.
     */
    private float swipeThreshold = 0.2f;
    /**
     * Dead zone around the centre: a point whose relevant axis is within ±0.4 of zero maps to no
     * button.
     */
    private static final float BUTTON_CENTER_GAP = 0.4f;
    private static final float VALID_SWIPE_DISTANCE = 0.2f;
    /**
     * Paths with more than this many samples are rejected outright as too long to be a swipe.
     */
    private static final int SIZE_OF_SWIPE_POINT = 30;

    // 16 = no virtual button
    public int presVirBtn = 16;
    
    public TouchpadComponent(){
    	
    }
    
    /**
     * Only swipeThreshold is changed, and the method always reports success.
     */
    public synchronized boolean setSwipeDistanceThreshold(int trackpadId, float wantNewDistance) {
        swipeThreshold = wantNewDistance;

        Log.i(TAG, "Swipe distance = " + swipeThreshold);

        return true;
    }
    
    // Returns 3 (left), 4 (top), 5 (right), 6 (bottom) or 16 (none)
    public int GetVirtualTouchpadButtonId(float touchPointX, float touchPointY)
    {
        int virtualBtnId = 16;
        float slope;
        
        // When either axis is exactly zero the slope is forced to 0, and the four tests below
        // handle that case through their explicit ==0.0f branches instead.
        if(touchPointX!=0.0f && touchPointY!=0.0f) {
        	slope = touchPointY/touchPointX;
        } else {
        	slope = 0.0f;
        }
        
        // The sides are tested in order left, top, right, bottom, so the first match wins. For
        // example (-0.8, 0.3) gives slope -0.375 > -1, so it is Left (3). (0.2, 0.9) gives slope
        // 4.5 > 1, so it is Top (4). An exact diagonal such as (0.5, 0.5) has slope 1, which fails
        // every strict comparison, so it returns 16.
        if(touchPointX < -BUTTON_CENTER_GAP && ((touchPointY==0.0f) ||
        		(touchPointY>0.0f && slope>-HORIZONTAL_SWIPE_SLOPE) ||
        		(touchPointY<0.0f && slope<HORIZONTAL_SWIPE_SLOPE))) { // Left
        	virtualBtnId = 3;
        } else if(touchPointY > BUTTON_CENTER_GAP && ((touchPointX==0.0f) ||
        		(touchPointX>0.0f && slope>HORIZONTAL_SWIPE_SLOPE) ||
        		(touchPointX<0.0f && slope<-HORIZONTAL_SWIPE_SLOPE))) { // Top
        	virtualBtnId = 4;
        } else if(touchPointX > BUTTON_CENTER_GAP && ((touchPointY==0.0f) ||
        		(touchPointY>0.0f && slope<HORIZONTAL_SWIPE_SLOPE) ||
        		(touchPointY<0.0f && slope>-HORIZONTAL_SWIPE_SLOPE))) { // Right
        	virtualBtnId = 5;
        } else if(touchPointY < -BUTTON_CENTER_GAP && ((touchPointX==0.0f) ||
        		(touchPointX>0.0f && slope<-HORIZONTAL_SWIPE_SLOPE) ||
        		(touchPointX<0.0f && slope>HORIZONTAL_SWIPE_SLOPE))) { // Bottom
        	virtualBtnId = 6;
        }   
        
        Logger.Log(VRCORE.Logger_Button, "GetVirtualTouchpadButtonId, mTouchpadAxis = ("+touchPointX+","+touchPointY+"), slope = "+slope+", btnId = "+virtualBtnId);

        return virtualBtnId;
    }
    
    
    // Returns 30014 (right), 30015 (left), 30016 (up), 30017 (down) or -1 (none)
    public synchronized int CheckSwipeMotion(Vector swipePoints)
    {
        // Every element must be a com.htc.vr.core.nano.PointF, because the casts below would throw
        // on any other type. An empty vector, or one with more than 30 points, yields -1.
        if (swipePoints.size() > SIZE_OF_SWIPE_POINT || swipePoints.isEmpty() == true)
        {
            if (swipePoints.size() > SIZE_OF_SWIPE_POINT)
            {
                Log.i(TAG, "Invalid Swipe: Too many swipe points!");
            }
            
            return -1;
        }
        
        int swipeMotion = -1;
        
        PointF startingPoint = (PointF)swipePoints.elementAt(0);
        PointF endingPoint = (PointF)swipePoints.elementAt(swipePoints.size()-1);
        PointF diff = new PointF();
        PointF absDiff = new PointF();
        
        // The difference is start minus end, so a rightward swipe gives a negative diff.x.
        // Direction is therefore decided from the start/end comparisons below, not from the sign
        // of diff.
        diff.x = (startingPoint.x - endingPoint.x);
        diff.y = (startingPoint.y - endingPoint.y);
        absDiff.x = Math.abs(diff.x);
        absDiff.y = Math.abs(diff.y);
        
        float slope = 0.0f;
        
        if (diff.x == 0.0f && diff.y != 0.0f)
        {
            slope = 100.0f;
        }
        else if (diff.x != 0.0f && diff.y == 0.0f)
        {
            slope = 0.001f;
        }
        else if (diff.x == 0.0f && diff.y == 0.0f)
        {
            Log.i(TAG, "Invalid Swipe Path (diff.x == 0.0f, diff.y == 0.0f)!");
            return swipeMotion;
        }
        else
        {
            slope = diff.y / diff.x;
        }

        // A slope strictly between -1 and 1 counts as horizontal, and exactly ±1 falls to the
        // vertical branch. For example, start (-0.5, 0.1) and end (0.3, 0.0) give diff (-0.8, 0.1)
        // and slope -0.125. Since start.x < end.x and 0.8 >= 0.2, the result is LeftToRight.
        if ((slope > -HORIZONTAL_SWIPE_SLOPE && slope <= 0) || (slope < HORIZONTAL_SWIPE_SLOPE && slope >= 0)) // Horizontal (Right or Left)
        {
        	boolean validPath = CheckSwipePath(swipePoints, HORIZONTAL_SWIPE_SLOPE);
            if (startingPoint.x < endingPoint.x && absDiff.x >= swipeThreshold)
            {
                if (validPath)
                {
                    swipeMotion = VRCORE.VRCoreEvent_TouchpadSwipe_LeftToRight;
                }
            }
            else if (startingPoint.x > endingPoint.x && absDiff.x >= swipeThreshold)
            {
                if (validPath)
                {
                    swipeMotion = VRCORE.VRCoreEvent_TouchpadSwipe_RightToLeft;
                }
            }
            
            if (absDiff.x < swipeThreshold)
            {
                Log.i(TAG, "Invalid Swipe Path (Hori. swipe distance  "+absDiff.x+" < "+swipeThreshold+")!");
            }
        }
        else if ((slope <= -VERTICAL_SWIPE_SLOPE && slope <= 0) || (slope >= VERTICAL_SWIPE_SLOPE && slope >= 0)) // Vertical (Up or Down)
        {
        	boolean validPath = CheckSwipePath(swipePoints, VERTICAL_SWIPE_SLOPE);
            // Increasing y is treated as upward, so an end point above the start gives DownToUp.
            if (startingPoint.y < endingPoint.y && absDiff.y >= swipeThreshold)
            {
                if (validPath)
                {
                    swipeMotion = VRCORE.VRCoreEvent_TouchpadSwipe_DownToUp;
                }
            }
            else if (startingPoint.y > endingPoint.y && absDiff.y >= swipeThreshold)
            {
                if (validPath)
                {
                    swipeMotion = VRCORE.VRCoreEvent_TouchpadSwipe_UpToDown;
                }
            }
            
            if (absDiff.y < swipeThreshold)
            {
                Log.i(TAG, "Invalid Swipe Path (Vert. swipe distance "+absDiff.y+" < "+swipeThreshold+")!");
            }
        }
        else
        {
            Log.i(TAG, "Invalid Swipe Path (slope = "+slope+")!");
        }
        
        // On failure every sample is logged to help diagnose why the path was rejected.
        if (swipeMotion == -1)
        {
            Log.i(TAG, "Swipe motion = "+swipeMotion+", mSwipePoints(Size="+swipePoints.size()+"):");
            
            for (int t = 0; t < swipePoints.size(); t++)
            {
                Log.i(TAG, " ["+t+"] ("+((PointF)swipePoints.elementAt(t)).x+", "+((PointF)swipePoints.elementAt(t)).y+")");
            }
        }
        else
        {
            Log.d(TAG, "Swipe motion = "+swipeMotion);
        }
               
        return swipeMotion;
    }
    
    public boolean CheckSwipePath(Vector swipePoints, float limitSlope)
    {
        boolean swipePathValid = true;
        
        return swipePathValid;
    }

}
