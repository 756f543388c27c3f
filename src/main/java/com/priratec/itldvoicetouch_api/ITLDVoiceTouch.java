/*
 * Wraps the native keyword detector in an object that owns one handle. create gets the handle from
 * the library using the given mode and sensitivity plus fixed defaults, insertPcm feeds audio only
 * while started, and destroy frees the handle and blocks further input.
 */
package com.priratec.itldvoicetouch_api;

import android.util.Log;

public class ITLDVoiceTouch {
	private static final String TAG = "ItldVoiceTouch";
	
	private ITLDVoiceTouchJNI vtjni = null;
	
	private int mMode = 0;
	private int mSensitivity = 0;
	private int mTimeoutFrameN = 0;
	private int mMaxInserPcmN = 160;
	private int mDicMaxWordN = 200;
	private int mFlagUseEpd = 0;
	/**
	 * Native handle: zero before create, after a failed create and after destroy.
	 */
	private long hVT = 0;
	
	private int mKeywordN = 0;
	private boolean started = false;

	public ITLDVoiceTouch(int mode, int sensitivity) { 
		this.mMode = mode;
		this.mSensitivity = sensitivity;
		vtjni = new ITLDVoiceTouchJNI();
	}
	
	public boolean create() {        
		hVT = vtjni.create(mMode, mSensitivity, mTimeoutFrameN,
							mMaxInserPcmN, mDicMaxWordN, mFlagUseEpd);	
		
		if (0 == hVT) {    		
			Log.e(TAG, "ITLDVoiceTouchJNI create fail");    		
			return false;    		
		}
		
		started = true;
		mKeywordN = vtjni.getKeywordN(hVT);		
        return true;        
 	}
	
	public void destroy() {
		if (0 != hVT)
			vtjni.destroy(hVT);
		
		hVT = 0;
		started = false;
	}
	
	public boolean reset() {
		boolean ret = vtjni.reset(hVT); 

        if (!ret) {    		
    		Log.e(TAG, "ITLDVoiceTouchJNI reset fail");    		
    		return false;    		
    	}	        
        
        return true;        
	}
	
   public int insertPcm(byte[] data) {
        
    	if (!started) {
    		Log.d(TAG, "vt destroyed");
    		return 0;
    	}
    	
    	// sample count of 16-bit PCM
    	int res = vtjni.insertPcm(hVT, data, (data.length >> 1));    	   

        return res;        
    }
   
   public int getDetectedDuration() {
	   return vtjni.getDetectDuration(hVT);	    	
   }

}
