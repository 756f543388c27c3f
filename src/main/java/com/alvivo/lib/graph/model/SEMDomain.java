/*
 * Groups one mask domain's span, peak position and value, absolute and relative limits, and
 * frequency start, stop and spacing. All are public fields that the constructor copies without
 * checks. isPeakResult uses the three-way code noted beside it.
 */
package com.alvivo.lib.graph.model;

public class SEMDomain {
    public float mStart;
    public float mEnd;
    public float mPeakIndex;
    public float mPeakValue;
    public SEMMaskLimit mAbsLimit;
    public SEMMaskLimit mRelLimit;
    public float mStartFreq;
    public float mStopFreq;
    public float mFreqSpacing;
    public int isPeakResult; // 1:true/-1:false/0:n.a

    public SEMDomain(float start, float end, float peakIndex, float peakValue, SEMMaskLimit abs, SEMMaskLimit rel,float startFreq, float stopFreq, float freqSpacing,  int result){
        this.mStart = start;
        this.mEnd = end;
        this.mPeakIndex = peakIndex;
        this.mPeakValue = peakValue;
        this.mAbsLimit = abs;
        this.mRelLimit = rel;
        this.mStartFreq = startFreq;
        this.mStopFreq = stopFreq;
        this.mFreqSpacing =  freqSpacing;
        this.isPeakResult = result;
    }
}
