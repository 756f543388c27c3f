/*
 * Carries the settings for one heat-map display as six public int and double fields. The single
 * constructor sets them in parameter order, and they stay open to change afterwards. Nothing here
 * checks or derives any value.
 */
package com.alvivo.lib.graph.model;

public class RTSAHeatMapVO {
    public int heatMapCount;                // Stack Count
    public int dataCount;                   // Data Count
    public double tolerance;                // Tolerance
    public double toleranceOffset;          // Selected Tolerance Offset Value
    public int densityReference;            // Reference Color
    public int densityAbsoluteStackMax;

    public RTSAHeatMapVO(int heatMapCount,int dataCount, double tolerance, double toleranceOffset, int densityReference, int densityAbsoluteStackMax) {
        this.heatMapCount = heatMapCount;
        this.dataCount = dataCount;
        this.tolerance = tolerance;
        this.toleranceOffset = toleranceOffset;
        this.densityReference = densityReference;
        this.densityAbsoluteStackMax = densityAbsoluteStackMax;
    }
}
