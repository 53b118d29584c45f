/*
 * Asks for the camera permission when the activity is created and reports the answer to the
 * ResultReceiver passed in the launching intent's "RESULT" extra, then closes itself. onCreate
 * stores the receiver before asking, so onRequestPermissionsResult can send code 1 for granted or
 * 0 for denied.
 */
package com.htc.vr.core.camera;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

public class MainActivity extends Activity {

    /**
     * Request code checked in onRequestPermissionsResult to recognise the answer to the request
     * made in onCreate.
     */
    public static final int CAMERA_PERMISSION_CODE = 1;

    final String TAG = "mobilePhone_lib";
    private ResultReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG , "onCreate: start");
        super.onCreate(savedInstanceState);

        mReceiver = getIntent().getParcelableExtra("RESULT");
        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult requestCode : " + requestCode);
        // An empty grantResults sends nothing and leaves the activity open.
        if (requestCode == CAMERA_PERMISSION_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "we have got the camera permission");

                // 1: permission granted
                mReceiver.send(1, null);
                finish();

            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Log.i(TAG, "we don't get the camera permission "
                        + "requestCode : " + requestCode);

                // 0: permission not granted
                mReceiver.send(0, null);
                finish();
            }
        }
    }

}
