/*
 * Records one range's index, peak frequency, peak power and pass result, copied as given.
 */
package com.alvivo.lib.graph.model;

public class SERange {
    public int mIndex;
    public long mPeakFreq;
    public float mPeakPower;
    public boolean isPass;

    public SERange(int index, long peakFreq, float peakPower, boolean result){
        mIndex = index;
        mPeakFreq = peakFreq;
        mPeakPower = peakPower;
        isPass = result;
    }
}
