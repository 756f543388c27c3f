/*
 * Java binding to a native voice-activity-detection library that is loaded once when the class
 * initializes. Callers create a detector and keep its long handle, feed PCM through insertPcm,
 * which returns one of the VAD_ status codes, and release it with destroy. The other methods read
 * state for a handle, and the E_ constants are error values.
 */
package com.priratec.vad;

import android.util.Log;

public class ITLDSrVadJNI {
    private static final String TAG = "ITLDSrVadJNI";
    private static final String mJniName = "itld_sr_vad_jni";

    static {
        try {
            // Load failures are only logged, so a later native call would throw
            // UnsatisfiedLinkError instead.
            System.loadLibrary(mJniName);
        } catch (SecurityException se) {
            Log.e("ITLDSrVadJNI", "SecurityException", se);
        } catch (UnsatisfiedLinkError ule) {
            Log.e("ITLDSrVadJNI", "UnsatisfiedLinkError", ule);
        } finally {
            // Because this runs in finally, the message is logged even when loading failed.
            Log.d("ITLDSrVadJNI", "Priratec JNI library " + "lib" + mJniName + ".so is loaded.");
        }
    }
    public static final int E_SUCCESS = 0;

    public static final int E_INVALID_ARGUMENT = 1;
    public static final int E_INSUFFICIENT_MEMORY = 2;
    public static final int E_INCREASE_MEMORY_ALLOC = 3;
    public static final int E_FILE_NOT_FOUND = 4;
    public static final int E_CANNOT_CREATE_FILE = 5;
    public static final int E_INVALID_FORMAT = 6;
    public static final int E_INVALID_VALUE = 7;
    public static final int E_NOT_SUPPORTED = 8;
    public static final int E_GENERAL = 9;
    public static final int E_UNKNOWN = 10;

    // VAD Result
    public static final int VAD_ERROR = 0;
    /**
     * Statuses from insertPcm; START and END each have CANCEL and CONFIRM counterparts.
     */
    public static final int VAD_SILENCE = 1;
    public static final int VAD_SPEECH_START = 2;
    public static final int VAD_SPEECH = 3;
    public static final int VAD_SPEECH_START_CANCEL = 4;
    public static final int VAD_SPEECH_START_CONFIRM = 5;
    public static final int VAD_SPEECH_END = 6;
    public static final int VAD_SPEECH_END_CANCEL = 7;
    public static final int VAD_SPEECH_END_CONFIRM = 8;

    /**
     * JNI Public Interface
     */
    public static native long create(int sampleRate, int winSize, int vadMode,
                                     int speechEnergyThreshold, int minSpeechStartEnergyFrame,
                                     int minSpeechEnergyFrame, int minEndSilenceFrame, int numEndMarginFrame);

    /**
     * ITLDSrVad passes a 640-byte buffer holding two 10 ms frames and endPos -1.
     */
    public static native int insertPcm(long handle, byte[] nlData, int endPos);

    /**
     * ITLDSrVad skips this call when the handle is 0 and zeroes the handle afterwards.
     */
    public static native boolean destroy(long handle);

    public static native int getErrorCode(long handle);

    /**
     * ITLDSrVad calls this after VAD_SPEECH_START_CANCEL and keeps using the same handle.
     */
    public static native boolean reset(long handle);

    // get energy
    public static native int getEnergy(long handle);

    // get number of speech energy frames
    public static native int getSpeechEnergyFrameN(long handle);

    // get speech duration
    public static native int getSpeechDuration(long handle);
}
