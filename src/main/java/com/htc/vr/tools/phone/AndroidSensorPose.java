/*
 * Turns rotation-vector, gyroscope and accelerometer events into one shared Pose, remapping axes
 * so that x is the negated device y and y is the device x. pause(false) registers the three
 * sensors and pause(true) unregisters them. onSensorChanged then writes into mPose under that
 * object's lock. Callers get the same Pose instance from getAndroidSensorPose() and see it change
 * in place. A counter of rotation samples lets callers measure how many orientation updates
 * arrived.
 */
package com.htc.vr.tools.phone;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.htc.vr.sdk.Pose;
import com.htc.vr.sdk.Quaternion;
import com.htc.vr.sdk.Vector;

public class AndroidSensorPose implements SensorEventListener {
    private static final String TAG = "mobilePhone";
    private final static double M_PI_4 = Math.PI / 4.0;

    // A reusable pose object exposed via getAndroidSensorPose().
    final Pose mPose = new Pose();
    private final SensorManager mSensorManager;
    private final Sensor mRotationSensor;
    private final Sensor mGyroSensor;
    private final Sensor mAccSensor;
    /**
     * Incremented only by rotation samples, under the pose lock; the getter and setter access it
     * without that lock.
     */
    private int mSensorPoseCount = 0;

    public AndroidSensorPose(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Only the game rotation vector is registered here, although onSensorChanged also accepts
        // the plain rotation vector type.
        mRotationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        mGyroSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        mAccSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mPose.rotation = new Quaternion();
        mPose.angularVelocity = new Vector();
        mPose.linearAcceleration = new Vector();
    }

    public void pause(boolean paused) {
        Debug.Log(paused ? "unregisterListener" : "registerListener");
        // Pause sensors.
        if (paused) {
            mSensorManager.unregisterListener(this);
        } else {
            // Register for rotation, gyroscope and accelerometer callbacks.
            mSensorManager.registerListener(this, mRotationSensor,
                    SensorManager.SENSOR_DELAY_FASTEST);
            // Gyroscope and accelerometer use the game rate, slower than the fastest rate used for
            // rotation.
            mSensorManager.registerListener(this, mGyroSensor, SensorManager.SENSOR_DELAY_GAME);
            mSensorManager.registerListener(this, mAccSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR
                || event.sensor.getType() == Sensor.TYPE_GAME_ROTATION_VECTOR) {
            // Rotation vector values are x, y, z, w. The same x/y remap used for the gyroscope and
            // accelerometer applies here, and z is kept.
            double rotateX = -event.values[1];
            double rotateY = event.values[0];
            double rotateZ = event.values[2];
            double rotateW = event.values[3];
            // w is kept non-negative by negating all four components, which gives the same
            // rotation.
            if (rotateW < 0) {
                rotateX = -rotateX;
                rotateY = -rotateY;
                rotateZ = -rotateZ;
                rotateW = -rotateW;
            }
            double axisX = 0.000000;
            double axisY = 0.000000;
            double axisZ = 0.000000;
            // This is a half-angle: the quaternion (cos θ, sin θ, 0, 0) rotates by 2θ = -90° about
            // x.
            double tempTheta = -M_PI_4; // rotate counter-clock-wise

            double temp_sin = Math.sin(tempTheta);
            double temp_cos = Math.cos(tempTheta);

            // Left-multiplies the sample by that quaternion. With the axis terms zero this gives w
            // = c·rw − s·rx, x = s·rw + c·rx, y = c·ry − s·rz and z = c·rz + s·ry. For example, an
            // identity input (w = 1) gives w ≈ 0.707 and x ≈ −0.707.
            double w = temp_cos * rotateW - temp_sin * rotateX - axisY * rotateY - axisZ
                    * rotateZ;
            double x = temp_sin * rotateW + temp_cos * rotateX + axisZ * rotateY - axisY
                    * rotateZ;
            double y = temp_cos * rotateY - temp_sin * rotateZ + axisX * rotateW + axisZ
                    * rotateX;
            double z = temp_cos * rotateZ + temp_sin * rotateY - axisY * rotateX + axisX
                    * rotateW;

            // The four components and the counter are written together under the pose lock, so
            // another holder of that lock never sees a half-updated quaternion.
            synchronized (mPose) {
                mPose.rotation.w = w;
                mPose.rotation.x = x;
                mPose.rotation.y = y;
                mPose.rotation.z = z;
                mSensorPoseCount++;
            }
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {

            synchronized (mPose) {
                // Same remap as for rotation: x is the negated device y, y is the device x, and z
                // is unchanged.
                mPose.angularVelocity.x = -event.values[1];
                mPose.angularVelocity.y = event.values[0];
                mPose.angularVelocity.z = event.values[2];
                Log.i(TAG, "count(" + mSensorPoseCount + "), gyro (" + mPose.angularVelocity.x + " "
                        + mPose.angularVelocity.y + " " + mPose.angularVelocity.z + ")");
            }
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

                synchronized (mPose) {
                    mPose.linearAcceleration.x = -event.values[1];
                    mPose.linearAcceleration.y = event.values[0];
                    mPose.linearAcceleration.z = event.values[2];
                Log.i(TAG, "count(" + mSensorPoseCount + "), acc ("
                        + mPose.linearAcceleration.x + " " + mPose.linearAcceleration.y + " "
                        + mPose.linearAcceleration.z + ")");
                }
            }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not used.
    }

    /**
     * Returns the live shared instance, not a snapshot; its fields keep changing as sensor events
     * arrive.
     */
    public Pose getAndroidSensorPose() {
        return mPose;
    }

    public int getAndroidSensorPoseCount() {
        return mSensorPoseCount;
    }

    public void setAndroidSensorPoseCount(int count) {
        // Overwrites the rotation-sample counter without taking the pose lock.
        mSensorPoseCount = count;
    }

}
