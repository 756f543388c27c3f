/*
 * Groups integer-keyed spectrum lists, a trace array and axis values as public fields left at
 * their defaults.
 */
package com.alvivo.lib.graph.model;

import java.util.List;
import java.util.Map;

public class ULNSStack {

    public Map<Integer, List<float[]>> spectrumDataMap;

    public double minY;

    public double interval;

    public float[] mTraceData;

    public double mStartX;

    public double mEndX;

    public int accuracy;

    public int spurIndex;

}
