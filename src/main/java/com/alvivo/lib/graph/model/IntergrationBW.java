/*
 * Holds integration bandwidth settings: setStartStop records a range and derives mWidth, while
 * init resets the show, width and edge flags.
 */
package com.alvivo.lib.graph.model;

public class IntergrationBW {
	public boolean mIsEdge;
	public boolean isShow;
	public double ibw, ibwFreq;
	
	public boolean mHasStartStop;
	public double start;
	public double stop;
	
	public boolean mIsShow;
	public double mWidth;
	
	/**
	 * Example: start 10 and stop 25 give mWidth 15; a stop not above start gives NaN and hides it,
	 * while mHasStartStop is still set.
	 */
	public IntergrationBW setStartStop(double start, double stop){
		mHasStartStop = true;
		this.start = start;
		this.stop = stop;
		
		if(stop > start){
			mWidth = stop - start;
		}else{
			mIsShow = false;
			mWidth = Double.NaN;
		}
		return this;
	}
	
	public IntergrationBW(){
		init();
	}
	
	public IntergrationBW(double ibwFreq, double ibwSpan){}
	
	public void init(){
		mIsShow = false;
		mWidth = -1;
		mIsEdge = true;
		mHasStartStop = false;
	}
	
}
