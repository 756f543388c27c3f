/*
 * Holds a start and stop frequency, stored as given.
 */
package com.alvivo.lib.graph.model;

public class HarmonicsRange {
	public float mStartFreq, mStopFreq;
	
	public HarmonicsRange(float startFreq, float endFreq){
		mStartFreq = startFreq;
		mStopFreq = endFreq;
	}
}
