/*
 * Contract for applying axis ranges, label counts, borders, grid and titles to a chart.
 */
package com.alvivo.lib.graph;

public interface IGraphInterface {
    void setChartSettings(double xMin, double xMax, float yMin, float yMax, int xLabels, int yLabels, boolean xBorder, boolean yBorder, boolean xyGrid, String xTitle, String yTitle);
}
