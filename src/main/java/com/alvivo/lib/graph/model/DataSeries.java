/*
 * Holds one plotted trace: its x and y arrays, their y extremes, a GL draw mode chosen from the
 * series type, and an optional sorted list of peaks. Each setValues overload takes the lock on
 * mXYDatas, stores the x range, either builds an even x axis or adopts the given one, splits
 * paired y samples in PEAK_N_NEG mode, scans the y extremes and, if peaks are enabled, rebuilds
 * the peak list before releasing the lock. The shared buffers are handed straight to mXYDatas, so
 * a later call with the same length overwrites arrays a reader may still hold. The peak queries
 * and findXIndex read what the last setValues call left behind.
 */
package com.alvivo.lib.graph.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Color;

public class DataSeries {
	/**
	 * setSeriesType maps these codes to GL draw modes; SERIES_DECODED_BIT has no case there, so it
	 * keeps whatever draw mode was set before.
	 */
	public interface ISeriesType{
		int SERIES_SPECTRUM = 0;
		int SERIES_CONSTELLATION = 1;
		int SERIES_ERROR_VECTOR = 2;
		int SERIES_DECODED_BIT = 3;
		int SERIES_PEAK_N_NEG = 10;
	}
	
	public class XYDatas{
		public double mMinX, mMaxX;
		public float mMinY, mMaxY;
		public double[] mxValues;
		public float[] mxFValues;
		/**
		 * In PEAK_N_NEG mode myValues holds the larger and mMinYValues the smaller value of each
		 * input pair; in every other mode mMinYValues is null.
		 */
		public float[] myValues;
		public float[] mMinYValues;
		/**
		 * Both indexes point into the raw yValues passed to setValues, so in PEAK_N_NEG mode they
		 * index the interleaved pairs and must be halved to get a point index.
		 */
		public int mIndexMinY, mIndexMaxY;
		public float mMaxY2;
		public float mMaxY3;
		public float mMaxY4;
		public float mMaxY5;
		public int mIndexMaxY5;
		public int mIndexMaxY4;
		public int mIndexMaxY3;
		public int mIndexMaxY2;
		/**
		 * findXIndex divides by this spacing to estimate an index.
		 */
		public float mInterval;
	}
	
	public class PeakPoint {
		public double x;
		public float y;
		
		public PeakPoint(double x, float y) {
			this.x = x;
			this.y = y;
		}
		
		@Override
		public String toString() {
			return "x = " + x + ", y = " + y;
		}
	}
	
	/**
	 * setValues(boolean, byte[]) stores the caller's array reference here.
	 */
	public class DecodedBitDatas{
		public byte[] mDecodedBitDatas;
	}
	
	private static final String TAG = DataSeries.class.getSimpleName();
	
	// Buffers reused between calls while the data count stays the same
	private double[] SharedXValueArray;
	/**
	 * Only the PEAK_N_NEG path uses these two y buffers.
	 */
	private float[] SharedYValueArray;
	private float[] SharedYMinValueArray;
	
	private int mTraceID = -1;
	/**
	 * Matches the SERIES_SPECTRUM default below.
	 */
	private int mDrawStyle = GL10.GL_LINE_STRIP;
	
	public XYDatas mXYDatas;
	public DecodedBitDatas mDBitDatas;
	private int mSeriesType = ISeriesType.SERIES_SPECTRUM;
	private int MARKER_SIZE_MAX = 6;
	/**
	 * All MARKER_SIZE_MAX slots start as null.
	 */
	public Marker[] mMarkers = new Marker[MARKER_SIZE_MAX];
	
	public double mInterval;

	/**
	 * Rebuilt by the private searchPeak and sorted so index 0 is the top peak; readers lock on
	 * this list.
	 */
	ArrayList<PeakPoint> mPeaks;
	private boolean mPeakEnable = false;
	private boolean mPeakReverseEnable = false;
	
	public int mSeriesColor = Color.YELLOW;
	public float mSeriesAlpha = 1.0f;
		
	/**
	 * Set only by the resDistance overload; the other overloads leave it unchanged.
	 */
	private double mXInterval;
	private boolean mIsShow = false;
	
	public DataSeries(int id){
		mTraceID = id;
		mXYDatas = new XYDatas();
		mPeaks = new ArrayList<PeakPoint>();
		mPeakEnable = false;
	}
	
	public int getPeakListSize(){
		if(mPeaks == null) return 0;
		return mPeaks.size();
	}
	
	public void setPeakEnable(boolean enable){
		mPeakEnable = enable;
	}
	
	/**
	 * Takes effect on the next setPeakMap call; the current list is not searched again.
	 */
	public void setPeakReverseEnable(boolean enable){
		mPeakReverseEnable = enable;
	}
	
	public int getID(){
		return mTraceID;
	}
	
	/**
	 * The type is stored even when no case matches, in which case the draw mode is left as it was.
	 */
	public void setSeriesType(int type){
		switch(type){
		case ISeriesType.SERIES_SPECTRUM:
			mDrawStyle = GL10.GL_LINE_STRIP;
			break;
		case ISeriesType.SERIES_CONSTELLATION:
		case ISeriesType.SERIES_ERROR_VECTOR:
			mDrawStyle = GL10.GL_POINTS; break;
		case ISeriesType.SERIES_PEAK_N_NEG:
			mDrawStyle = GL10.GL_LINE_STRIP; break;
		}
		mSeriesType = type;
	}
	
	public void setShowState(boolean show){
		mIsShow = show;
	}
	
	public boolean getShowState(){
		return mIsShow;
	}
	
	public void setValues(double minX, double MaxX, float[] yValues){
		setValues(mSeriesType, minX, MaxX, null, yValues);
	}
	
	public void setSize(GL10 gl){
		
	}
	
	public DecodedBitDatas getDecodedBitdata(){
		return mDBitDatas;
	}
	
	public XYDatas getXYData(){
		return mXYDatas;
	}
	
	public int getGLDrawType(){
		return mDrawStyle;
	}
	
	public int getSeriesDataType(){
		return mSeriesType;
	}
	
	public double getXInterval(){
		return mXInterval;
	}
	
	public void setValues(boolean isShow, byte[] decoded){
		setShowState(isShow);
		if(mDBitDatas == null) mDBitDatas = new DecodedBitDatas();
		mDBitDatas.mDecodedBitDatas = decoded;
		// Only refreshes the draw mode for the current type; x and y data stay untouched.
		setSeriesType(mSeriesType);
	}
	
	public void setValues(boolean isShow, double minX, double MaxX, double[] xValues, float[] yValues){
		setShowState(isShow);
		setValues(mSeriesType, minX, MaxX, xValues, yValues);
	}
	
	/**
	 * Gives the same result as the five-argument overload; every field it writes is written inside
	 * the mXYDatas lock.
	 */
	public void setValues(int style, double minX, double MaxX, double[] xValues, float[] yValues, double threshold){
		synchronized (mXYDatas) {
			mXYDatas.mMinX = minX; mXYDatas.mMaxX = MaxX;
			
			setSeriesType(style);
			
			if(xValues == null){
				int xDataLen = yValues.length;
				// In PEAK_N_NEG mode yValues holds two numbers per x point, so the axis has half
				// as many points.
				if(mSeriesType == ISeriesType.SERIES_PEAK_N_NEG)
					xDataLen = yValues.length / 2;
					
				// Example with an odd count: minX 0, MaxX 100 and 5 points give a step of 100 / 4
				// = 25, so x = 0, 25, 50, 75, 100.
				double tmpRes = ((MaxX - minX) / ((xDataLen % 2 == 1) ? xDataLen-1 : xDataLen));
				
				// The buffer is only reallocated when the point count changes.
				if(SharedXValueArray == null || SharedXValueArray.length != xDataLen)
					SharedXValueArray = new double[xDataLen];
				mXYDatas.mxValues = SharedXValueArray;
				
				// yValues must not be empty: a count of 0 makes this write throw
				// ArrayIndexOutOfBoundsException.
				mXYDatas.mxValues[0] = minX;
				for(int i = 1; i < xDataLen; i++){
					double tmpVal = mXYDatas.mMinX + (i * tmpRes);
					mXYDatas.mxValues[i] = tmpVal;
				}
				// The last slot is pinned to MaxX so the axis ends exactly on the given range.
				mXYDatas.mxValues[xDataLen-1] = MaxX;
				mXYDatas.mInterval = (float) tmpRes;
			}else{
				mXYDatas.mxValues = xValues;
				// With two or fewer given x values mInterval keeps its previous value.
				if(xValues.length > 2) mXYDatas.mInterval = (float) (xValues[1] - xValues[0]);
			}
			
			// Example: yValues 3, -1, 2, 5 give myValues 3, 5 and mMinYValues -1, 2.
			if(mSeriesType == ISeriesType.SERIES_PEAK_N_NEG){
				int yDataLen = yValues.length / 2;
				if(SharedYValueArray == null || SharedYValueArray.length != yDataLen)
					SharedYValueArray = new float[yDataLen];
				if(SharedYMinValueArray == null || SharedYMinValueArray.length != yDataLen)
					SharedYMinValueArray = new float[yDataLen];
				
				float[] tmpVal = SharedYValueArray;
				float[] minVal = SharedYMinValueArray;
				mXYDatas.myValues = tmpVal;
				mXYDatas.mMinYValues = minVal;
				
				int check = 0;
				for(int i = 0; i < yValues.length; check++,i+=2){
					// With an odd input length this stops before reading past the end, so the
					// unpaired last value is dropped.
					if(check >= tmpVal.length) break;
					
					if(yValues[i] > yValues[i+1]){
						minVal[check] = yValues[i+1];
						tmpVal[check] = yValues[i];
					}else{
						minVal[check] = yValues[i];
						tmpVal[check] = yValues[i+1];
					}
				}
			}else{
				mXYDatas.myValues = yValues;
				mXYDatas.mMinYValues = null;
			}
			
			// Starting at the infinities lets the first sample set both extremes; an empty input
			// leaves them infinite.
			mXYDatas.mMinY = Float.POSITIVE_INFINITY;
			mXYDatas.mMaxY = Float.NEGATIVE_INFINITY;
			
			float tmpVal = 0;
			// The scan covers the raw input, so in PEAK_N_NEG mode both values of each pair count.
			for(int i = 0; i < yValues.length; i++){
				tmpVal = yValues[i];
				
				if(mXYDatas.mMinY > tmpVal){
					mXYDatas.mMinY = tmpVal;
					mXYDatas.mIndexMinY = i;
				}
				if(mXYDatas.mMaxY < tmpVal){
					mXYDatas.mMaxY = tmpVal;
					mXYDatas.mIndexMaxY = i;
				}
			}
			
			// Peaks are rebuilt while the lock is still held, so they match the data just stored.
			if(mPeakEnable == true)
				setPeakMap();
			
		}
	}
	
	/**
	 * Here the x step is fixed at resDistance and the point count is derived from it; unlike the
	 * other overloads this allocates new x and y arrays on every call.
	 */
	public void setValues(int style, double minX, double MaxX, double[] xValues, float[] yValues, float resDistance){
		
		synchronized (mXYDatas) {
			mXYDatas.mMinX = minX; mXYDatas.mMaxX = MaxX;
			
			setSeriesType(style);
			
			if(xValues == null){
				int xDataLen = yValues.length;
				
				if(mSeriesType == ISeriesType.SERIES_PEAK_N_NEG)
					xDataLen = yValues.length / 2;
				
				double interval = resDistance;
				
				int topValue = xDataLen;
				// Finds the first step whose x passes MaxX + resDistance. Example: minX 0, MaxX
				// 10, step 3 and enough samples give 0, 3, 6, 9, 12 before 15 exceeds 13, so
				// topValue is 5. If no step passes, topValue stays at the sample count.
				for(int i = 0; i < xDataLen + 1; i++){
					double tmpVal = mXYDatas.mMinX + (i * interval);
					
					if(tmpVal > MaxX+resDistance)
					{
						topValue = i;
						break;
					}
				}
				
				mXYDatas.mxValues = new double[topValue];
				mXYDatas.mxValues[0] = mXYDatas.mMinX;
				for(int i = 1; i < topValue; i++){
					double tmpVal = mXYDatas.mMinX + (i * interval);
					mXYDatas.mxValues[i] = tmpVal;
				}
				// Continuing the example, the axis 0, 3, 6, 9, 12 becomes 0, 3, 6, 9, 10.
				mXYDatas.mxValues[topValue - 1] = MaxX;
				mXYDatas.mInterval = (float) interval;
				mXInterval = interval;
			}else{
				mXYDatas.mxValues = xValues;
				if(xValues.length > 2) mXYDatas.mInterval = (float) (xValues[1] - xValues[0]);
			}
			
			if(mSeriesType == ISeriesType.SERIES_PEAK_N_NEG){
				mXYDatas.myValues = new float[yValues.length / 2];
				mXYDatas.mMinYValues = new float[yValues.length / 2];
				
				int check = 0;
				for(int i = 0; i < yValues.length; check++,i+=2){
					if(check >= mXYDatas.myValues.length) break;
					
					if(yValues[i] > yValues[i+1]){
						mXYDatas.mMinYValues[check] = yValues[i+1];
						mXYDatas.myValues[check] = yValues[i];
					}else{
						mXYDatas.mMinYValues[check] = yValues[i];
						mXYDatas.myValues[check] = yValues[i+1];
					}
				}
			}else{
				mXYDatas.myValues = yValues;
				mXYDatas.mMinYValues = null;
			}
			
			mXYDatas.mMinY = Float.POSITIVE_INFINITY;
			mXYDatas.mMaxY = Float.NEGATIVE_INFINITY;
			
			int len = yValues.length;
			
			float tmpVal = 0;
			for(int i = 0; i < len; i++){
				tmpVal = yValues[i];
				// skip invalid samples
				if(tmpVal ==  -1000000000){
					continue;
				}
				
				if(mXYDatas.mMinY > tmpVal){
					mXYDatas.mMinY = tmpVal;
					mXYDatas.mIndexMinY = i;
				}
				if(mXYDatas.mMaxY < tmpVal){
					mXYDatas.mMaxY = tmpVal;
					mXYDatas.mIndexMaxY = i;
				}
			}
			
			if(mPeakEnable == true)
				setPeakMap();
			
		}
	}

	
	/**
	 * Both the three-argument and the isShow overloads delegate here with the stored series type.
	 */
	public void setValues(int style, double minX, double MaxX, double[] xValues, float[] yValues){
		synchronized (mXYDatas) {
			mXYDatas.mMinX = minX; mXYDatas.mMaxX = MaxX;
			
			setSeriesType(style);
			
			if(xValues == null){
				int xDataLen = yValues.length;
				if(mSeriesType == ISeriesType.SERIES_PEAK_N_NEG)
					xDataLen = yValues.length / 2;
					
				double tmpRes = ((MaxX - minX) / ((xDataLen % 2 == 1) ? xDataLen-1 : xDataLen));
				
				if(SharedXValueArray == null || SharedXValueArray.length != xDataLen)
					SharedXValueArray = new double[xDataLen];
				mXYDatas.mxValues = SharedXValueArray;
				
				mXYDatas.mxValues[0] = minX;
				for(int i = 1; i < xDataLen; i++){
					double tmpVal = mXYDatas.mMinX + (i * tmpRes);
					mXYDatas.mxValues[i] = tmpVal;
				}
				mXYDatas.mxValues[xDataLen-1] = MaxX;
				mXYDatas.mInterval = (float) tmpRes;
			}else{
				mXYDatas.mxValues = xValues;
				if(xValues.length > 2) mXYDatas.mInterval = (float) (xValues[1] - xValues[0]);
			}
			
			if(mSeriesType == ISeriesType.SERIES_PEAK_N_NEG){
				int yDataLen = yValues.length / 2;
				if(SharedYValueArray == null || SharedYValueArray.length != yDataLen)
					SharedYValueArray = new float[yDataLen];
				if(SharedYMinValueArray == null || SharedYMinValueArray.length != yDataLen)
					SharedYMinValueArray = new float[yDataLen];
				
				float[] tmpVal = SharedYValueArray;
				float[] minVal = SharedYMinValueArray;
				mXYDatas.myValues = tmpVal;
				mXYDatas.mMinYValues = minVal;
				
				int check = 0;
				for(int i = 0; i < yValues.length; check++,i+=2){
					if(check >= tmpVal.length) break;
					
					if(yValues[i] > yValues[i+1]){
						minVal[check] = yValues[i+1];
						tmpVal[check] = yValues[i];
					}else{
						minVal[check] = yValues[i];
						tmpVal[check] = yValues[i+1];
					}
				}
			}else{
				mXYDatas.myValues = yValues;
				mXYDatas.mMinYValues = null;				
			}
			
			mXYDatas.mMinY = Float.POSITIVE_INFINITY;
			mXYDatas.mMaxY = Float.NEGATIVE_INFINITY;
			
			// The for-each loop has no index, so this counter supplies mIndexMinY and mIndexMaxY.
			int index = 0;
			float tmpVal = 0;
			for(float y : yValues){
				tmpVal = y;
				
				if(mXYDatas.mMinY > tmpVal){
					mXYDatas.mMinY = tmpVal;
					mXYDatas.mIndexMinY = index;
				}
				if(mXYDatas.mMaxY < tmpVal){
					mXYDatas.mMaxY = tmpVal;
					mXYDatas.mIndexMaxY = index;
				}
				index++;
			}
			if(mPeakEnable == true)
				setPeakMap();
			
		}
	}
	
	/**
	 * Clears only x and y; mMinYValues and the extremes keep their old values, and setPeakMap
	 * returns early until new data arrives.
	 */
	public void resetValues(){
		mXYDatas.mxValues = null;
		mXYDatas.myValues = null;		
	}
	
	/**
	 * Locks this object; when called from setValues the mXYDatas lock is already held, giving the
	 * order mXYDatas, this, then mPeaks.
	 */
	public synchronized void setPeakMap(){
		if(mXYDatas.mxValues == null || mXYDatas.myValues == null) return;
		
		searchPeak(mXYDatas.mxValues, mXYDatas.myValues);
	}
	
	/**
	 * Finds local maxima, or local minima in reverse mode. A point is kept when the run stops
	 * rising, and on a plateau its first point is kept. Example: y = 1,3,2,5,4 gives peaks 3
	 * (index 1) and 5 (index 3), sorted as 5, 3. Points past the end of xPoints are not
	 * searched.
	 */
	private synchronized void searchPeak(double[] xPoints, float[] yPoints){
		boolean increase = true;
		// Starting at negative infinity lets the first point count as rising.
		double beforeValue = Double.NEGATIVE_INFINITY;
		
		try {
			// Using the shorter length keeps both array reads in bounds.
			int loopCount = Math.min(yPoints.length, xPoints.length);
			synchronized (mPeaks) {
				mPeaks.clear();
				if(mPeakReverseEnable){
					increase = false;
					beforeValue = Double.POSITIVE_INFINITY;
					
					for(int i = 0; i < loopCount; i++){
						if(yPoints[i] >= beforeValue){
							if(increase == false){
								mPeaks.add(new PeakPoint(xPoints[i-1], (float)beforeValue));
							}
							increase = true;
						}else {
							increase = false;
						}
						beforeValue = yPoints[i];
					}
					// A series that ends still falling keeps its last point as a minimum: y = 5,
					// 4, 3 gives 3.
					if(increase == false){
						mPeaks.add(new PeakPoint(xPoints[loopCount-1], (float)beforeValue));
					}
					// Ascending y, so the deepest minimum comes first.
					Collections.sort(mPeaks, new PeakReverseOrderComparator());
				}else{
					for(int i = 0; i < loopCount; i++){
						if(yPoints[i] <= beforeValue){
							if(increase == true){
								mPeaks.add(new PeakPoint(xPoints[i-1], (float)beforeValue));
							}
							increase = false;
						}else {
							increase = true;
						}
						beforeValue = yPoints[i];
					}
					// A series that ends still rising keeps its last point as a maximum.
					if(increase == true){
						mPeaks.add(new PeakPoint(xPoints[loopCount-1], (float)beforeValue));
					}
					// Descending y, so the highest maximum comes first.
					Collections.sort(mPeaks, new PeakOrderComparator());
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the stored peak with the highest y whose x lies in the inclusive range, or null if
	 * none does; the test is for highest y even in reverse mode, and on a tie the peak earlier in
	 * the sorted list wins.
	 */
	public PeakPoint searchPeak(double start, double stop){
		PeakPoint pkMax = null;
		synchronized (mPeaks) {
			for(PeakPoint pkPt : mPeaks){
				if(start <= pkPt.x && pkPt.x <= stop){
					if(pkMax == null)
						pkMax = pkPt;
					else if(pkMax.y < pkPt.y)
						pkMax = pkPt;
				}
			}
		}
		return pkMax;
	}
	
	public boolean isShowPeak(){
		return mPeakEnable;
	}
	
	/**
	 * Index 0 is the top peak after sorting; an empty list gives NaN, and an index past the end
	 * throws from ArrayList.get.
	 */
	public double getPeak(int index){
		synchronized (mPeaks) {
			if(mPeaks.size() > 0)
				return mPeaks.get(index).x;
			else return Double.NaN;
		}
	}
	
	public PeakPoint getPeakPoint(int index){
		synchronized (mPeaks) {
			if(mPeaks.size() > 0)
				return mPeaks.get(index);
			else return null;
		}
	}
	
	/**
	 * Both error codes from findXIndex are negative, so any value outside the axis gives false.
	 */
	public boolean checkInRangeValue(double xValue){
		int resIdx = findXIndex(xValue);
		
		return (mXYDatas.myValues.length > resIdx && resIdx >= 0) ? true : false;
	}
	
	/**
	 * Estimates the index from the first x and mInterval, then searches up to five points either
	 * side for the nearest x. Example: x = 0, 25, 50, 75, 100 and xValue 60 give the estimate
	 * (int) 2.4 = 2; the search passes distances 60, 35, 10 and then 15, which is larger, so it
	 * returns 2.
	 */
	public int findXIndex(double xValue){
		
		int index = (int) ((xValue - mXYDatas.mxValues[0]) / (mXYDatas.mInterval));
				
		// The cast truncates toward zero, so a value less than one interval below the first x
		// gives 0 rather than -1.
		if(index < 0){
			return -1;
		}else if(mXYDatas.mxValues.length-1 < index){
			return -2;
		}
		
		double resValue = mXYDatas.mxValues[index] - xValue;
		if(resValue == 0) return index;
			
		// search the closest x value around the estimated index
		int lastIndex = -1;
		double before = Double.MAX_VALUE;
		
		int len = mXYDatas.mxValues.length-1;
		int startIdx = (index - 5) >= 0 ? index - 5 : 0;
		int endIdx = (index + 5) > len ? len : index + 5;
		
		for(int i = startIdx; i <= endIdx; i++){
			resValue = xValue - mXYDatas.mxValues[i];
			
			if(resValue == 0){
				lastIndex = i;
				break;
			}else{
				// Stops at the first point where the distance grows, which finds the nearest point
				// only when x rises along the array.
				if(Math.abs(resValue) < Math.abs(before)){
					lastIndex = i;
					before = resValue;
				}
				else{
					lastIndex = i - 1;
					if(lastIndex < 0) lastIndex = 0;
					break;
				}
			}
		}
		
		return lastIndex;
	}
	
	/**
	 * Linear search with exact float equality; returns the first match or -1.
	 */
	public int findYndex(float yValue){
		int index = -1;
		for(int y_index = 0; y_index < mXYDatas.myValues.length; y_index++){
			if(mXYDatas.myValues[y_index] == yValue){
				index = y_index;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Rebuilds only the x axis in the shared buffer, using the same step rule as setValues; it
	 * changes neither the y data nor the stored series type.
	 */
	public void updateRTSAXValues(int style, double minX, double MaxX, int dataLen){
		int xDataLen = dataLen;
		if(style == ISeriesType.SERIES_PEAK_N_NEG)
			xDataLen = dataLen / 2;
			
		double tmpRes = ((MaxX - minX) / ((xDataLen % 2 == 1) ? xDataLen-1 : xDataLen));
		
		if(SharedXValueArray == null || SharedXValueArray.length != xDataLen)
			SharedXValueArray = new double[xDataLen];
		mXYDatas.mxValues = SharedXValueArray;
					
		mXYDatas.mxValues[0] = minX;
		for(int i = 1; i < xDataLen; i++){
			double tmpVal = minX + (i * tmpRes);
			mXYDatas.mxValues[i] = tmpVal;
		}
		mXYDatas.mxValues[xDataLen-1] = MaxX;
		mXYDatas.mInterval = (float) tmpRes;
	}
		
	/**
	 * Orders peaks by ascending y.
	 */
	static class PeakReverseOrderComparator implements Comparator<PeakPoint> {
		@Override
		public int compare(PeakPoint lhs, PeakPoint rhs) {
			double by1 = lhs.y;
			double by2 = rhs.y;
		    return by1 < by2 ? -1
		            : (by1 == by2 ? 0
		            : 1);
		}
	 }
	
	/**
	 * Orders peaks by descending y.
	 */
	static class PeakOrderComparator implements Comparator<PeakPoint> {
		@Override
		public int compare(PeakPoint lhs, PeakPoint rhs) {
			double by1 = lhs.y;
			double by2 = rhs.y;
			return by1 > by2 ? -1
		            : (by1 == by2 ? 0
		            : 1);
		}
	}
}
