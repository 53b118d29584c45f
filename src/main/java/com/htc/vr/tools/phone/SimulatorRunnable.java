package com.htc.vr.tools.phone;

import android.util.Log;

/**
 * A subclass run() should loop while isContinue() returns true. Each start() runs it on a new
 * thread, since Java starts a Thread only once.
 */
abstract public class SimulatorRunnable implements Runnable
{

    //--------------------------------------------------
    // Data Member
    //--------------------------------------------------

    final static String TAG = "SimulatorRun";


    protected volatile boolean bIsConnected = false;
    protected volatile boolean bPauseStateCon = false;
    protected Object locker = new Object();

    private Thread mThread;


    //--------------------------------------------------
    // Constructor & Initialize Function
    //--------------------------------------------------

    public SimulatorRunnable()
    {
        mThread = new Thread(this);
    }

    // Start simulator run() thread.
    public void start()
    {
        if (bIsConnected) return;

        mThread = new Thread(this);
        bIsConnected = true;
        mThread.start();
    }


    // Stop simulator run() thread.
    public void stop()
    {
        // The flag is cleared before interrupting, so a thread leaving wait() in isContinue sees
        // false and returns false.
        bIsConnected = false;
        Log.w(TAG, "stop, interrupt");
        mThread.interrupt();
    }


    // Pause simulator run() thread.
    public void pause(boolean paused)
    {
        synchronized(locker) {
            bPauseStateCon = paused;
            Log.w(TAG, "pause, paused: " + paused);
            // Wakes a thread waiting in isContinue on both pause and unpause.
            locker.notifyAll();
        }
    }


    // Waits while paused, then returns whether the thread should keep running.
    final boolean isContinue()
    {
        // Waits only while connected and paused, checked under the lock so that an unpause cannot
        // come between the check and the wait. After any wake-up, including an interrupt (which
        // is swallowed), it returns the current connection state.
        synchronized(locker) {
            if (bIsConnected && bPauseStateCon) {
                try {
                    locker.wait();
                } catch (InterruptedException e) {}
            }
        }
        return bIsConnected;
    }

}
