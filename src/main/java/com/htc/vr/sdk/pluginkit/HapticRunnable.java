/*
 * Plays a vibration pattern on a controller. run triggers the vibrator `frequency` times with a
 * pause after each pulse. cancel, called from another thread, stops the loop after the current
 * pause. bQuit is shared between the threads and guarded by locker.
 */
package com.htc.vr.sdk.pluginkit;

class HapticRunnable implements Runnable {

    private final ControllerDevice device;
    private boolean bQuit = false;
    protected Object locker = new Object();
    private final int frequency;
    private final int axisId;
    private final int intensity;
    private final int time;

    public HapticRunnable(ControllerDevice device, int frequency, int intensity, int time, int axisId) {
        Logger.Log(device.getDeviceName() + " frequency =" + frequency + ", intensity = " + intensity + ", time = " + time);
        this.device = device;
        this.frequency = frequency;
        this.axisId = axisId;
        this.time = time;
        this.intensity = intensity;
    }

    public void cancel() {
        synchronized (locker) {
            bQuit = true;
        }
    }

    @Override
    public void run() {
        Logger.Log("BEGIN " + device.getDeviceName() + " triggerVibrator");
        // A frequency of zero or less triggers nothing.
        for (int i = 0; i < frequency; i++) {
            device.triggerVibrator(axisId, time, intensity);
            boolean bCancel = false;
            try {
                // The pause is time/1000 + 100 ms with integer division. For example, time 500000
                // gives 600 ms and time 999 gives 100 ms.
                Thread.sleep((time / 1000) + 100);
                synchronized (locker) {
                    bCancel = bQuit;
                }
                if (bCancel)
                    break;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Logger.Log("END   " + device.getDeviceName() + " triggerVibrator");
    }
}
