package com.alvivo;

import com.priratec.itldvoicetouch_api.ITLDVoiceTouchJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The voice engine's keyword spotter, a native library of the phone build (libitld_voicetouch_api-jni) that this host has
 * not: one mode, one keyword, a handle, and a spotter that takes each speech segment in the PCM it is given for its
 * keyword: a frame whose energy (RMS of the 16-bit samples) reaches the speech threshold begins or continues a segment,
 * and the first quiet frame after one ends it and reports the keyword (its duration in frames the segment's length).
 * Calls not listed return 0 (E_SUCCESS). Registered in robolectric.properties.
 */
@Implements(ITLDVoiceTouchJNI.class)
public class VoiceTouchEngineShadow {
    /** The speech energy threshold, as the app gives its speech detector. */
    static final int SPEECH_ENERGY = 300;
    private static int segmentFrames, detectedFrames;

    @Implementation
    protected static int getModeN() {
        return 1;
    }

    @Implementation
    protected static long create(int mode, int sensitivity, int timeoutFrameN, int maxInsertPcmN, int dicMaxWordN, int flagUseEpd) {
        reset(1);
        return 1;
    }

    @Implementation
    protected static int getKeywordN(long hVT) {
        return 1;
    }

    @Implementation
    protected static int insertPcm(long hVT, byte[] codeBuf, int codeNum) {
        if (VoiceVadEngineShadow.energy(codeBuf, codeNum * 2) >= SPEECH_ENERGY) {
            segmentFrames++;
            return ITLDVoiceTouchJNI.NO_KEYWORD_YET;
        }
        if (segmentFrames == 0) return ITLDVoiceTouchJNI.NO_KEYWORD_YET;
        detectedFrames = segmentFrames;
        segmentFrames = 0;
        return ITLDVoiceTouchJNI.KEYWORD_DETECTED;
    }

    @Implementation
    protected static int getDetectDuration(long hVT) {
        return detectedFrames;
    }

    @Implementation
    protected static boolean reset(long hVT) {
        segmentFrames = 0;
        return true;
    }

    @Implementation
    protected static boolean destroy(long hVT) {
        return true;
    }
}
