/*
 * Changes the music stream volume in response to volume buttons, either one step at a time or
 * repeatedly while a button is held. StartTimerTask starts a repeating task that steps the volume
 * and re-sends the same button value through the decorator. Cancel stops it, and each new start
 * cancels the previous one first, so at most one repeat runs.
 */
package com.htc.vr.sdk.pluginkit;

import android.media.AudioManager;
import android.util.Log;

import com.htc.vr.sdk.WVR;

import java.util.Timer;
import java.util.TimerTask;

class VolumeModule {
    /**
     * The first repeat comes after 500 ms, then one every 200 ms.
     */
    private static final int TIMER_DELAY_MS = 500;
    private static final int TIMER_CYCLE_MS = 200;

    private Timer mTimer;
    private TimerTask mTimerTask;

    private AudioManager mAudioManager;

    private VRDeviceDecorator mDecorator;

    public VolumeModule(AudioManager audioManager, VRDeviceDecorator decorator) {
        mAudioManager = audioManager;
        mDecorator = decorator;
    }

    public void Cancel() {
        Logger.Log( "VolumeModule, Cancel Timer");
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void StartTimerTask(final int devId, final int type, final int channel, final long ticks) {
        Logger.Log( Log.DEBUG, "StartTimerTask(): First, force cancel TimerTask!");
        // A cancelled java.util.Timer cannot schedule again, so a fresh Timer is created after the
        // old one is cancelled.
        Cancel();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            public void run() {
                // volume up continuously
                if (channel == WVR.InputId_Alias1_Volume_Up) {
                    Logger.Log( Log.DEBUG, "devId(" + devId + "), " + "Volume button(" + channel + ") " + "pressed(" + type + "), " + "TimerTask(): volume up (continuously)");
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                    // The original ticks value is re-sent on every repeat, not a fresh timestamp.
                    mDecorator.sendButtonValue(devId, type, channel, ticks);
                }
                // volume down continuously
                else if (channel == WVR.InputId_Alias1_Volume_Down) {
                    Logger.Log( Log.DEBUG, "devId(" + devId + "), " + "Volume button(" + channel + ") " + "pressed(" + type + "), " + "TimerTask(): volume down (continuously)");
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                    mDecorator.sendButtonValue(devId, type, channel, ticks);
                }
            }
        };
        // Holding for 1.0 s before Cancel gives steps at 500, 700 and 900 ms, that is three volume
        // changes.
        mTimer.schedule(mTimerTask, TIMER_DELAY_MS, TIMER_CYCLE_MS);
    }

    public void adjustStreamVolumeUp() {
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
    }

    public void adjustStreamVolumeDown(){
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
    }
}
