package com.alvivo;

import com.priratec.vad.ITLDSrVadJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The voice engine's speech detector, a native library of the phone build (libitld_sr_vad_jni) that this host has
 * not: a handle, and silence in what the microphone gives. Calls not listed return 0. Registered in
 * robolectric.properties.
 */
@Implements(ITLDSrVadJNI.class)
public class VoiceVadEngineShadow {
    @Implementation
    protected static long create(int sampleRate, int winSize, int vadMode, int speechEnergyThreshold, int minSpeechStartEnergyFrame,
                                 int minSpeechEnergyFrame, int minEndSilenceFrame, int numEndMarginFrame) {
        return 1;
    }

    @Implementation
    protected static int insertPcm(long handle, byte[] nlData, int endPos) {
        return ITLDSrVadJNI.VAD_SILENCE;
    }

    @Implementation
    protected static boolean reset(long handle) {
        return true;
    }

    @Implementation
    protected static boolean destroy(long handle) {
        return true;
    }
}
