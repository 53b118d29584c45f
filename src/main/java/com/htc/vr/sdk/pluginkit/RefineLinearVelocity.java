/*
 * Estimates the linear velocity of a pose from successive translation samples and writes it back
 * into the pose. Each of x, y and z (indexes 0 to 2) keeps its own four snapshots and counters, so
 * the axes never affect each other. measureLinearVelocity should be called once per sample with
 * increasing nanosecond timestamps. The instance carries the history between calls, so one
 * instance tracks one pose stream.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.sdk.Pose;

/**
 * Calculate and provide more reliable linear velocity for each axis of the pose translation.
 *
 *
 */
public class RefineLinearVelocity {

    /**
     * Snapshot of one axis: position, velocity in position units per second, and sample time in
     * nanoseconds. A time of 0 marks a snapshot that was never filled.
     */
    public class InternalTranslation {
        public double position = 0.0;
        public double linearVelocity = 0.0;
        public long poseTimeStampNs = 0;

        public void copy(InternalTranslation src) {
            position = src.position;
            linearVelocity = src.linearVelocity;
            poseTimeStampNs = src.poseTimeStampNs;
        }
    }

    /**
     * currPoseState is the sample being processed and lastPoseState the previous processed sample.
     * prevPoseState is the anchor from which the long-baseline velocity is measured, and
     * memPoseState is a remembered pose the anchor can later advance to.
     */
    private InternalTranslation[] currPoseState;
    private InternalTranslation[] prevPoseState;
    private InternalTranslation[] memPoseState;
    private InternalTranslation[] lastPoseState;
    /**
     * Time of the sample at which an axis last deferred a direction reversal. Another sample with
     * that same time cannot re-anchor through the trend or pending-reversal path.
     */
    private long[] mlockNs;

    /**
     * mTrend is true while an axis moves in the positive direction. mgodiffer marks a deferred
     * reversal waiting to be confirmed. mdiffercount counts samples since the last reset; above 5
     * it enables deferral and the remembered anchor.
     */
    private boolean[] mTrend;
    private boolean[] mgodiffer;
    private long[] mdiffercount;

    /**
     * All snapshots start with time 0, so each axis's first call takes the seeding path.
     */
    public RefineLinearVelocity() {
        currPoseState = new InternalTranslation[3];
        prevPoseState = new InternalTranslation[3];
        memPoseState = new InternalTranslation[3];
        lastPoseState = new InternalTranslation[3];

        mlockNs = new long[3];
        mlockNs[0] = mlockNs[1] = mlockNs[2] = 0;
        mTrend = new boolean[3];
        mTrend[0] = mTrend[1] = mTrend[2] = true;
        mgodiffer = new boolean[3];
        mgodiffer[0] = mgodiffer[1] = mgodiffer[2] = false;
        mdiffercount = new long[3];
        mdiffercount[0] = mdiffercount[1] = mdiffercount[2] = 0;

        for (int i = 0; i < 3; i++) {
            currPoseState[i] = new InternalTranslation();
            prevPoseState[i] = new InternalTranslation();
            memPoseState[i] = new InternalTranslation();
            lastPoseState[i] = new InternalTranslation();
        }
        Logger.Log("RefineLinearVelocity: initial!");
    }

    /* Refines the linear velocity of the pose from its translation history.
    *  @param pose (Input and Output)
    *  @param handleNs input Pose timestamp
    * */
    public void measureLinearVelocity(Pose pose, long handleNs) {

        currPoseState[0].position = pose.translation.x;
        currPoseState[1].position = pose.translation.y;
        currPoseState[2].position = pose.translation.z;

        for (int i = 0; i < 3; i++) {
            currPoseState[i].poseTimeStampNs = handleNs;
            // A zero last time means no sample yet: the axis seeds every snapshot with the current
            // one and reports velocity 0. A handleNs of 0 keeps the axis on this path on every
            // call.
            if (lastPoseState[i].poseTimeStampNs == 0) { // first time
                prevPoseState[i].copy(currPoseState[i]);
                lastPoseState[i].copy(currPoseState[i]);
                memPoseState[i].copy(currPoseState[i]);
                if (currPoseState[i].position >= 0.0) mTrend[i] = true;
                else mTrend[i] = false;
                Logger.Log("RefineLinearVelocity: First time through ns=" + handleNs);
                continue;
            }

            double difft = 0.0;
            double difft2 = 0.0;
            // Seconds since the previous sample; for example 11,000,000 ns gives 0.011. A zero or
            // negative gap, from a repeated or older timestamp, skips the update and repeats the
            // last velocity.
            difft = (currPoseState[i].poseTimeStampNs - lastPoseState[i].poseTimeStampNs) * 0.000000001;
            if (difft > 0.0) {
                double differed = currPoseState[i].position - lastPoseState[i].position;
                double difftmem = currPoseState[i].poseTimeStampNs - memPoseState[i].poseTimeStampNs;
                difftmem *= 0.000000001;

                difft2 = (currPoseState[i].poseTimeStampNs - prevPoseState[i].poseTimeStampNs) * 0.000000001;
                // trend reversed, or the remembered pose is too old
                if ((!(differed > 0.0 && mTrend[i]) && !(differed < 0.0 && mTrend[i] == false)) || (difftmem > 0.005)) {
                    // The anchor moves now if fewer than six samples have been counted, or, for a
                    // new timestamp, if the trend continues or a reversal is pending. Otherwise
                    // the reversal is deferred.
                    if ((((differed > 0.0 && mTrend[i]) || (differed < 0.0 && mTrend[i] == false) || (mgodiffer[i])) && mlockNs[i] != currPoseState[i].poseTimeStampNs) || mdiffercount[i] <= 5) {
                        if ((differed > 0.0 && mTrend[i]) || (differed < 0.0 && mTrend[i] == false) ) {
                            // While the trend continues and the history is long enough, the anchor
                            // advances to the remembered pose, so the baseline spans several
                            // samples rather than one.
                            if (mdiffercount[i] > 5) {
                                prevPoseState[i].copy(memPoseState[i]);
                            } else {
                                prevPoseState[i].copy(lastPoseState[i]);
                            }
                            memPoseState[i].copy(currPoseState[i]);
                        } else {
                            // A confirmed reversal restarts the count and anchors at the previous
                            // sample, which gives a one-step baseline.
                            mdiffercount[i] = 0;
                            prevPoseState[i].copy(lastPoseState[i]);
                            memPoseState[i].copy(lastPoseState[i]);
                        }
                        // A zero step sets the trend to negative.
                        if (differed > 0.0) mTrend[i] = true;
                        else mTrend[i] = false;
                        difft2 = (currPoseState[i].poseTimeStampNs - prevPoseState[i].poseTimeStampNs) * 0.000000001;
                        mgodiffer[i] = false;
                    } else {
                        // First reversal after a steady run: the axis locks this time, anchors at
                        // the current sample and sets the baseline to 0, so this sample repeats
                        // the last velocity. The next sample with a new time confirms the reversal
                        // through mgodiffer.
                        mgodiffer[i] = true;
                        mlockNs[i] = currPoseState[i].poseTimeStampNs;
                        prevPoseState[i].copy(currPoseState[i]);
                        memPoseState[i].copy(currPoseState[i]);
                        difft2 = 0.0;
                    }
                }
                double differpos = currPoseState[i].position - prevPoseState[i].position;

                if (difft2 > 0.0) {
                    // Velocity measured over the anchor baseline. Below it is compared with the
                    // one-step velocity tmpvelocity.
                    currPoseState[i].linearVelocity = differpos / difft2;
                    double tmpvelocity = (currPoseState[i].position - lastPoseState[i].position) / difft;

                    double tmpdif1 = Math.abs(tmpvelocity);
                    double tmpdif2 = Math.abs((Math.abs(currPoseState[i].linearVelocity) - Math.abs(tmpvelocity)));
                    // The one-step velocity replaces the baseline value when all of these hold:
                    // its magnitude exceeds 0.1; the baseline magnitude is larger by more than
                    // 0.1; and it is either closer to the last velocity or within 0.3 of it.
                    // Example: last 0.5, baseline 1.2 and one-step 0.6 give 0.6.
                    if (tmpdif1 > 0.1f && Math.abs(currPoseState[i].linearVelocity) > tmpdif1 && tmpdif2 > 0.1f &&
                            ((Math.abs(currPoseState[i].linearVelocity - lastPoseState[i].linearVelocity) > Math.abs(tmpvelocity - lastPoseState[i].linearVelocity))
                                    || (Math.abs(tmpvelocity - lastPoseState[i].linearVelocity) < 0.3f))) {
                        currPoseState[i].linearVelocity = tmpvelocity; // jump noise
                    }

                    // Blends with the last velocity. A change above 1.0 keeps 99% of the old value
                    // (last 0.2 and new 2.0 give 0.218); a smaller change averages the two (0.4
                    // and 0.8 give 0.6).
                    if (mdiffercount[i] != 0 && lastPoseState[i].linearVelocity != 0.0) {
                        if (Math.abs(currPoseState[i].linearVelocity - lastPoseState[i].linearVelocity) > 1.0f) { //jump
                            currPoseState[i].linearVelocity *= 0.01;
                            currPoseState[i].linearVelocity += (lastPoseState[i].linearVelocity * 0.99);
                        } else {
                            currPoseState[i].linearVelocity *= 0.5f;
                            currPoseState[i].linearVelocity += (lastPoseState[i].linearVelocity * 0.5f);
                        }
                    } else if (mdiffercount[i] == 0 && Math.abs(currPoseState[i].linearVelocity) > 0.2f) { //  jump condition
                        // Just after a reset (count 0), a speed above 0.2 counts as a jump: the
                        // velocity is zeroed and both anchors restart at this sample.
                        currPoseState[i].linearVelocity = 0.0;
                        prevPoseState[i].copy(currPoseState[i]);
                        memPoseState[i].copy(currPoseState[i]);
                    }
                } else {
                    // With no positive baseline, as after a deferred reversal, the last velocity
                    // is kept.
                    currPoseState[i].linearVelocity = lastPoseState[i].linearVelocity;
                }

                // The processed sample becomes the reference for the next call. The count grows
                // only when time has advanced.
                lastPoseState[i].copy(currPoseState[i]);
                mdiffercount[i] += 1;
            } else {
                currPoseState[i].linearVelocity = lastPoseState[i].linearVelocity;
            }

            // Logs every 500 counted samples. A repeated timestamp leaves the count unchanged, so
            // that sample is logged again.
            if (mdiffercount[i] % 500 == 0) {
                Logger.Log("RefineLinearVelocity: position[i]=" + i + ", s=" + currPoseState[i].position + ",v=" + currPoseState[i].linearVelocity + ",dift=" + (difft2 * 1000.0f) + ",difrcnt=" + mdiffercount[i] + ", ns=" + handleNs);
            }
        }

        // The refined velocities overwrite the pose's linear velocity; its translation is only
        // read.
        pose.linearVelocity.x = currPoseState[0].linearVelocity;
        pose.linearVelocity.y = currPoseState[1].linearVelocity;
        pose.linearVelocity.z = currPoseState[2].linearVelocity;
    }
}
