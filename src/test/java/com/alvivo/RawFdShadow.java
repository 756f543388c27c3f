package com.alvivo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.lang.reflect.Field;

/**
 * Stands in for the owner tags (fdsan) that libcore's IoUtils puts on file descriptors: the phone's FileDescriptor
 * carries one, a JVM's has none, so ParcelFileDescriptor.open and detachFd (PdfRenderer makes both, for the setting
 * guide) would throw NoSuchMethodError (FileDescriptor.getOwnerId$) once java.io is opened, as Robolectric's own
 * FileDescriptor interceptor needs it to be for BitmapFactory.decodeFile (the conformance test's captures; pom.xml's
 * argLine). acquireRawFd takes the descriptor's number and lets the descriptor go of it; setFdOwner has no tag to set.
 * Registered in robolectric.properties.
 */
@Implements(className = "libcore.io.IoUtils", isInAndroidSdk = false)
public class RawFdShadow {
    @Implementation
    protected static int acquireRawFd(FileDescriptor fd) throws ReflectiveOperationException {
        Field raw = FileDescriptor.class.getDeclaredField("fd");
        raw.setAccessible(true);
        int n = raw.getInt(fd);
        raw.setInt(fd, -1);
        return n;
    }

    @Implementation
    protected static void setFdOwner(FileDescriptor fd, Object owner) {
    }
}
