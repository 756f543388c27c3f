/*
 * Mutable holder for one ACLR segment: its x range, value, limits, difference, display texts and
 * fail status.
 */
package com.alvivo.lib.graph.model;

public class ACLRValue
{
    public double mStartX;
    public double mEndX;
    public float mValue;
    public float mAbsLimit;
    public float mRelLimit;
    public float mDiffer;
    public String mTextValue;
    public String mTextDiffer;
    public boolean mIsFail;
    public int mFailSource;
}
