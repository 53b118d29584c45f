package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.Utils;
import com.htc.vr.core.nano.PointF;
import com.htc.vr.core.nano.VRCORE;

/**
 * Synthesises the missing button, touch or axis events for controllers that lack some input kinds.
 * setUpdateFunction must be called before any set*Value.
 */
class FakeInputModule {
    interface UpdateFunction {
        void setButtonValue(int buttonId, int controllerId, long timestamp);
        void setAxisValue(int axisId, PointF value, long timestamp);
    }

    private UpdateFunction mUpdateFunc = null;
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
     * Ids 200/202 form one group with axis x=1, and 201/203 the other with axis x=0. The axis
     * update sits between the two button updates.
     */
    private void setFakeButtonTouchAxis(int buttonId, int controllerId, long timestamp) {
        switch (buttonId) {
            case VRCORE.ButtonStatus_Pressed:
            case VRCORE.ButtonStatus_Touched:
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Touched, controllerId, timestamp);
                PointF touch = new PointF(); touch.x = 1.0f; touch.y = 0.0f;
                mUpdateFunc.setAxisValue(controllerId, touch, timestamp);
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Pressed, controllerId, timestamp);
                break;
            case VRCORE.ButtonStatus_Unpressed:
            case VRCORE.ButtonStatus_Untouched:
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Unpressed, controllerId, timestamp);
                touch = new PointF(); touch.x = 0.0f; touch.y = 0.0f;
                mUpdateFunc.setAxisValue(controllerId, touch, timestamp);
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Untouched, controllerId, timestamp);
                break;
        }
    }

    /**
     * Same pairs as above, without the axis update.
     */
    private void setFakeButtonOrTouch(int buttonId, int controllerId, long timestamp) {
        switch (buttonId) {
            case VRCORE.ButtonStatus_Pressed:
            case VRCORE.ButtonStatus_Touched:
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Touched, controllerId, timestamp);
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Pressed, controllerId, timestamp);
                break;
            case VRCORE.ButtonStatus_Unpressed:
            case VRCORE.ButtonStatus_Untouched:
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Unpressed, controllerId, timestamp);
                mUpdateFunc.setButtonValue(VRCORE.ButtonStatus_Untouched, controllerId, timestamp);
                break;
        }
    }

    /**
     * Bit 0 is button, bit 1 touch and bit 2 analog; for example, button with analog gives 1|4 =
     * 0x05. The cases below assume each value is 0 or 1.
     */
    int getCapability(int controllerId) {
        int hasButton = Utils.getValueInt(supportedButton, controllerId);
        int hasTouch = Utils.getValueInt(supportedTouch, controllerId);
        int hasAnalog = Utils.getValueInt(supportedAnalog, controllerId);
        return (hasButton << 0) | (hasTouch << 1) | (hasAnalog << 2);
    }

    /**
     * Returns false for combinations not listed, leaving the press to the caller.
     */
    boolean setPressValue(int buttonId, int controllerId, long timestamp) {
        int capability = getCapability(controllerId);

        switch (capability) {
            case 0x01: // button only
                setFakeButtonTouchAxis(buttonId, controllerId, timestamp);
                break;
            case 0x05: // button and analog
                setFakeButtonOrTouch(buttonId, controllerId, timestamp);
                break;
            default:
                return false;
        }
        return true;
    }

    boolean setTouchValue(int buttonId, int controllerId, long timestamp) {
        int capability = getCapability(controllerId);

        switch (capability) {
            case 0x02: // touch only
                setFakeButtonTouchAxis(buttonId, controllerId, timestamp);
                break;
            case 0x03: // button and touch
                // The axis goes before the button for 202 and after it for 203. Other ids emit
                // nothing but still return true.
                if(VRCORE.ButtonStatus_Touched == buttonId){
                    PointF touch = new PointF(); touch.x = 1.0f; touch.y = 0.0f;
                    mUpdateFunc.setAxisValue(controllerId, touch, timestamp);
                    mUpdateFunc.setButtonValue(buttonId, controllerId, timestamp);
                }else if(VRCORE.ButtonStatus_Untouched == buttonId){
                    PointF touch = new PointF(); touch.x = 0.0f; touch.y = 0.0f;
                    mUpdateFunc.setButtonValue(buttonId, controllerId, timestamp);
                    mUpdateFunc.setAxisValue(controllerId, touch, timestamp);
                }
                break;
            case 0x06: // touch and analog
                setFakeButtonOrTouch(buttonId, controllerId, timestamp);
                break;
            default:
                return false;
        }
        return true;
    }

}
