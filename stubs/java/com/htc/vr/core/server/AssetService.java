// A plain stand-in for the VR server's asset service, not a rebuild of it: it lists and opens the
// files of the folder it is given.
package com.htc.vr.core.server;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import com.htc.vr.core.IVRAssetManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

public class AssetService extends IVRAssetManager.Stub {
    private final File mFolder;

    public AssetService(File folder) {
        mFolder = folder;
    }

    @Override
    public String[] list(String path) {
        String[] names = new File(mFolder, path).list();
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        return names;
    }

    @Override
    public AssetFileDescriptor open(String fileName) {
        File file = new File(mFolder, fileName);
        if (!file.isFile()) {
            return null;
        }
        try {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            return new AssetFileDescriptor(fd, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
