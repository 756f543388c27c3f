/*
 * Base for spectrum responses: creates one SpectrumTraceData per trace slot up front, so
 * subclasses such as OccupiedBWResponse can fill each slot without null checks.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;

public class SpectrumBaseRes {
    public static int TRACE_MAX = 4;

    public static class SpectrumTraceData
    {
        @Expose public float[] mTraceData = null;
        @Expose public int mTraceDataCount;
    }

    @Expose
    public SpectrumTraceData[] mTraceData;

    public SpectrumBaseRes(int traceMaxCount)
    {
        mTraceData = new SpectrumTraceData[traceMaxCount];

        for(int i=0;i<mTraceData.length;i++)
            mTraceData[i] = new SpectrumTraceData();
    }
}
