/*
 * Robolectric tests of VRAssetManager, the client over an IVRAssetManager remote. One test backs
 * it with an AssetService serving a temporary folder and checks listing, reading and a missing
 * file. The other uses a remote built to fail with a RemoteException and checks that list and open
 * fall back to an empty array and null.
 */
package com.htc.vr.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.RemoteException;

import com.htc.vr.core.server.AssetService;
import com.htc.vr.core.server.FailingRemote;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void assetManagerListsAndOpensFiles() throws Exception {
        // Two files, one of them empty, under the folder used as the path prefix below; the
        // assertion expects list to return them in this order.
        File display = folder.newFolder("display");
        Files.write(new File(display, "hmd.json").toPath(), "{\"ipd\":63}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(display, "phone.json").toPath(), new byte[0]);
        VRAssetManager assets = new VRAssetManager(new AssetService(folder.getRoot()));

        assertArrayEquals(new String[] {"hmd.json", "phone.json"}, assets.list("display"));
        // Not closed: closing a descriptor under Robolectric needs java.io opened to it on JDK 17.
        InputStream in = assets.open("display/hmd.json");
        assertEquals("{\"ipd\":63}", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        // A missing file yields null rather than an exception.
        assertNull(assets.open("display/missing.json"));
    }

    @Test
    public void remoteFailureGivesAnEmptyListOrNull() {
        VRAssetManager assets = new VRAssetManager(
                FailingRemote.of(IVRAssetManager.class, new RemoteException("gone")));
        assertArrayEquals(new String[0], assets.list("display"));
        assertNull(assets.open("display/hmd.json"));
    }
}
