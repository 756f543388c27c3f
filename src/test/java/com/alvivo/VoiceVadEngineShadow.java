package com.alvivo;

import com.priratec.vad.ITLDSrVadJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The voice engine's speech detector, a native library of the phone build (libitld_sr_vad_jni) that this host has
 * not: a handle, and a detector that tells speech from the energy (RMS of the 16-bit samples) of each window it is
 * given. A window at or above the speech energy threshold starts speech (SPEECH_START), which is confirmed after the
 * given number of such windows in a row (SPEECH_START_CONFIRM) and cancelled by a quiet one before that
 * (SPEECH_START_CANCEL). After speech, the quiet windows of the end margin still pass as speech, the one that fills
 * the margin ends it (SPEECH_END), a loud one after that cancels the end (SPEECH_END_CANCEL), and the given number of
 * quiet windows in all confirms it (SPEECH_END_CONFIRM). Calls not listed return 0. Registered in
 * robolectric.properties.
 */
@Implements(ITLDSrVadJNI.class)
public class VoiceVadEngineShadow {
    private static final int SILENCE = 0, STARTING = 1, SPEECH = 2, MARGIN = 3, ENDING = 4;
    private static int threshold, startFrames, endFrames, marginFrames;
    private static int state, count;

    @Implementation
    protected static long create(int sampleRate, int winSize, int vadMode, int speechEnergyThreshold, int minSpeechStartEnergyFrame,
                                 int minSpeechEnergyFrame, int minEndSilenceFrame, int numEndMarginFrame) {
        threshold = speechEnergyThreshold;
        startFrames = minSpeechStartEnergyFrame;
        endFrames = minEndSilenceFrame;
        marginFrames = numEndMarginFrame;
        reset(1);
        return 1;
    }

    /** The RMS of the 16-bit little-endian samples. */
    static double energy(byte[] pcm, int bytes) {
        double sum = 0;
        int n = bytes / 2;
        for (int i = 0; i < n; i++) {
            int s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        return n == 0 ? 0 : Math.sqrt(sum / n);
    }

    @Implementation
    protected static int insertPcm(long handle, byte[] nlData, int endPos) {
        boolean loud = energy(nlData, endPos < 0 ? nlData.length : endPos) >= threshold;
        switch (state) {
            case STARTING:
                if (!loud) {
                    state = SILENCE;
                    return ITLDSrVadJNI.VAD_SPEECH_START_CANCEL;
                }
                if (++count >= startFrames) {
                    state = SPEECH;
                    return ITLDSrVadJNI.VAD_SPEECH_START_CONFIRM;
                }
                return ITLDSrVadJNI.VAD_SPEECH;
            case SPEECH:
                if (loud) return ITLDSrVadJNI.VAD_SPEECH;
                state = MARGIN;
                count = 0;
                // fall through: the first quiet window
            case MARGIN:
                if (loud) {
                    state = SPEECH;
                    return ITLDSrVadJNI.VAD_SPEECH;
                }
                if (++count < marginFrames) return ITLDSrVadJNI.VAD_SPEECH;
                state = ENDING;
                return ITLDSrVadJNI.VAD_SPEECH_END;
            case ENDING:
                if (loud) {
                    state = SPEECH;
                    return ITLDSrVadJNI.VAD_SPEECH_END_CANCEL;
                }
                if (++count >= endFrames) {
                    state = SILENCE;
                    return ITLDSrVadJNI.VAD_SPEECH_END_CONFIRM;
                }
                return ITLDSrVadJNI.VAD_SILENCE;
            default:
                if (!loud) return ITLDSrVadJNI.VAD_SILENCE;
                state = STARTING;
                count = 1;
                return ITLDSrVadJNI.VAD_SPEECH_START;
        }
    }

    @Implementation
    protected static boolean reset(long handle) {
        state = SILENCE;
        count = 0;
        return true;
    }

    @Implementation
    protected static boolean destroy(long handle) {
        return true;
    }
}
