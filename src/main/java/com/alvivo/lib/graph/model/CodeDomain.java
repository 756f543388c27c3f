/*
 * Mutable holder pairing an x range with one y value.
 */
package com.alvivo.lib.graph.model;

public class CodeDomain
{
    public double mStartX;
    public double mEndX;
    public float mYValue;
}
