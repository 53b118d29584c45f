package com.htc.vr.core;

import android.net.Uri;

/**
 * Settings that the VR server keeps for driver packages in its settings provider.
 */
public final class VRIrrelevantSetting {
    public static final String AUTHORITY = "com.htc.vr.core.server.VRIrrelevantSetting";

    private VRIrrelevantSetting() {
    }

    /**
     * Software IPD per package: columns component, enable and value, selected on pkg_name.
     */
    public static final class SoftwareIPD {
        public static final Uri URI = Uri.parse("content://" + AUTHORITY + "/SoftwareIPD");

        private SoftwareIPD() {
        }
    }
}
