/*
 * Synthesizes button, touch and axis updates for inputs that lack some of them. Three bitmasks
 * describe per input whether it has a button, touch or analog. getCapability packs these into a
 * code, and setPressValue and setTouchValue choose an emulation from it. The updates go out
 * through the UpdateFunction, which must be set by setUpdateFunction before any emulating call.
 * Unsupported combinations emit nothing and return false.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.Utils;
import com.htc.vr.core.nano.PointF;
import com.htc.vr.core.nano.VRCORE;

class FakeInputModule {
    /**
     * Callback for the synthesized events; type is one of the ButtonStatus constants.
     */
    interface UpdateFunction {
        void setButtonValue(int type, int inputId, long timestamp);
        void setAxisValue(int axisId, PointF value, long timestamp);
    }

    /**
     * While this is null, any path that emits an update throws NullPointerException.
     */
    private UpdateFunction mUpdateFunc = null;
    /**
     * Masks read per input id with Utils.getValueInt; getCapability combines the three lookups as
     * bits 0, 1 and 2.
     */
    final int supportedButton;
    final int supportedTouch;
    final int supportedAnalog;

    FakeInputModule(int supportedButton, int supportedTouch, int supportedAnalog) {
        this.supportedButton = supportedButton;
        this.supportedTouch = supportedTouch;
        this.supportedAnalog = supportedAnalog;
    }

    void setUpdateFunction(UpdateFunction func) {
        mUpdateFunc = func;
    }

    /**
     * Types 200/202 form one group with axis x=1, and 201/203 the other with axis x=0. The axis
     * update sits between the two button updates.
     */
    private void setFakeButtonTouchAxis(int type, int inputId, long timestamp) {
        // Pressed and touched give the same full sequence, so an input with one real signal still
        // produces all three updates. Types other than the four listed emit nothing.
        switch (type) {
            case VRCORE.ButtonStatus_Pressed:
            case VRCORE.ButtonStatus_Touched:
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Touched, inputId, timestamp);
                PointF touch = new PointF(); touch.x = 1.0f; touch.y = 0.0f;
                mUpdateFunc.setAxisValue(inputId, touch, timestamp);
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Pressed, inputId, timestamp);
                break;
            case VRCORE.ButtonStatus_Unpressed:
            case VRCORE.ButtonStatus_Untouched:
                // Release follows the same order: unpressed, axis 0, then untouched.
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Unpressed, inputId, timestamp);
                touch = new PointF(); touch.x = 0.0f; touch.y = 0.0f;
                mUpdateFunc.setAxisValue(inputId, touch, timestamp);
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Untouched, inputId, timestamp);
                break;
        }
    }

    /**
     * Same ordering as setFakeButtonTouchAxis but with no axis update. Used where the input has an
     * analog.
     */
    private void setFakeButtonOrTouch(int type, int inputId, long timestamp) {
        switch (type) {
            case VRCORE.ButtonStatus_Pressed:
            case VRCORE.ButtonStatus_Touched:
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Touched, inputId, timestamp);
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Pressed, inputId, timestamp);
                break;
            case VRCORE.ButtonStatus_Unpressed:
            case VRCORE.ButtonStatus_Untouched:
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Unpressed, inputId, timestamp);
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Untouched, inputId, timestamp);
                break;
        }
    }

    int getCapability(int inputId) {
        int hasButton = Utils.getValueInt(supportedButton, inputId);
        int hasTouch = Utils.getValueInt(supportedTouch, inputId);
        int hasAnalog = Utils.getValueInt(supportedAnalog, inputId);
        // For example, button plus analog gives 1 | (0 << 1) | (1 << 2) = 0x05.
        return (hasButton << 0) | (hasTouch << 1) | (hasAnalog << 2);
    }

    boolean setPressValue(int type, int inputId, long timestamp) {
        int capability = getCapability(inputId);

        // Only 0x01 and 0x05 are emulated. An input with both button and touch (0x03), for
        // instance, makes setPressValue return false.
        switch (capability) {
            case 0x01: // button only
                setFakeButtonTouchAxis(type, inputId, timestamp);
                break;
            case 0x05: // button and analog
                setFakeButtonOrTouch(type, inputId, timestamp);
                break;
            default:
                return false;
        }
        // True even when the type matched no case in the helper and nothing was sent.
        return true;
    }

    boolean setTouchValue(int type, int inputId, long timestamp) {
        int capability = getCapability(inputId);

        // Handles 0x02, 0x03 and 0x06; no capabilities (0) or all three (0x07) return false.
        switch (capability) {
            case 0x02: // touch only
                setFakeButtonTouchAxis(type, inputId, timestamp);
                break;
            case 0x03: // button and touch
                // The axis goes before the button for 202 and after it for 203. Other types emit
                // nothing but still return true.
                if(VRCORE.ButtonStatus_Touched == type){
                    PointF touch = new PointF(); touch.x = 1.0f; touch.y = 0.0f;
                    mUpdateFunc.setAxisValue(inputId, touch, timestamp);
                    mUpdateFunc.setButtonValue(type, inputId, timestamp);
                }else if(VRCORE.ButtonStatus_Untouched == type){
                    PointF touch = new PointF(); touch.x = 0.0f; touch.y = 0.0f;
                    mUpdateFunc.setButtonValue(type, inputId, timestamp);
                    mUpdateFunc.setAxisValue(inputId, touch, timestamp);
                }
                break;
            case 0x06: // touch and analog
                setFakeButtonOrTouch(type, inputId, timestamp);
                break;
            default:
                return false;
        }
        return true;
    }

}
