/*
 * Mutable holder for a point's x, y coordinates and its marker label text.
 */
package com.alvivo.lib.graph.model;

public class ConstellationMarker
{
    public double mX;
    public double mY;
    public String mMarkerText;
}
