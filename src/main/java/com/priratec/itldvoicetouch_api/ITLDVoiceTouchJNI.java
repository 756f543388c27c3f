/*
 * Declares the Java entry points of a native keyword-spotting library that is loaded once, when
 * the class is first used. create returns a long handle, and every other native method except
 * getModeN takes that handle. All calls on one detector therefore pass the value from create until
 * destroy is called. The int constants name error codes and detection states.
 */
package com.priratec.itldvoicetouch_api;

import android.util.Log;

public class ITLDVoiceTouchJNI {

	private static final String TAG = "ITLDVoiceTouchJNI";
	private static final String mJniName = "itld_voicetouch_api-jni";
	

	/* Error codes */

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
    
    /**
     * These detection states are a separate set from the error codes above; ERROR has the value 0,
     * the same as E_SUCCESS, so a result must be compared against the set its call uses.
     */
    public static final int KEYWORD_DETECTED = 2;
    public static final int NO_KEYWORD_YET = 1;
    public static final int TIMEOUT = 3;
    public static final int ERROR = 0;


	
	static {

		// Load errors are logged rather than thrown, so the class still loads; a failed load shows
		// up later as an UnsatisfiedLinkError on the first native call.
		try {
			System.loadLibrary(mJniName);
		} catch (SecurityException se) {
			Log.e(TAG, "SecurityException", se);
		} catch (UnsatisfiedLinkError ule) {
			Log.e(TAG, "UnsatisfiedLinkError", ule);
		} finally {
			Log.d(TAG, "Priratec JNI library lib" + mJniName + ".so is loaded.");
		}

	}
	
	

    /* create */

    public static native long create(

        int mode, 
		int sensitivity, 
		int timeoutFrameN, 
		int maxInsertPcmN, 
		int dicMaxWordN, 
		int flagUseEpd

        );

    /* destroy */

    public static native boolean destroy( long hVT ) ;

    /* reset */

    public static native boolean reset( long hVT ) ;
    
    /**
     * The only native method here that takes no handle.
     */
    public static native int getModeN() ;

    /* data input */

    public static native int insertPcm( long hVT, byte[] codeBuf, int codeNum ); 

    /* setup */
    
    public static native int setSearchOptions( long hVT, int BestN, int ScaleBase ); 
    
    public static native int setEndMarginFrameN( long hVT, int EndMarginFrameN );
    
    public static native int setEpdOptions( long hVT,
    		int BgEstimationFrameN, 
    		int SensitiveBgNoiseEstimation, 
    		int ExecutableStartMarginN, 
    		int MaxSpeechFrameN, 
    		int MaxSpeechNonStopFrameN,
    		int NoiseSplitMinFrameN);
    
    public static native int setLoudness( long hVT, int loudness );
    
    public static native int setSensitivity( long hVT, int sesitivity );
    
    public static native int setNoisyEnvironment(long hVT,
            int NoiseLvl,
            int ExpectedSnr,
            int LoudnessEffect,
            int NoiseSplitEffect,
            int BackgroundAdaptEffect,
            int NoisyEnvironModel_type) ;
    
    /**
     * Addresses a word by its index, while setPenaltyScoreUniqWordId addresses it by unique word
     * id; both take the score as a 16-bit short.
     */
    public static native int setPenaltyScore( long hVT, int wordIndex, short penaltyScore );
    
    public static native int setPenaltyScoreUniqWordId( long hVT, int uniqWordId, short penaltyScore );

    /* getInfo */
    
    public static native int getKeywordN( long hVT );
    
    public static native int getPcmWindowSize( long hVT );

    /**
     * Returns raw bytes rather than a String, so the caller chooses the text encoding.
     */
    public static native byte[] getKeywordText( long hVT, int keyIdx );

    public static native int getErrorCode( long hVT );
    
    public static native int getEnergy( long hVT );

    public static native int getBackgroundEnergy( long hVT );
    
    
    public static native int getTopN( long hVT );
    
    public static native int getDetectId( long hVT );
    
    public static native int getDetectScore( long hVT );
    
    public static native int getAntiScore( long hVT );
    
    public static native int getBaseScore( long hVT );   
      
    public static native int getDetectDuration( long hVT );
    


}
