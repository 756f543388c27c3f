/*
 * Holds a show flag and a start/stop range that init resets to false and zero.
 */
package com.alvivo.lib.graph.model;

public class InterferenceBandInvalidRange {
	public boolean mIsShow;
	public double mStart, mStop;
	
	public InterferenceBandInvalidRange(){
		init();
	}
	
	public void init(){
		mIsShow = false;
		mStart = 0;
		mStop = 0;
	}
}
