package com.htc.vr.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundlesTest {
    @Test
    public void clientConfigurationGoesToABundleAndBack() throws Exception {
        VRClientConfiguration config = new VRClientConfiguration(true, false);
        assertEquals(config, VRClientConfiguration.Companion.from(config.toBundle()));
        assertEquals(new VRClientConfiguration(false, true), VRClientConfiguration.Companion.from(null));
    }
}
