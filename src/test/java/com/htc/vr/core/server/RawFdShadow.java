package com.htc.vr.core.server;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIoUtils;

import java.io.FileDescriptor;
import java.lang.reflect.Field;

/**
 * Host support, not project code: on the JVM Robolectric's IoUtils.acquireRawFd, which
 * ParcelFileDescriptor.detachFd uses, calls FileDescriptor.getOwnerId$, which the JVM lacks. This
 * shadow hands the raw descriptor over as libcore does, leaving the FileDescriptor invalid, and
 * keeps Robolectric's own IoUtils shadow. Registered for every test in robolectric.properties.
 */
@Implements(className = "libcore.io.IoUtils", isInAndroidSdk = false)
public class RawFdShadow extends ShadowIoUtils {
    @Implementation
    protected static int acquireRawFd(FileDescriptor descriptor) throws ReflectiveOperationException {
        Field fd = FileDescriptor.class.getDeclaredField("fd");
        fd.setAccessible(true);
        int raw = fd.getInt(descriptor);
        fd.setInt(descriptor, -1);
        return raw;
    }
}
