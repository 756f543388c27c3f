package com.alvivo;

import com.priratec.itldvoicetouch_api.ITLDVoiceTouchJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The voice engine's keyword spotter, a native library of the phone build (libitld_voicetouch_api-jni) that this host has
 * not: one mode, one keyword, a handle, and no keyword heard in what the microphone gives. Calls not listed return
 * 0 (E_SUCCESS). Registered in robolectric.properties.
 */
@Implements(ITLDVoiceTouchJNI.class)
public class VoiceTouchEngineShadow {
    @Implementation
    protected static int getModeN() {
        return 1;
    }

    @Implementation
    protected static long create(int mode, int sensitivity, int timeoutFrameN, int maxInsertPcmN, int dicMaxWordN, int flagUseEpd) {
        return 1;
    }

    @Implementation
    protected static int getKeywordN(long hVT) {
        return 1;
    }

    @Implementation
    protected static int insertPcm(long hVT, byte[] codeBuf, int codeNum) {
        return ITLDVoiceTouchJNI.NO_KEYWORD_YET;
    }

    @Implementation
    protected static boolean reset(long hVT) {
        return true;
    }

    @Implementation
    protected static boolean destroy(long hVT) {
        return true;
    }
}
