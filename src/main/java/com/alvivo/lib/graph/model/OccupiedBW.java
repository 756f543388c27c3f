/*
 * Holds a show flag with start, centre and end positions; starts hidden, each at -1.
 */
package com.alvivo.lib.graph.model;

public class OccupiedBW {
	public boolean mIsShow;
	public double mStartIndex;
	public double mCenterIndex;
	public double mEndIndex;

	public void init() {
		mIsShow = false;
		mStartIndex = -1;
		mCenterIndex = -1;
		mEndIndex = -1;
	}


	public OccupiedBW()
	{
		init();
	}



}
