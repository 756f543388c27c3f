/*
 * Holds a show flag, delay and length that init resets to false and zero.
 */
package com.alvivo.lib.graph.model;

public class GateRange {
	public boolean mIsShow;
	public float mDelay;
	public float mLength;
	
	public GateRange(){
		init();
	}
	
	public void init(){
		mIsShow = false;
		mDelay = 0;
		mLength = 0;
	}
}
